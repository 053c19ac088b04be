/*
 * Adapts Near_me_ListView items for a ListView, inflating near_me_listview rows when there is no
 * recycled view and rewriting all three texts on every bind.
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

/**
 * Binds Near_me_ListView rows: name, distance as "N m" and type, which the click handler reads.
 */
@SuppressLint("InflateParams")
public class Near_me_Adapter extends BaseAdapter {

	protected Activity activity;
	protected ArrayList<Near_me_ListView> items;

	public Near_me_Adapter(Activity activity, ArrayList<Near_me_ListView> items) {
		this.activity = activity;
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
		// Ids are plain positions, so a listener must read the row's item to get any of its data.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		if (convertView == null) {
			LayoutInflater inf = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null parent ignores the root's layout parameters, which the class's
			// lint suppression covers.
			v = inf.inflate(R.layout.near_me_listview, null);
		}

		// The distance is stored as text without a unit, so " m" is appended when binding: a
		// stored "350" shows as "350 m".
		Near_me_ListView list = items.get(position);

		((TextView) v.findViewById(R.id.Near_Nombre)).setText(list.getNombre());
		((TextView) v.findViewById(R.id.Near_Distancia)).setText(list.getDistancia() + " m");
		((TextView) v.findViewById(R.id.Near_Type)).setText(list.getType());

		return v;
	}
}
