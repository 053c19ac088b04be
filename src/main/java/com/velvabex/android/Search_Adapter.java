/*
 * Adapter for stop search results showing name, number and type, with text filtering. The
 * constructor copies the given items into a private backup list. filter() clears the displayed
 * list, which is the caller's list object, and refills it from that backup, so narrowing a query
 * never loses items for later searches.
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
import java.util.List;
import java.util.Locale;

@SuppressLint("InflateParams")
public class Search_Adapter extends BaseAdapter {

	protected Activity activity;
	protected List<Search_ListView> searchList = null;
	protected TextView Name;
	protected TextView Number;
	protected TextView Type;
	private ArrayList<Search_ListView> arraylist;

	public Search_Adapter(Activity activity, List<Search_ListView> items) {
		this.activity = activity;
		this.searchList = items;
		this.arraylist = new ArrayList<Search_ListView>();
		// This snapshot is taken once, so filter always searches every original item, not just the
		// ones currently shown.
		this.arraylist.addAll(searchList);
	}

	@Override
	public int getCount() {
		// Counts only the items that pass the current filter.
		return searchList.size();
	}

	@Override
	public Object getItem(int position) {
		return searchList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return searchList.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		// Inflation happens only when no recycled row is passed in; otherwise the old row's text
		// is overwritten.
		if (convertView == null) {
			LayoutInflater inf = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inf.inflate(R.layout.search_listview, null);
		}

		Search_ListView list = searchList.get(position);

		Name = (TextView) v.findViewById(R.id.Stop_Name);
		Number = (TextView) v.findViewById(R.id.Stop_Number);
		Type = (TextView) v.findViewById(R.id.Stop_Type);

		Number.setText(list.getNumber());
		Name.setText(list.getName());
		Type.setText(list.getType());

		return v;

	}

	public void filter(String charText) {
		// The query is lowercased with the default locale, making the name match case-insensitive;
		// the stop number is matched against the lowered query as is.
		charText = charText.toLowerCase(Locale.getDefault());
		searchList.clear();

		// An empty query restores every original item.
		if (charText.length() == 0) {
			searchList.addAll(arraylist);
		} else {
			for (Search_ListView wp : arraylist) {

				// For example, "Cen" becomes "cen" and matches the name "Centro", while "12"
				// matches the number "112".
				if (wp.getName().toLowerCase(Locale.getDefault())
						.contains(charText)
						|| wp.getNumber().contains(charText)) {

					searchList.add(wp);
				}
			}
		}

		// Tells the ListView to redraw from the refilled list.
		notifyDataSetChanged();
	}
}
