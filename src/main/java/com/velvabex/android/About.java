/*
 * Shows the about layout with the app's version name read from the package manager. On each resume
 * it sets the action bar title and marks drawer entry 7 in the shared adapter.
 */
package com.velvabex.android;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * About page: the app's name, its version name and a short text.
 */
public class About extends Fragment {

	public Navigation_Adapter Nadapter;
	public Value_Class call = new Value_Class();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.about, container, false);
		try {
			// versionName is looked up for this app's own package, so NameNotFoundException is not
			// expected here; if it happens, the version text keeps whatever the layout holds.
			String version = getActivity().getPackageManager()
					.getPackageInfo(getActivity().getPackageName(), 0).versionName;
			((TextView) view.findViewById(R.id.About_Version)).setText(getResources().getString(R.string.Version) + " " + version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		((ActionBarActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.Sobre));
		// Value_Class must already hold the drawer adapter when this runs, or the notify below
		// fails; notifyDataSetChanged rebinds the drawer rows after the item changes.
		Nadapter = Value_Class.getAdapter();
		// 7 is the About entry in the drawer built by MainActivity.
		call.setItem(7);
		Nadapter.notifyDataSetChanged();
	}
}
