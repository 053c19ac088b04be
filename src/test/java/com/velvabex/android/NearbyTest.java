/*
 * Tests the nearby page at a fixed location. Its list rows give name, distance and type, nearest
 * first, and its map shows one marker per row. openNearby sets the fix, launches and opens the
 * page, and keeps the activity in main for mapMarkers and the menu. A smaller radius in the
 * distance dialog shortens both the list and the map, and a far fix hides the list behind a
 * no-nearby text.
 */
package com.velvabex.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** Bus stops and bike stations within the radius, nearest first. */
public class NearbyTest extends AppHost {
	/**
	 * Set by each test before mapMarkers or the shadow calls use it.
	 */
	private MainActivity main;

	private ListView openNearby() {
		setLocation(43.46184, -3.809943);
		main = launch();
		drawer(main, 5);
		return (ListView) main.findViewById(R.id.Near_List);
	}

	private int mapMarkers() throws Exception {
		Near_me page = (Near_me) main.getSupportFragmentManager().findFragmentById(R.id.container);
		// The map is inside the Near_me page's child fragments, under NearMe_Map.
		return markers(((SupportMapFragment) page.getChildFragmentManager().findFragmentById(R.id.NearMe_Map)).getMap()).size();
	}

	@Test
	public void tapOpensStation() {
		ListView near = openNearby();
		tap(near, 1);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(Bicis_Free.class.getName(), next.getComponent().getClassName());
		assertEquals("Jardines de Albarda", next.getStringExtra("Name"));
	}

	/** Nearby, then Home before the location client has connected: the connection ends with the page. */
	@Test
	public void leavingBeforeTheLocationConnectsGoesHome() {
		setLocation(43.46184, -3.809943);
		main = launch();
		// Two item clicks run back to back with no looper idle between them, so Home is chosen
		// before Nearby's location client connects.
		main.drawerList.performItemClick(row(main.drawerList, 5), 5, 5);
		main.drawerList.performItemClick(row(main.drawerList, 0), 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		// Home still shows its nearest stop, so the abandoned Nearby page left the location flow
		// working.
		assertEquals(Arrays.asList("57 m.", "Plaza del Tornasol"), texts(main.findViewById(R.id.touch_distance)));
	}

	@Test
	public void radiusAndOrder() throws Exception {
		ListView near = openNearby();
		assertEquals(Arrays.asList("Plaza del Tornasol | 57 m | bus", "Jardines de Albarda | 141 m | bike",
				"Calle Brezales | 160 m | bus", "Avenida de los Cedrales | 217 m | bus"), rows(near));
		// One marker per list row.
		assertEquals(4, mapMarkers());

		shadowOf(main).clickMenuItem(R.id.distance);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((SeekBar) dialog.findViewById(R.id.distance_seekbar)).setProgress(150);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("Plaza del Tornasol | 57 m | bus", "Jardines de Albarda | 141 m | bike"), rows(near));
		assertEquals(2, mapMarkers());

		// A fix with nothing in range hides the list and shows the No_Near text in its place.
		setLocation(43.452, -3.8223);
		assertEquals(View.GONE, near.getVisibility());
		assertEquals(Arrays.asList(main.getString(R.string.No_Near)), texts(main.findViewById(R.id.Near_text)));
	}
}
