/*
 * Reads and writes small values in the private "Paradas_Favoritas" SharedPreferences file: an int
 * under "favorites", true-only flags under "firstTime" and "hidden", and an int under
 * "ChangeDatabase". Each method opens the file through the Context passed in, so it does not
 * depend on this Activity having started. The setters use commit, which writes synchronously.
 */
package com.velvabex.android;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/** Clase para guardar una variable en memoria */
public class Preference extends Activity {
	// Valores a guardar
	private String Key = "favorites";
	/**
	 * Holds the value most recently returned by Rescue_Preference.
	 */
	private int Rescue;

	// Guardar los datos
	public void Save_Preference(Context ctx, int Key2) {
		SharedPreferences settings = ctx.getSharedPreferences(
				"Paradas_Favoritas", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// commit writes at once and returns whether it succeeded; that result is ignored.
		editor.putInt(Key, Key2).commit();
	}

	// Rescatar los datos
	public int Rescue_Preference(Context ctx) {
		SharedPreferences settings = ctx.getSharedPreferences(
				"Paradas_Favoritas", Context.MODE_PRIVATE);
		// Returns 2 when nothing has been stored under "favorites".
		Rescue = settings.getInt(Key, 2);

		return Rescue;
	}

	// Guardar los datos
	public void setFirst_Time(Context ctx) {
		// Only true is ever written, and no method here writes false, so the flag stays set once
		// stored.
		Boolean Key2 = true;
		String Key = "firstTime";

		SharedPreferences settings = ctx.getSharedPreferences(
				"Paradas_Favoritas", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(Key, Key2).commit();
	}

	// Rescatar los datos
	public Boolean Rescue_FirstTime(Context ctx) {
		String Key = "firstTime";

		SharedPreferences settings = ctx.getSharedPreferences(
				"Paradas_Favoritas", Context.MODE_PRIVATE);
		// False until setFirst_Time has run at least once.
		Boolean Rescue2 = settings.getBoolean(Key, false);
		return Rescue2;
	}

	// Guardar los datos
	public void setButton_Click(Context ctx) {
		Boolean Key2 = true;
		String Key = "hidden";

		SharedPreferences settings = ctx.getSharedPreferences(
				"Paradas_Favoritas", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Like the first-time flag, "hidden" can only be set to true here.
		editor.putBoolean(Key, Key2).commit();
	}

	// Rescatar los datos
	public Boolean Rescue_ButtonClick(Context ctx) {
		String Key = "hidden";

		SharedPreferences settings = ctx.getSharedPreferences(
				"Paradas_Favoritas", Context.MODE_PRIVATE);
		Boolean Rescue2 = settings.getBoolean(Key, false);
		return Rescue2;
	}
	
	// Guardar los datos
	public void setVersion(Context ctx) {
		// Always stores 10.
		int Key2 = 10;
		String Key = "ChangeDatabase";

		SharedPreferences settings = ctx.getSharedPreferences(
				"Paradas_Favoritas", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(Key, Key2).commit();
	}

	public int getVersion(Context ctx) {
		int Rescue2 = 9;
		String Key = "ChangeDatabase";

		SharedPreferences settings = ctx.getSharedPreferences(
				"Paradas_Favoritas", Context.MODE_PRIVATE);
		// Returns 9 before setVersion has run and 10 after it.
		Rescue2 = settings.getInt(Key, Rescue2);
		return Rescue2;
	}
}
