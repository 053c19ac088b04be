/*
 * Tests MainActivity's home page as it reacts to the set location and to the favourites database.
 * It covers the nearest stop's name, distance and the tap that opens its arrivals. It also covers
 * the searching, far and near states as fixes arrive, and favourites saved while home is stopped
 * showing on resume. Further checks cover the option that limits how many favourites show, stored
 * through Preference, and the intro card staying hidden after a new process. Each visibility check
 * comes after the location or looper step that changes it.
 */
package com.velvabex.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

public class HomePageTest extends AppHost {

	@Test
	public void theNearestStopShowsItsNameAndDistanceAndOpensItsArrivals() {
		setLocation(43.46184, -3.809943);
		MainActivity main = launch();
		assertEquals("Plaza del Tornasol", text(main, R.id.Home_Nombre));
		// 57 m is the distance from this fix to Plaza del Tornasol, the same figure the nearby
		// list shows.
		assertEquals("57 m.", text(main, R.id.Home_Distancia));
		main.findViewById(R.id.touch_distance).performClick();
		Intent arrivals = shadowOf(main).getNextStartedActivity();
		assertEquals(Json.class.getName(), arrivals.getComponent().getClassName());
		assertEquals("Plaza del Tornasol", arrivals.getStringExtra("Name"));
		// Plaza del Tornasol is stop id "1", the id SearchTest also expects.
		assertEquals("1", Value_Class.getJSON_Id());
	}

	@Test
	public void searchingUntilAFixThenFarWhenNoStopIsWithin100mThenNearAgain() {
		MainActivity main = launch();
		assertEquals(View.VISIBLE, main.findViewById(R.id.Buscando).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.Home_Nombre).getVisibility());
		main.findViewById(R.id.touch_distance).performClick();
		// Before any fix there is no nearest stop, so the tap starts nothing.
		assertEquals(null, shadowOf(main).getNextStartedActivity());
		// This fix has no stop within 100 m, so the searching text goes and the far notice shows
		// instead of the home card.
		setLocation(43.452, -3.8223);
		assertEquals(View.GONE, main.findViewById(R.id.Buscando).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.Far).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.home_view).getVisibility());
		// the location request asks for a fix every six minutes
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
		// A fix near a stop, after the next request, brings the 9 m distance and hides the far
		// notice.
		setLocation(43.4666, -3.8090);
		assertEquals("9 m.", text(main, R.id.Home_Distancia));
		assertEquals(View.GONE, main.findViewById(R.id.Far).getVisibility());
	}

	@Test
	public void aFavouriteSavedWhileHomeIsAwayShowsWhenHomeComesBack() {
		MainActivity main = launch();
		// launch() opens MainActivity last
		ActivityController<?> home = screens.get(screens.size() - 1);
		// The screen is stopped before the write, so the list must be reloaded on restart and not
		// only on create.
		home.pause().stop();
		Database data = new Database(context());
		data.open();
		data.setBookmark("Mar", "#FFE51C23", "Calle Marinal", "bus");
		data.close();
		home.restart().start().resume();
		ListView list = (ListView) main.findViewById(R.id.bookmark_listview);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(Arrays.asList("Mar | Calle Marinal"), rows(list));
	}

	@Test
	public void theFirstNFavouritesAsChosenOpenTheirStopOrStation() {
		Database data = new Database(context());
		// The first launch comes before the writes, and the second launch below reads them.
		launch();
		data.open();
		data.setBookmark("Casa", "#FFE51C23", "Calle Brezales", "bus");
		data.setBookmark("", "#FF00BCD4", "Jardines de Albarda", "bike");
		data.setBookmark("Centro", "#FF3F51B5", "Plaza del Tornasol", "bus");
		data.close();
		MainActivity main = launch();
		ListView list = (ListView) main.findViewById(R.id.bookmark_listview);
		// Three favourites are saved but only 2 show, so the home list starts limited to two.
		assertEquals(2, list.getCount());
		// an empty label shows the station's name
		assertEquals("Jardines de Albarda | Jardines de Albarda", rows(list).get(1));

		main.findViewById(R.id.Options_icon).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((NumberPicker) dialog.findViewById(R.id.numberPicker1)).setValue(3);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, new Preference().Rescue_Preference(context()));
		// The same list now shows all three favourites.
		assertEquals(3, list.getCount());

		tap(list, 1);
		Intent station = shadowOf(main).getNextStartedActivity();
		assertEquals(Bicis_Free.class.getName(), station.getComponent().getClassName());
		// The bike favourite is the second row, and its station number 1 is stored in Value_Class
		// for Bicis_Free.
		assertEquals(1, Value_Class.getBikeNumber_Stop());
		// Waits until Free is filled before the window is shown, then checks the favourite icon.
		Bicis_Free free = FavouritesTest.beforeItsMenu(Bicis_Free.class, station, screen -> screen.Free.length() != 0);
		assertEquals(R.drawable.ic_action_important, shadowOf(free.action_button.getIcon()).getCreatedFromResId());
		// The third row is a bus stop, so it starts its arrivals with the stop name as Name.
		tap(list, 2);
		assertEquals("Plaza del Tornasol", shadowOf(main).getNextStartedActivity().getStringExtra("Name"));
	}

	@Test
	public void theIntroCardHidesForGood() {
		MainActivity main = launch();
		assertEquals(View.VISIBLE, main.findViewById(R.id.RL_Null).getVisibility());
		main.findViewById(R.id.button_confirm).performClick();
		// the host draws the slide-out's frames until it ends
		View card = main.findViewById(R.id.RL_Null);
		card.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The first call starts the animation clock; after one second of looper time the second
		// call passes the end, so the end handling can hide the card.
		card.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, main.findViewById(R.id.RL_Null).getVisibility());
		// A new process and launch check that the hidden state is stored, not just held by the old
		// activity.
		newProcess();
		assertEquals(View.GONE, launch().findViewById(R.id.RL_Null).getVisibility());
	}

	static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}
}
