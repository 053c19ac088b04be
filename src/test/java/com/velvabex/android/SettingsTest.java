/*
 * Tests Settings, which the drawer opens. Its delete-favourites preference asks in a dialog: the
 * positive button empties the bookmarks and shows a toast, and the negative button keeps them.
 * Choosing "es" in the languages preference and pressing Up sets the default locale, so strings
 * resolve in Spanish, and it finishes the screen.
 */
package com.velvabex.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

public class SettingsTest extends AppHost {

	@Test
	public void settingsDeleteTheFavouritesAndApplyTheLanguageOnUp() {
		MainActivity main = launch();
		drawer(main, 6);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
		Settings settings = open(Settings.class, intent);
		assertEquals(main.getString(R.string.Ajustes), settings.getActionBar().getTitle());

		addFavourite();
		deleteAll(settings, DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, StartTest.favourites());
		assertEquals(settings.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());

		// commit writes synchronously, so the value is stored before Up is handled.
		PreferenceManager.getDefaultSharedPreferences(settings).edit().putString("languages", "es").commit();
		// A menu item with android.R.id.home is handled as the Up button.
		settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertEquals("es", Locale.getDefault().getLanguage());
		// Ajustes now resolves in Spanish, since the locale was applied.
		assertEquals("Ajustes", settings.getString(R.string.Ajustes));
		assertEquals(true, settings.isFinishing());
	}

	@Test
	public void cancellingKeepsTheFavourites() {
		launch();
		addFavourite();
		deleteAll(open(Settings.class, null), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, StartTest.favourites());
	}

	static void addFavourite() {
		Database data = new Database(context());
		data.open();
		data.setBookmark("Casa", "#FFE51C23", "Calle Brezales", "bus");
		data.close();
	}

	static void deleteAll(Settings settings, int button) {
		android.preference.Preference bookmark = settings.findPreference("bookmark");
		// Calls the preference's click listener directly, then presses the given button of the
		// dialog it shows.
		bookmark.getOnPreferenceClickListener().onPreferenceClick(bookmark);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		// Idles so the deletion and toast posted by the click finish before the count.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
