package com.velvabex.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvabex.stub.ServiceStub;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the app as the device would: the HTTP stand-in, SplashScreen's first launch, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
	protected ServiceStub stub;

	@Before
	public void startServices() {
		newProcess();
		stub = ServiceStub.start(LocalTime.of(10, 0));
	}

	@After
	public void stopServices() {
		stub.stop();
	}

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** The app's statics as a new process has them; Robolectric keeps classes loaded between tests. */
	protected static void newProcess() {
		Value_Class.data = 0;
		Value_Class.OldFav_Length = 0;
		Value_Class.GMaps_State = false;
		Value_Class.GMaps_State_Near = false;
		MainActivity.fragment = null;
	}

	/** Launches SplashScreen, follows it to the MainActivity it starts and returns that, with its data loaded. */
	protected static MainActivity launch() {
		Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		Intent next;
		do
			next = waitForStart(splash);
		while (!next.getComponent().getClassName().equals(MainActivity.class.getName()));
		while (shadowOf(splash).getNextStartedActivity() != null);
		// the splash's timer thread sets the first-time flag right after starting MainActivity
		waitFor(() -> new Preference().Rescue_FirstTime(context()));
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		waitFor(() -> ((AsyncTask<?, ?, ?>) main.task).getStatus() == AsyncTask.Status.FINISHED);
		return main;
	}

	protected static Intent waitForStart(Activity activity) {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Runs the main looper until the condition holds, for background tasks and the network. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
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
		shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts of the visible TextViews under a view, in layout order. */
	protected static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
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
