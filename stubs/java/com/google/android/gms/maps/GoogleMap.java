// Stand-in for Google Maps' GoogleMap: keeps the markers and camera given to it; it draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
	public interface OnMyLocationButtonClickListener {
		boolean onMyLocationButtonClick();
	}
	private final List<Marker> markers = new ArrayList<Marker>();
	private final UiSettings uiSettings = new UiSettings();
	private LatLng target;
	private float zoom;
	private boolean myLocationEnabled;
	private OnMyLocationButtonClickListener myLocationListener;

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}
	public void clear() {
		markers.clear();
	}
	public void moveCamera(CameraUpdate update) {
		target = update.target;
		zoom = update.zoom;
	}
	public UiSettings getUiSettings() {
		return uiSettings;
	}
	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}
	/**
	 * The listener is only stored and never called, since no button is drawn; Google Maps calls it
	 * on each tap.
	 */
	public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
		myLocationListener = listener;
	}
}
