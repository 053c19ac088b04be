/*
 * Draws the navigation drawer rows from a list of Navigation_Drawer entries. Rows flagged second
 * use a separate layout. The row whose position equals Value_Class's selected item is drawn in
 * bold, with the matching icon from images.
 */
package com.velvabex.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class Navigation_Adapter extends BaseAdapter{
	
	protected Activity activity;
	protected ArrayList<Navigation_Drawer> items;
	
	protected ImageView Image;
	protected TextView Text;
	
	protected boolean Second;
	
	/**
	 * Indexed by drawer position, so its order must match the entries added in MainActivity; the
	 * slot for the Settings position holds 0.
	 */
	protected int[] images = { 
			R.drawable.ic_action_icon_bold, 
			R.drawable.ic_action_rating_not_important_bold,
			R.drawable.ic_bici_important,
			R.drawable.ic_action_location_map_bold,
			R.drawable.ic_action_device_access_storage_bold,
			R.drawable.ic_action_device_access_location_found_bold,
			0,
			R.drawable.ic_action_action_about_bold,
	};
	
	public Navigation_Adapter(Activity activity, ArrayList<Navigation_Drawer> items) {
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
		// Entries made with the boolean constructor never set id, so they return 0.
		return items.get(position).getId();
	}
	
	// Each row keeps to its own layout when the list hands back a recycled row.
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		return items.get(position).getSecond() ? 1 : 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		
		Navigation_Drawer list = items.get(position);
		
		Second = list.getSecond();
		
		View v = convertView;
		
		// A convertView is handed back only for the same view type, so it already has this row's
		// layout; inflation happens only when it is null.
		if (convertView == null && !Second){
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.navigation_drawer, null);
		}
		
		if (convertView == null && Second){
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.navigation_drawer_second, null);
		}
		
			
		Image = (ImageView)v.findViewById(R.id.imagen);
		Text = (TextView)v.findViewById(R.id.texto);
			
		// Value_Class.getItem is set by screens such as Lines in onResume. A match swaps in
		// images[position] and bold text; any other row keeps the entry's own icon and normal
		// weight.
		if (position == Value_Class.getItem()){
			Text.setTypeface(null, Typeface.BOLD);
			Image.setImageResource(images[position]);
		} else{
			Text.setTypeface(null, Typeface.NORMAL);
			Image.setImageDrawable(list.getIcon());
		}
		
		Text.setText(list.getText());
		
		return v;
	}
}
