// Stand-in for Google Play services' LocationRequest: how often and how precisely to ask for fixes.
package com.google.android.gms.location;

public class LocationRequest {
	public static final int PRIORITY_HIGH_ACCURACY = 100;
	long interval;
	int priority;

	/**
	 * Interval and priority start at 0, unlike the library's nonzero defaults.
	 */
	public static LocationRequest create() {
		return new LocationRequest();
	}
	public LocationRequest setInterval(long millis) {
		interval = millis;
		return this;
	}
	// One client only here, so no faster fixes from others to pass on.
	public LocationRequest setFastestInterval(long millis) {
		return this;
	}
	public LocationRequest setPriority(int priority) {
		this.priority = priority;
		return this;
	}
}
