/*
 * Opens the map page from the drawer and checks that its inner map holds 24 stop markers plus 16
 * station markers.
 */
package com.velvabex.android;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;

/** Every bus stop and bike station on the map. */
public class MapTest extends AppHost {
	@Test
	public void mapHoldsEveryStopAndStation() throws Exception {
		MainActivity main = launch();
		drawer(main, 3);
		Google_Maps page = (Google_Maps) main.getSupportFragmentManager().findFragmentById(R.id.container);
		// The map is a child fragment of the Google_Maps page, so it is found through the page's
		// child manager.
		SupportMapFragment map = (SupportMapFragment) page.getChildFragmentManager().findFragmentById(R.id.GMap);
		assertEquals(24 + 16, markers(map.getMap()).size());
	}
}
