package com.velvabex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.velvabex.stub.ServiceStub;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the app as the device would: the HTTP stand-in, SplashScreen's first launch, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
	protected ServiceStub stub;
	protected static final List<ActivityController<?>> screens = new ArrayList<>();

	@Before
	public void startServices() {
		newProcess();
		// The stub's answers depend on this clock time; tests that need later times restart it
		// with a new one.
		stub = ServiceStub.start(LocalTime.of(10, 0));
	}

	/** Leaves the screens as the device would: some statics are cleared only in onPause or onStop. */
	@After
	public void stopServices() {
		// Newest first, so screens unwind as the back stack would and each one's onPause and
		// onStop run.
		for (int i = screens.size() - 1; i >= 0; i--)
			screens.get(i).pause().stop().destroy();
		screens.clear();
		stub.stop();
	}

	/** Builds a screen that the test's end pauses, stops and destroys. */
	protected static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup() takes the screen through create, start and resume, so its views and data are
		// ready.
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
		screens.add(screen);
		return screen.get();
	}

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** The app's statics as a new process has them; Robolectric keeps classes loaded between tests. */
	protected static void newProcess() {
		// Each field reset here would otherwise carry the previous test's value into this one.
		Value_Class.data = 0;
		Value_Class.OldFav_Length = 0;
		Value_Class.GMaps_State = false;
		Value_Class.GMaps_State_Near = false;
		MainActivity.fragment = null;
	}

	/** Launches SplashScreen, follows it to the MainActivity it starts and returns that, with its data loaded. */
	protected static MainActivity launch() {
		// The splash is built outside open(), so stopServices never pauses or destroys it.
		return follow(Robolectric.buildActivity(SplashScreen.class).setup().get());
	}

	protected static MainActivity follow(Activity splash) {
		Intent next = waitForStart(splash);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// one home screen: nothing is started after it
		assertNull(shadowOf(splash).getNextStartedActivity());
		// the splash's timer thread sets the first-time flag right after starting MainActivity
		waitFor(() -> new Preference().Rescue_FirstTime(context()));
		MainActivity main = open(MainActivity.class, next);
		// Main's data task must finish before Value_Class is read.
		waitFor(() -> ((AsyncTask<?, ?, ?>) main.task).getStatus() == AsyncTask.Status.FINISHED);
		return main;
	}

	protected static Intent waitForStart(Activity activity) {
		Intent[] next = new Intent[1];
		// A one-element array lets the lambda hand out the intent it found.
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Runs the main looper until the condition holds, for background tasks and the network. */
	protected static void waitFor(BooleanSupplier condition) {
		// The wait is capped at 10 s, after which the "timed out" assertion fails.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Posted main-thread work runs before each check. The 20 ms sleep gives background
			// threads time.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	protected static void setLocation(double lat, double lng) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setTime(System.currentTimeMillis());
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Fills the colour picker's name, picks a swatch, then presses the button with that text. */
	protected static void colorPicker(FragmentActivity activity, String name, int color, String button) {
		shadowOf(Looper.getMainLooper()).idle();
		View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("colorpicker")).getView();
		// Name and swatch are set in the first pass and the button is pressed in the second, so
		// the save sees both.
		for (View view : dialog.getTouchables()) {
			// With a null name the field keeps the text the dialog put there.
			if (view instanceof EditText && name != null)
				((EditText) view).setText(name);
			// A swatch is found by an Integer tag equal to color; 0xff009688 is a negative int and
			// still matches.
			if (Integer.valueOf(color).equals(view.getTag()))
				view.performClick();
		}
		for (View view : dialog.getTouchables())
			if (view instanceof Button && ((Button) view).getText().toString().equals(button))
				view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps row pos of the list as the user would, then lets the main looper run. */
	protected static void tap(ListView list, int pos) {
		// The id comes from the adapter, so the click carries the same id the app would get.
		list.performItemClick(row(list, pos), pos, list.getAdapter().getItemId(pos));
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void drawer(MainActivity main, int pos) {
		tap(main.drawerList, pos);
	}

	protected static View row(ListView list, int pos) {
		// A new row is built from a null convertView each time, not taken from the screen.
		return list.getAdapter().getView(pos, null, list);
	}

	/** Each row's texts joined with " | ". */
	protected static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows.add(String.join(" | ", texts(row(list, i))));
		return rows;
	}

	/** The markers' positions; the map stand-in keeps its markers private and draws nothing. */
	protected static List<String> markers(GoogleMap map) throws Exception {
		List<String> points = new ArrayList<>();
		// "markers" and "position" are private field names; renaming them in those classes breaks
		// this.
		for (Marker marker : AppHost.<List<Marker>>field(map, "markers")) {
			LatLng at = field(marker, "position");
			points.add(at.latitude + "," + at.longitude);
		}
		return points;
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object object, String name) throws Exception {
		// getDeclaredField looks only at the object's own class, not its superclasses.
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(object);
	}

	/** The texts of the visible TextViews under a view, in layout order. */
	protected static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		// Hidden views and their children add nothing, e.g. a GONE Json_Distancia1.
		if (view.getVisibility() != View.VISIBLE)
			return texts;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return texts;
	}
}
