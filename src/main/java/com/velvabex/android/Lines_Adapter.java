/*
 * Adapts Lines_listview items for a ListView, inflating lines_listview rows when no recycled view
 * is given. It sets every field on each bind, so a reused row keeps no old text or colour.
 */
package com.velvabex.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Binds Lines_listview rows: the number on a mark in the line's colour and the name in Nombre,
 * which Lines hands to getAll_Routes.
 */
@SuppressLint("InflateParams")
public class Lines_Adapter extends BaseAdapter {

	protected Activity activity;
	protected ArrayList<Lines_listview> items;

	public Lines_Adapter(Activity activity, ArrayList<Lines_listview> items) {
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
		// Ids are plain positions, so a click listener gets the row index rather than any id of
		// the line.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		if (convertView == null) {
			LayoutInflater inf = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inf.inflate(R.layout.lines_listview, null);
		}

		Lines_listview list = items.get(position);

		TextView Numero = (TextView) v.findViewById(R.id.Numero);
		Numero.setText(list.getNumber());
		// The colour must parse with Color.parseColor, for example "#RRGGBB"; any other text
		// throws IllegalArgumentException while the row is drawn.
		Numero.setBackgroundColor(Color.parseColor(list.getColor()));
		((TextView) v.findViewById(R.id.Nombre)).setText(list.getName());

		return v;
	}
}
