/*
 * Opens the app, taps drawer row 7 and checks the about page: the app name, a version ending in "
 * 1.0", the action bar title, and that Value_Class records item 7.
 */
package com.velvabex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;

/** The about page. */
public class AboutTest extends AppHost {
	@Test
	public void aboutShowsNameAndVersion() {
		MainActivity main = launch();
		drawer(main, 7);
		assertEquals(main.getString(R.string.app_name), ((TextView) main.findViewById(R.id.About_Name)).getText().toString());
		assertTrue(((TextView) main.findViewById(R.id.About_Version)).getText().toString().endsWith(" 1.0"));
		assertEquals(main.getString(R.string.Sobre), main.getSupportActionBar().getTitle());
		assertEquals(7, Value_Class.getItem());
	}
}
