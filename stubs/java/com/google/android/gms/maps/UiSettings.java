// Stand-in for Google Maps' UiSettings: the map's control switches.
package com.google.android.gms.maps;

/**
 * Only stored here; the library applies these to the map's controls.
 */
public class UiSettings {
	private boolean zoomControls, scrollGestures, myLocationButton;

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControls = enabled;
	}
	public void setScrollGesturesEnabled(boolean enabled) {
		scrollGestures = enabled;
	}
	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButton = enabled;
	}
}
