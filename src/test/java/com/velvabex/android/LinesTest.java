/*
 * Opens the lines list from the drawer and checks its three rows. A tap on the third line starts
 * Lines_details, where the test checks the action bar title and the two route tabs. It then finds
 * the first route's Subline fragment and checks its seven stops in order. Tapping the first stop
 * starts Json with that stop's name and id.
 */
package com.velvabex.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.widget.ListView;

import org.junit.Test;

import java.util.Arrays;

/** The lines, a line's routes as tabs, a route's stops. */
public class LinesTest extends AppHost {
	@Test
	public void lineShowsRoutesAndStops() {
		MainActivity main = launch();
		drawer(main, 4);
		ListView lines = (ListView) main.findViewById(R.id.lines_listview);
		// Rows read line number | route name.
		assertEquals(Arrays.asList("1 | Estación - Hospital", "2 | Puerto - Universidad", "3 | Mercado - Parque Alto"), rows(lines));
		tap(lines, 2);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(Lines_details.class.getName(), next.getComponent().getClassName());

		Lines_details details = open(Lines_details.class, next);
		ActionBar bar = details.getSupportActionBar();
		assertEquals("Mercado - Parque Alto", bar.getTitle());
		assertEquals(2, bar.getTabCount());
		assertEquals("Mercado > Parque Alto", bar.getTabAt(0).getText());
		assertEquals("Parque Alto > Mercado", bar.getTabAt(1).getText());
		ListView stops = null;
		// Each route page carries its index as argument "i", and the loop keeps the page for index
		// 0, the first tab.
		for (Fragment page : details.getSupportFragmentManager().getFragments())
			if (page instanceof Subline && page.getArguments().getInt("i") == 0)
				stops = ((Subline) page).Sublist;
		assertEquals(Arrays.asList("Mercado de Solvega", "Calle Carrascal Alto", "Plaza del Lagarejo", "Glorieta de Sotoverde",
				"Calle Brezales", "Calle Viñaredo", "Parque Altamiel"), rows(stops));

		tap(stops, 0);
		// The stop is started from details, so its shadow holds the intent, not main's.
		next = shadowOf(details).getNextStartedActivity();
		assertEquals(Json.class.getName(), next.getComponent().getClassName());
		assertEquals("Mercado de Solvega", next.getStringExtra("Name"));
		// Stop ids are strings in Value_Class; Mercado de Solvega is "20".
		assertEquals("20", Value_Class.getJSON_Id());
	}
}
