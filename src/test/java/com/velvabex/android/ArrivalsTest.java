/*
 * Drives the arrivals screen end to end against the HTTP stub: listing, refreshing from the menu
 * and by swipe, bookmarking, behaviour with the service down, and how Soap_Adapter words times.
 * The open helper loads the app, stores the stop's number, starts Json and waits for its dialog to
 * close.
 */
package com.velvabex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.velvabex.stub.ServiceStub;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;

public class ArrivalsTest extends AppHost {

	@Test
	public void aStopListsItsLinesNextBusesSoonestFirstRefreshesAndIsBookmarked() {
		Json json = open("Plaza del Tornasol");
		ListView rows = (ListView) json.findViewById(R.id.json_listview);
		// A time of 0 reads as "Imminent"; in these answers each minute pairs with 250 m, as 2
		// minutes does with 500 m.
		assertEquals(Arrays.asList("1 | Imminent | 0 m | 2 minutes | 500 m", "2 | 8 minutes | 2000 m | 15 minutes | 3750 m"), rows(rows));

		stub.stop();
		// Restarting the stub with a clock one minute later changes its answers, so a changed
		// first row shows that the refresh fetched again.
		stub = ServiceStub.start(LocalTime.of(10, 1));
		View before = json.findViewById(R.id.SwipeLayout);
		shadowOf(json).clickMenuItem(R.id.refresh);
		assertEquals("1 | 1 minute | 250 m | 14 minutes | 3500 m", refreshed(json, before));
		stub.stop();
		stub = ServiceStub.start(LocalTime.of(10, 2));
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) json.findViewById(R.id.SwipeLayout);
		// Calls the swipe layout's listener directly, as a pull-to-refresh gesture would.
		ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
		assertEquals("1 | Imminent | 0 m | 13 minutes | 3250 m", refreshed(json, swipe));

		shadowOf(json).clickMenuItem(R.id.bookmark);
		colorPicker(json, "Parada de casa", 0xff009688, "Save");
		StartTest.favourites();
		assertEquals(Arrays.asList("Parada de casa", "#FF009688", "Plaza del Tornasol", "bus"), Arrays.asList(
				Value_Class.getFav_Name()[0], Value_Class.getFav_Color()[0], Value_Class.getFav_Id()[0], Value_Class.getFav_Type()[0]));
		shadowOf(json).clickMenuItem(R.id.bookmark);
		// A second save of the same stop is refused with the Existe toast.
		assertEquals(json.getString(R.string.Existe), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withTheServiceDownTheStopShowsNoArrivals() {
		stub.stop();
		Json json = open("Calle Brezales");
		// With no answer from the service, Soap leaves the count at 0 and no list is laid out.
		assertNull(json.findViewById(R.id.json_listview));
		assertEquals(0, Value_Class.getJson_length());
		// the stop is still bookmarked under its name
		shadowOf(json).clickMenuItem(R.id.bookmark);
		colorPicker(json, null, 0xff009688, "Save");
		StartTest.favourites();
		// With no name typed, the favourite is named after the stop.
		assertEquals(Arrays.asList("Calle Brezales", "Calle Brezales"), Arrays.asList(Value_Class.getFav_Name()[0], Value_Class.getFav_Id()[0]));
	}

	@Test
	public void timesReadAsNoneImminentOneMinuteOrMinutes() {
		ArrayList<Soap_ListView> rows = new ArrayList<>();
		// Row 1 has no first time but a second of 0, row 2 has one minute then seven, and row 3
		// has no times at all.
		rows.add(new Soap_ListView("1", "-1", "0 m", "0", "0 m"));
		rows.add(new Soap_ListView("2", "1", "250 m", "7", "1750 m"));
		rows.add(new Soap_ListView("3", "-1", "0 m", "-1", "0 m"));
		// The activity is built but not set up; it only serves as the adapter's context.
		Json json = Robolectric.buildActivity(Json.class).get();
		Soap_Adapter adapter = new Soap_Adapter(json, rows);
		View none = adapter.getView(0, null, null);
		assertEquals("[1, No arrival times, Imminent, 0 m]", texts(none).toString());
		assertEquals(View.GONE, none.findViewById(R.id.Json_Distancia1).getVisibility());
		// a row recycled from one with no times shows both distances again
		assertEquals("[2, 1 minute, 250 m, 7 minutes, 1750 m]", texts(adapter.getView(1, adapter.getView(2, null, null), null)).toString());
	}

	/** Opens a bus stop's arrivals as the app does: its number is looked up, then Json starts. */
	static Json open(String name) {
		launch();
		Database data = new Database(context());
		data.open();
		data.getJSON_Id(name);
		data.close();
		Json json = open(Json.class, new Intent(context(), Json.class).putExtra("Name", name));
		// Waits until the latest dialog is dismissed before the list is read.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return json;
	}

	/** The first row once the refresh has laid out the list anew. */
	static String refreshed(Json json, View before) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Comparing view identity detects that the layout was replaced, not merely that its rows
		// changed.
		waitFor(() -> json.findViewById(R.id.SwipeLayout) != before);
		return rows((ListView) json.findViewById(R.id.json_listview)).get(0);
	}
}
