package com.velvabex.android;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.widget.Toast;

import java.util.Locale;

/**
 * Settings screen built from the preference XML, with a "delete favourites" action and language
 * applied on leaving via Up.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Settings extends PreferenceActivity {
	public static Fragment fragment = null;
	public FragmentManager fragmentManager = getFragmentManager();
	
	/** Clase donde se muestran los ajustes y sus menus*/
	
    private AlertDialog.Builder ventana;
    
    /** Al crear el menu se rellena con un archivo .xml */
    @SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference);
        getActionBar().setTitle(getResources().getString(R.string.Ajustes));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);
        /** Se guarda la referencia a la opcion del menu "Borrar Favoritos" y se le asigna un evento onClick */
        android.preference.Preference bookmark = findPreference("bookmark");
        bookmark.setOnPreferenceClickListener(new android.preference.Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(
					android.preference.Preference preference) {
                /** Al pulsarlo muestra una alerta modal avisando de que se va a borrar la tabla que contiene los datos */

				ventana = new AlertDialog.Builder(preference.getContext());
				ventana.setTitle(R.string.Bookmark);
				ventana.setMessage(R.string.Confirm_Delete);
				ventana.setPositiveButton(R.string.Accept, new DialogInterface.OnClickListener() {
					/** Si se acepta borrar se borra la tabla de favoritos de la base de datos*/
					public void onClick(DialogInterface dialog, int which) {
						// The application context keeps the database helper from holding this
						// activity.
						Database call = new Database(Settings.this.getApplicationContext());
						call.open();
						call.DeleteFavs();
						call.close();
						Toast.makeText(getApplicationContext(), R.string.deleted, Toast.LENGTH_SHORT).show();
					}
				});
				/** Si se cancela no hace nada */
				ventana.setNegativeButton(R.string.Negative, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});				
				// Muestra la venta con el mensaje
				ventana.show();
				return true;
			}
        });
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		/** Segun el los elementos de la ActionBar que se pulsen se realizara unas acciones u otras */
		switch (item.getItemId()) {

		/** Pulsar sobre el icono Ajustes */
		case android.R.id.home:
            	// The chosen language is applied before navigating up so the parent screen is
            	// rebuilt in it.
            	showUserSettings();
                NavUtils.navigateUpFromSameTask(this);
                finish();
            result = true;       
			break;

		default:
			result = super.onOptionsItemSelected(item);
		}
		
		return result;
	}
	
	   private void showUserSettings() {
	        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
	        // Defaults to Spanish when no language has been chosen.
	        String string_es = sharedPrefs.getString("languages", "es");
	        Locale locale_es = new Locale(string_es);
	        // Both the default locale and the resource configuration are set so new text and
	        // resource lookups use the chosen language.
	        Locale.setDefault(locale_es);
	        Configuration config_es = new Configuration();
	        config_es.locale = locale_es;
	        getBaseContext().getResources().updateConfiguration(config_es, getBaseContext().getResources().getDisplayMetrics());  
	  }
}
