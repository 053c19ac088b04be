/*
 * Tests the app's start. On a first launch SplashScreen shows its progress bar, creates
 * velvabex.db, then starts MainActivity and finishes. After an update it moves rows from the
 * old_favorites table into the bookmarks once, sets the stored version to 10 and shows no progress
 * bar. A landscape test checks that the drawer's last rows keep their colour after scrolling.
 * favourites() counts bookmarks by loading them into Value_Class.
 */
package com.velvabex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class StartTest extends AppHost {

	@Test
	public void firstLaunchShowsTheSplashCreatesTheDatabaseThenOpensMain() {
		Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertNotNull(splash.findViewById(R.id.progressBar1));
		assertTrue(context().getDatabasePath("velvabex.db").exists());
		assertEquals(MainActivity.class.getName(), waitForStart(splash).getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// The first-time flag is saved later, so it is polled.
		waitFor(() -> new Preference().Rescue_FirstTime(context()));
	}

	@Test
	public void anUpdateMovesTheOldFavouritesOnce() {
		launch();
		// Writes straight into the old_favorites table with SQLite; flags 0 open it read-write.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(context().getDatabasePath("velvabex.db").getPath(), null, 0);
		ContentValues old = new ContentValues();
		old.put("id", "Calle Brezales");
		old.put("name", "Trabajo");
		old.put("color", "#FFE51C23");
		old.put("type", "bus");
		db.insert("old_favorites", null, old);
		db.close();

		newProcess();
		Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// No progress bar means the splash took the update path, not the first-launch one.
		assertNull(splash.findViewById(R.id.progressBar1));
		// the update starts MainActivity alone, no second SplashScreen
		follow(splash);
		assertEquals(10, new Preference().getVersion(context()));
		// The old row becomes the one favourite, keeping its label.
		assertEquals(1, favourites());
		assertEquals("Trabajo", Value_Class.getFav_Name()[0]);

		// a later launch moves nothing again
		newProcess();
		launch();
		// Still one favourite, so the move ran only once.
		assertEquals(1, favourites());
	}

	/** On a short screen the drawer scrolls; Settings and About keep their grey second-row layout. */
	@Test
	@Config(qualifiers = "land")
	public void scrolledDrawerRowsKeepTheirLayout() {
		ListView drawer = launch().drawerList;
		// Scrolls by 1000 pixels, far enough to reach the end of the list.
		drawer.scrollListBy(1000);
		shadowOf(Looper.getMainLooper()).idle();
		// The last visible row is at position 7.
		assertEquals(7, drawer.getLastVisiblePosition());
		for (int i = 0; i < drawer.getChildCount(); i++) {
			TextView text = (TextView) drawer.getChildAt(i).findViewById(R.id.texto);
			// Rows from position 6 on must have the grey 0xFF616161 text and earlier rows must
			// not; the row text is the failure message.
			assertEquals(text.getText().toString(), drawer.getFirstVisiblePosition() + i >= 6, text.getCurrentTextColor() == 0xFF616161);
		}
	}

	static int favourites() {
		Database data = new Database(context());
		data.open();
		data.getBookmarks();
		data.close();
		// getBookmarks fills Value_Class, so its length is the count.
		return Value_Class.getFav_length();
	}
}
