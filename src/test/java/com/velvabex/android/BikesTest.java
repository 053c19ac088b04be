/*
 * Tests the bike-station flow. A tap on the first row of the bike list starts Bicis_Free for that
 * station. The test then checks its free-bike and free-stand figures and its map marker, saves a
 * bookmark with a chosen label and colour, and reads it back from the database. Other tests check
 * that with every network disconnected a toast shows and no screen starts, and that
 * Bicis_Info.main gives empty figures for a failed request. The last test holds the background
 * executor so the station's load finishes while the screen is stopped, then checks its marker
 * after it resumes.
 */
package com.velvabex.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The bike stations and a station's live data. */
public class BikesTest extends AppHost {
	@Test
	public void stationShowsStandsBikesAndMarker() throws Exception {
		MainActivity main = launch();
		drawer(main, 2);
		ListView bikes = (ListView) main.findViewById(R.id.bikes);
		// The list holds 16 stations, the same count MapTest adds to the 24 stops.
		assertEquals(16, bikes.getCount());
		tap(bikes, 0);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(Bicis_Free.class.getName(), next.getComponent().getClassName());
		assertEquals("Jardines de Albarda", next.getStringExtra("Name"));

		Bicis_Free station = open(Bicis_Free.class, next);
		TextView free = (TextView) station.findViewById(R.id.Free_Number);
		// The figures load in the background, so the check waits until the free-bike text is
		// filled instead of reading it straight after open.
		waitFor(() -> free.length() > 0);
		assertEquals("13", free.getText().toString());
		assertEquals("7", ((TextView) station.findViewById(R.id.Space_Number)).getText().toString());
		// Markers are compared as "lat,lng" strings, and the station's position must be among
		// those on the static Bike_Map.
		assertTrue(markers(Bicis_Free.Bike_Map).contains("43.46094,-3.808705"));

		shadowOf(station).clickMenuItem(R.id.bookmark);
		// Picks the label and the colour 0xff009688, then presses Save; the colour is stored as
		// "#FF009688", the uppercase ARGB form checked below.
		colorPicker(station, "Mi estación", 0xff009688, "Save");
		assertEquals("Mi estación", station.getSupportActionBar().getTitle());
		// Called for its side effect of reloading the bookmarks into Value_Class, whose static
		// arrays the next assertion reads at index 0.
		StartTest.favourites();
		assertEquals(Arrays.asList("Mi estación", "#FF009688", "Jardines de Albarda", "bike"), Arrays.asList(
				Value_Class.getFav_Name()[0], Value_Class.getFav_Color()[0], Value_Class.getFav_Id()[0], Value_Class.getFav_Type()[0]));
	}

	@Test
	public void noNetworkShowsToast() {
		MainActivity main = launch();
		ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Every network is marked disconnected before the tap, so the app's connectivity check
		// fails on the tap itself.
		for (NetworkInfo network : connectivity.getAllNetworkInfo())
			shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		drawer(main, 2);
		tap((ListView) main.findViewById(R.id.bikes), 0);
		assertEquals(main.getString(R.string.Conection), ShadowToast.getTextOfLatestToast());
		// Null means no activity was started, so the station screen never opens without a network.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	/** A failed request (here a 404) shows no figures, not the previous station's. */
	@Test
	public void aFailedRequestShowsNoFigures() {
		// Station "1" gives its free bikes and free stands, the same 13 and 7 the screen shows,
		// while "99" gives two empty strings.
		assertArrayEquals(new String[] {"13", "7"}, Bicis_Info.main("1"));
		assertArrayEquals(new String[] {"", ""}, Bicis_Info.main("99"));
	}

	/** A station left while its figures load gets them, and its marker, for the user's return. */
	@Test
	public void aStationLeftWhileLoadingShowsItsMarkerOnReturn() throws Exception {
		MainActivity main = launch();
		drawer(main, 2);
		tap((ListView) main.findViewById(R.id.bikes), 0);
		PausedExecutorService background = new PausedExecutorService();
		// With a paused executor the station's load is held until runAll, so the screen can be
		// stopped first.
		ShadowPausedAsyncTask.overrideExecutor(background);
		ActivityController<Bicis_Free> screen = Robolectric.buildActivity(Bicis_Free.class, shadowOf(main).getNextStartedActivity()).setup();
		screens.add(screen);
		// The screen is stopped before any background work runs, so the result arrives while it is
		// not visible.
		screen.pause().stop();
		background.runAll();
		// Free is the screen's figure field; waiting on it lets the result reach the main thread
		// before the screen restarts.
		waitFor(() -> screen.get().Free.length() > 0);
		screen.restart().start().resume();
		assertTrue(markers(Bicis_Free.Bike_Map).contains("43.46094,-3.808705"));
	}
}
