/*
 * Adapts a list of Bookmark_ListView items for a ListView, inflating bookmark_listview rows only
 * when no recycled view is passed in.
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
 * Binds Bookmark_ListView rows: the label, a mark in the favourite's colour and, in Real_Name,
 * the stop's or station's name that the click handlers read.
 */
@SuppressLint("InflateParams")
public class Bookmark_Adapter extends BaseAdapter {

	protected Activity activity;
	protected ArrayList<Bookmark_ListView> items;

	public Bookmark_Adapter(Activity activity, ArrayList<Bookmark_ListView> items) {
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
		// The id is the item's own getId value rather than its position, so a click listener
		// receives that id.
		return items.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		if (convertView == null) {
			LayoutInflater inf = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null parent drops the row root's layout parameters, which is the
			// lint warning the class annotation silences.
			v = inf.inflate(R.layout.bookmark_listview, null);
		}

		Bookmark_ListView list = items.get(position);

		((TextView) v.findViewById(R.id.Fav_Name)).setText(list.getFav_Name());
		// Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException on
		// other text, so every stored colour must be in that form.
		v.findViewById(R.id.Fav_Color).setBackgroundColor(Color.parseColor(list.getFav_Color()));
		((TextView) v.findViewById(R.id.Real_Name)).setText(list.getReal_Name());

		return v;
	}
}
