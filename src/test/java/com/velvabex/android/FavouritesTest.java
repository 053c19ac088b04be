/*
 * Tests the favourites list. A bookmark written straight into Database shows in the list, with its
 * stop name as the label when the label is empty. A tap starts Json for that stop, marked as a
 * favourite. Long-press menus then edit its label and colour, and delete it until the empty-list
 * text shows. beforeItsMenu and longPress are static so other tests reuse them.
 */
package com.velvabex.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.Predicate;

public class FavouritesTest extends AppHost {

	@Test
	public void favouritesOpenTheirStopAndAreEditedAndDeletedByLongPress() {
		MainActivity main = launch();
		Database data = new Database(context());
		data.open();
		data.setBookmark("", "#FF00BCD4", "Calle Brezales", "bus");
		data.close();
		ListView list = openFavourites(main);
		// Rows read label | stop, and the empty label falls back to the stop name.
		assertEquals(Arrays.asList("Calle Brezales | Calle Brezales"), rows(list));
		tap(list, 0);
		Intent stop = shadowOf(main).getNextStartedActivity();
		assertEquals(Json.class.getName(), stop.getComponent().getClassName());
		// The tap stores the stop id "2" for Calle Brezales in Value_Class.
		assertEquals("2", Value_Class.getJSON_Id());
		// the stop opens marked as a favourite, even when its arrivals come before its menu
		Json json = beforeItsMenu(Json.class, stop, screen -> screen.findViewById(R.id.json_listview) != null);
		assertEquals(R.drawable.ic_action_important, shadowOf(json.action_button.getIcon()).getCreatedFromResId());

		longPress(main, list).findViewById(R.id.edit).performClick();
		colorPicker(main, "Trabajo", 0XFFE51C23, "Save");
		list = (ListView) main.findViewById(R.id.bookmark_listview);
		assertEquals(Arrays.asList("Trabajo | Calle Brezales"), rows(list));
		data.open();
		// existFav reports through Value_Class, so the colour is read from there after the call.
		data.existFav("Calle Brezales");
		data.close();
		assertEquals("#FFE51C23", Value_Class.getExist_Color());

		longPress(main, list).findViewById(R.id.delete).performClick();
		// Idles the main looper so the delete and the list refresh posted by the click run before
		// the count.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, StartTest.favourites());
		assertEquals("[" + main.getString(R.string.No_Bookmark_Text) + "]", texts(main.findViewById(R.id.containerBook)).toString());
	}

	/** A screen whose live data comes back before its window, and so its menu, is made. */
	static <T extends Activity> T beforeItsMenu(Class<T> type, Intent intent, Predicate<T> loaded) {
		// visible() is left out here and comes only after the predicate holds, so the data is in
		// before the window is shown.
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume();
		waitFor(() -> loaded.test(screen.get()));
		screen.visible();
		// One second of main-looper time lets posted menu and icon work run before the caller
		// checks the icon.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return screen.get();
	}

	static ListView openFavourites(MainActivity main) {
		drawer(main, 1);
		return (ListView) main.findViewById(R.id.bookmark_listview);
	}

	static View longPress(MainActivity main, ListView list) {
		// Calls the long-click listener directly on the first visible row, at position 0 with id
		// 0, instead of a touch gesture.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		// The decor view is returned so the caller can find the menu's edit or delete view in the
		// window.
		return main.getWindow().getDecorView();
	}
}
