/*
 * Shows one bike station. onCreate reads the "Name" extra and the stop's coordinates and number
 * from Value_Class, then starts RetrieveFeed, which calls Bicis_Info off the main thread and, back
 * on it, fills three TextViews and drops a blue marker on the map. onStart asks the Database
 * whether a bookmark exists for this name and, if so, applies its color and title to the action
 * bar. The menu can go up, refresh, or open a color picker that stores a bookmark of type "bike".
 */
package com.velvabex.android;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.fourmob.colorpicker.ColorPickerButton;
import com.fourmob.colorpicker.ColorPickerDialog;
import com.fourmob.colorpicker.ColorPickerSwatch;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class Bicis_Free extends ActionBarActivity {
	public String Name=new String();
	public double Lat;
	public double Lng=0;
	public int Pos=0;
	public String Bikes=new String();
	public String Space=new String();
	public TextView Free;
	public TextView Space_T;
	public TextView Name_T;
	/**
	 * The map is static and is nulled in onStop, so setUpMapIfNeeded fetches a fresh one from the
	 * fragment on every new task and when a task ends.
	 */
	public static GoogleMap Bike_Map;
	public List<Marker> markers= new ArrayList<Marker>();
	public Bundle bundle;
	public MenuItem action_button; 
	/**
	 * Sixteen opaque ARGB swatches that are offered in the bookmark color picker.
	 */
	public int [] Colors={
			0xffe51c23,
			0xfff48fb1,
			0xffba68c8,
			0xff738ffe,
			0xff00bcd4,
			0xff009688,
			0xff259b24,
			0xff8bc34a,
			0xffcddc39,
			0xffffc107,
			0xff795548,
			0xff9e9e9e,
			0xff607d8b,
			0xff03a9f4,
			0xffc51162,
			0xff3f51b5
	};
	/**
	 * This holds the chosen bookmark color as a "#..." string; a cancel resets it to this default.
	 */
	private String hexColor="#ffa726";
	/**
	 * Set once a bookmark is saved here, so a second bookmark tap shows the "exists" toast without
	 * another existFav check.
	 */
	public boolean Add_Fav=false;

	//ON CREATE

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// getExtras returns null when the Intent has no extras, so this screen must be started
		// with the "Name" extra, as the list screen does.
		bundle=getIntent().getExtras();
		Name=bundle.getString("Name");
		Lat=Value_Class.getBikeLat_Stop();
		Lng=Value_Class.getBikeLng_Stop();
		Pos=Value_Class.getBikeNumber_Stop();

		setContentView(R.layout.bicis_info);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle(getResources().getString(R.string.Bikes));

		// This starts after setContentView so that onPreExecute can find the BMap fragment in the
		// layout.
		RetrieveFeed task= new RetrieveFeed();
		task.execute(Pos);

	}

	//ON START

	public void onStart(){
		super.onStart();

		Database call= new Database(getApplicationContext());
		call.open();
		// The answer comes back through Value_Class: getExist, and then getExist_Color and
		// getExist_Name for the stored bookmark.
		call.existFav(Name);
		call.close();

		if (Value_Class.getExist()){

			changeActionBar(Value_Class.getExist_Color());
			getSupportActionBar().setTitle(Value_Class.getExist_Name().toString());

		}

		// onPostExecute writes into these three fields, so they must be set before it runs.
		Free=(TextView)findViewById(R.id.Free_Number);
		Space_T=(TextView)findViewById(R.id.Space_Number);
		Name_T=(TextView)findViewById(R.id.Name);

	}

	//BACKGROUND READ OF THE STATION DATA

	private class RetrieveFeed extends AsyncTask<Integer, Void, String []> {

		protected void onPreExecute(){
			setUpMapIfNeeded();
			// onPreExecute runs on the main thread before doInBackground, so the map first shows
			// this fixed point at zoom 15 while the station loads.
			Bike_Map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(43.461840,-3.809943), 15));
			super.onPreExecute();

		}

		protected String [] doInBackground(Integer... params) {
			String num=Integer.toString(params[0]);

			return Bicis_Info.main(num);
		}

		protected void onPostExecute(String [] result) {
			super.onPostExecute(result);

			// Bicis_Info returns available_bike_stands in slot 0 and available_bikes in slot 1,
			// which become empty strings when the fetch or parse fails.
			Space=result[0];
			Bikes=result[1];

			Free.setText(Space);
			Space_T.setText(Bikes);
			Name_T.setText(Name);
			// onStop clears the static map, so a screen left while loading looks it up again; a
			// finished screen has none.
			setUpMapIfNeeded();
			if (Bike_Map == null) return;
			Bike_Map.getUiSettings().setZoomControlsEnabled(true);
			Bike_Map.getUiSettings().setScrollGesturesEnabled(false);
			Bike_Map.getUiSettings().setMyLocationButtonEnabled(false);
			Bike_Map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Lat, Lng), 15));
			Marker marker=Bike_Map.addMarker(new MarkerOptions().position(new LatLng(Lat,Lng)).title(Name)
					.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));
			// One marker is added for each completed feed, including each refresh.
			markers.add(marker);
		}
	}

	//CREATE MENU
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.json, menu);
		action_button=menu.findItem(R.id.bookmark);
		// onStart's existFav has run by now, whether or not the feed has returned.
		if (Value_Class.getExist()){action_button.setIcon(R.drawable.ic_action_important);}
		return true;
	}

	//MAP
	private void setUpMapIfNeeded() {
		// getMap can return null, so my-location is enabled only once a map has been obtained.
		if (Bike_Map == null) {
			Bike_Map=((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.BMap)).getMap();
		}
		if (Bike_Map != null) {
			Bike_Map.setMyLocationEnabled(true);

		}
	}

	//OPTIONS MENU
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		case R.id.refresh:
			RetrieveFeed task= new RetrieveFeed();
			task.execute(Pos);
			return true;
		case R.id.bookmark:
			// The picker opens only when neither a stored bookmark nor one added in this session
			// exists.
			if (!Value_Class.getExist()&&!Add_Fav){
				Bookmark();
				return true;
			}else{

				Toast.makeText(getApplicationContext(),R.string.Existe,Toast.LENGTH_SHORT).show();
				return true;
			}
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	public void onStop()
	{
		super.onStop();
		Bike_Map=null;
	}
	
	public void Bookmark (){

		final ColorPickerDialog colorPickerDialog=new ColorPickerDialog();
		// The current action bar title is handed to the dialog, and the text later given to
		// onButtonClick is saved as the bookmark name and becomes the new title.
		colorPickerDialog.initialize(R.string.Bookmark_edit,Colors,0,4,4,getSupportActionBar().getTitle().toString());
		
		colorPickerDialog.setOnButtonClickListener(new ColorPickerButton.OnButtonClickListener() {
			public void onButtonClick(String text) {
				Database call= new Database(getApplicationContext());
				call.open();
				call.setBookmark(text,hexColor,Name,"bike");
				call.close();
				action_button.setIcon(R.drawable.ic_action_important);
				Add_Fav=true;
				colorPickerDialog.dismiss();
				getSupportActionBar().setTitle(text);
				// Before API 18 the chosen color is applied only on save, while from API 18 onward
				// onColorSelected previews it at each swatch tap.
				if (Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR2){changeActionBar(hexColor);}
			}
		});

		colorPickerDialog.setOnCancelButtonClick(new ColorPickerButton.OnButton_Cancel_ClickListener() {
			public void onButton_Cancel_Click(boolean save){
				colorPickerDialog.dismiss();
				// Cancel restores the default color and repaints the action bar with it.
				hexColor="#ffa726";
				changeActionBar(hexColor);
			}
		});

		colorPickerDialog.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener(){
			public void onColorSelected(int color){
				// %X prints a negative int as its unsigned hex digits, so 0xffe51c23 becomes
				// "#FFE51C23", eight digits that parseColor reads as AARRGGBB.
				hexColor= String.format("#%06X", (0xFFFFFFFF & color));
				if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2){changeActionBar(hexColor);}
			}

		});

		colorPickerDialog.show(getSupportFragmentManager(),"colorpicker");
	}
	
	public void changeActionBar(String color){

		ActionBar mActionBar = getSupportActionBar();
		// parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException for
		// anything else.
		mActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(color)));

	
	}

}
