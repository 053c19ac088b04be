/*
 * Types queries into MainActivity's search view and checks the result list. A non-empty query
 * shows the results and hides the page container, and an empty one restores the container.
 * Matching ignores case and also hits numbers: for "16" a bus row comes before a bike row. A query
 * with no match leaves zero rows.
 */
package com.velvabex.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import java.util.Arrays;

public class SearchTest extends AppHost {

	@Test
	public void aSearchFiltersStopsAndStationsAndOpensTheResult() {
		MainActivity main = launch();
		ListView results = (ListView) main.findViewById(R.id.search_list);
		// false submits nothing, so the list updates on the text change alone.
		main.searchView.setQuery("tornasol", false);
		assertEquals(View.VISIBLE, results.getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.container).getVisibility());
		assertEquals(1, results.getCount());
		tap(results, 0);
		Intent arrivals = shadowOf(main).getNextStartedActivity();
		assertEquals(Json.class.getName(), arrivals.getComponent().getClassName());
		assertEquals("1", Value_Class.getJSON_Id());

		main.searchView.setQuery("", false);
		assertEquals(View.VISIBLE, main.findViewById(R.id.container).getVisibility());
		assertEquals(View.GONE, results.getVisibility());
	}

	@Test
	public void theFilterMatchesNamesInAnyCaseAndNumbers() {
		MainActivity main = launch();
		ListView results = (ListView) main.findViewById(R.id.search_list);
		main.searchView.setQuery("JARDINES", false);
		// Rows read name | number | type.
		assertEquals(Arrays.asList("Jardines de Albarda | 1 | bike"), rows(results));
		main.searchView.setQuery("16", false);
		assertEquals(2, results.getCount());
		assertEquals("bus", ((Search_ListView) results.getItemAtPosition(0)).getType());
		assertEquals("bike", ((Search_ListView) results.getItemAtPosition(1)).getType());
		main.searchView.setQuery("zzz", false);
		assertEquals(0, results.getCount());
	}
}
