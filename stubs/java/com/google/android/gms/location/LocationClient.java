// Stand-in for Google Play services' LocationClient: hands on to android.location.LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesClient;

import java.util.HashMap;
import java.util.Map;

public class LocationClient {
	private final LocationManager manager;
	private final GooglePlayServicesClient.ConnectionCallbacks callbacks;
	private final Map<LocationListener, android.location.LocationListener> listeners = new HashMap<LocationListener, android.location.LocationListener>();
	private boolean connecting, connected;

	/**
	 * The failure listener is dropped, so onConnectionFailed never fires in this stub, unlike Play
	 * services, which reports failed connections to it.
	 */
	public LocationClient(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks,
			GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		this.callbacks = callbacks;
	}
	// Reports onConnected later, from the main looper, never inside connect().
	public void connect() {
		connecting = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!connecting) return; // disconnected meanwhile
				connecting = false;
				connected = true;
				callbacks.onConnected(null);
			}
		});
	}
	public void disconnect() {
		connecting = connected = false;
		for (android.location.LocationListener l : listeners.values()) manager.removeUpdates(l);
		listeners.clear();
	}
	public boolean isConnected() {
		return connected;
	}
	public boolean isConnecting() {
		return connecting;
	}
	// Newest last known fix of the GPS and network providers, or null.
	public Location getLastLocation() {
		Location best = null;
		for (String p : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
			Location l = manager.getLastKnownLocation(p);
			if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
		}
		return best;
	}
	/**
	 * No connection check here; Play services throws IllegalStateException when updates are
	 * requested before onConnected.
	 */
	public void requestLocationUpdates(LocationRequest request, final LocationListener listener) {
		removeLocationUpdates(listener);
		android.location.LocationListener l = new android.location.LocationListener() {
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(location);
			}
		};
		listeners.put(listener, l);
		manager.requestLocationUpdates(request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
				? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER,
				request.interval, 0, l, Looper.getMainLooper());
	}
	public void removeLocationUpdates(LocationListener listener) {
		android.location.LocationListener l = listeners.remove(listener);
		if (l != null) manager.removeUpdates(l);
	}
}
