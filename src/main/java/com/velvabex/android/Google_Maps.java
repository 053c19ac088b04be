/*
 * Hosts a SupportMapFragment and, on each start, draws a marker for every bus stop and bike
 * station from coordinate arrays already loaded into Value_Class. It then centres the camera on a
 * fixed point at zoom 15. The state flag is true from onStart until onPause, and onResume marks
 * drawer entry 3.
 */
package com.velvabex.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Map with every bus stop and, in azure, every bike station.
 */
public class Google_Maps extends Fragment {

	public Navigation_Adapter Nadapter;
	public Value_Class call = new Value_Class();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.google_maps, container, false);
	}

	@Override
	public void onStart() {
		super.onStart();
		// MainActivity makes a new Google_Maps only while getState() is false.
		call.setState(true);
		GoogleMap map = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.GMap)).getMap();
		// Clearing first keeps a restart from stacking a second set of markers on top of the old
		// ones.
		map.clear();
		double[] Latitud = Value_Class.getAllCoor_Latitud();
		double[] Longitud = Value_Class.getAllCoor_Longitud();
		String[] Coor_Name = Value_Class.getAllCoor_Name();
		// The loop bound comes from getAllCoor_Length, so the three arrays must hold at least that
		// many entries; getAllCoor sets all four together from one query.
		for (int i = 0; i != Value_Class.getAllCoor_Length(); i++) {
			map.addMarker(new MarkerOptions().position(new LatLng(Latitud[i], Longitud[i])).title(Coor_Name[i]));
		}
		double[] Bike_Lat = Value_Class.getBikeLat();
		double[] Bike_Lng = Value_Class.getBikeLng();
		String[] Bike_Name = Value_Class.getBikeStops();
		// Bike markers are bounded by the names array and use the azure hue, which sets them apart
		// from the default-coloured bus markers.
		for (int i = 0; i != Bike_Name.length; i++) {
			map.addMarker(new MarkerOptions().position(new LatLng(Bike_Lat[i], Bike_Lng[i])).title(Bike_Name[i])
					.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
		}
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(43.46184, -3.809943), 15));
	}

	@Override
	public void onResume() {
		super.onResume();
		((ActionBarActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.Mapa));
		Nadapter = Value_Class.getAdapter();
		// 3 is the Map entry in the drawer built by MainActivity.
		call.setItem(3);
		Nadapter.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
		super.onPause();
		call.setState(false);
	}
}
