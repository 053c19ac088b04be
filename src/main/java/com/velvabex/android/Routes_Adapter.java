/*
 * Adapter showing one row per Routes item, with its number and name. Recycled rows are reused
 * through convertView, and their text views are looked up again on each call.
 */
package com.velvabex.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class Routes_Adapter extends BaseAdapter {

	protected Activity activity;
	protected ArrayList<Routes> items;
	protected TextView Route_Name;
	protected TextView Route_Id;
	protected String State;

	public Routes_Adapter(Activity activity, ArrayList<Routes> items) {
		this.activity = activity;
		// The list is kept by reference, so changes the caller makes show up after
		// notifyDataSetChanged.
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids come from each Routes object's own id.
		return items.get(position).getId();
	}

	@SuppressLint({ "ResourceAsColor", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Routes list = items.get(position);
		
		State = list.getState();
		
		View v = convertView;

		// A row is inflated only when no recycled view is supplied; with a null root, the layout
		// params of the row's root element are not applied.
		if (v == null) {
			LayoutInflater inf = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inf.inflate(R.layout.routes_listview, null);
		}
		
		Route_Id = (TextView) v.findViewById(R.id.Route_Id);
		Route_Name = (TextView) v.findViewById(R.id.Route_Name);

		Route_Id.setText(list.getNumber());
		Route_Name.setText(list.getName());

		return v;
	}
}
