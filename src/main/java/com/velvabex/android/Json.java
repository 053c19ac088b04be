/*
 * Shows arrival times for the stop named in the "Name" extra. In onCreate, RetrieveFeed looks up
 * the stop's buses using the id in Value_Class.getJSON_Id(), then runs Soap.main on a background
 * thread. set_list then turns the Value_Class Json arrays into rows sorted by first arrival time.
 * A swipe or the menu reruns Soap.main through Refresh. The bookmark item opens a colour picker
 * and saves the stop as a "bus" bookmark with the chosen colour.
 */
package com.velvabex.android;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fourmob.colorpicker.ColorPickerButton;
import com.fourmob.colorpicker.ColorPickerDialog;
import com.fourmob.colorpicker.ColorPickerSwatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Json extends ActionBarActivity{
	//Elements
	private ListView Json_listview;
	private Soap_Adapter adapter;
	private Soap_ListView elements;
	public ArrayList<Soap_ListView> arraylist;
	public MenuItem action_button;
	//Bundle
	private Bundle bundle;
	private String Name;
	//Swipe
	private SwipeRefreshLayout swipeLayout;
	//Int
	private int length;
	//TextView
	public TextView Text_Name;
	//Color Picker
	public int[] Colors = {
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
	 * Orange used when no swatch is picked. A cancel puts it back.
	 */
	private String hexColor = "#ffa726";
	//Boolean
	public boolean Add_Fav = false;
	//Class
	private RetrieveFeed task = new RetrieveFeed();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The task starts before the layout is set. The no_time layout stays up unless set_list
		// finds results and switches to the json layout.
		task.execute("");
		setContentView(R.layout.no_time);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle(getResources().getString(R.string.Json));
	}
	public void changeActionBar(String color){
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(color)));
	}
	public void set_list(){
		// length is read before anything else, and the refresh menu item checks it, so with zero
		// results refreshing does nothing.
		length = Value_Class.getJson_length();
		// The stop's name, bookmark and title are set with or without results.
		bundle = getIntent().getExtras();
		Name = bundle.getString("Name");
		//Exist fav 
		Database call = new Database(getApplicationContext());
		call.open();
		call.existFav(Name);
		call.close();
		// An existing bookmark tints the action bar with its saved color; the menu, made anew,
		// marks its icon.
		if(Value_Class.getExist()){
			changeActionBar(Value_Class.getExist_Color());
			supportInvalidateOptionsMenu();
		}
		getSupportActionBar().setTitle(Name);
		if(length != 0){
			setContentView(R.layout.json);
			SwipeInitialize();
			Json_listview = (ListView) findViewById(R.id.json_listview);
			arraylist = new ArrayList<Soap_ListView>();
			adapter = new Soap_Adapter(this,arraylist);
			Json_listview.setAdapter(adapter);
			//Values
			String[] Nombre = Value_Class.getJson_Etiqueta();
			String[] Tiempo1 = Value_Class.getJson_Tiempo1();
			String[] Distancia1 = Value_Class.getJson_Distancia1();
			String[] Tiempo2 = Value_Class.getJson_Tiempo2();
			String[] Distancia2 = Value_Class.getJson_Distancia2();
			// The localised "meters" word, with a leading space, is added to both distance
			// columns.
			String meters = " "+getResources().getString(R.string.meters);
			int m = 0;
			// The loop body runs before the test, which is safe because length was checked to be
			// non-zero.
			do{
			elements = new Soap_ListView(Nombre[m], Tiempo1[m], Distancia1[m]+meters,Tiempo2[m],Distancia2[m]+meters);
			arraylist.add(elements);
			m++;
			} while(m!=length);
			// Rows are sorted by first arrival time, ascending. For example, times 7 and 3 give 7
			// - 3 = 4, so the 3 row comes first.
			Collections.sort(arraylist, new Comparator<Soap_ListView>(){
				@Override
				public int compare(Soap_ListView lhs, Soap_ListView rhs) {
					int dato1 = lhs.getTiempo1();
					int dato2 = rhs.getTiempo1();
					return dato1-dato2;
				}
			});
			adapter = new Soap_Adapter(this,arraylist);
			Json_listview.setAdapter(adapter);
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu; this adds items to the action bar if it is present.
	    getMenuInflater().inflate(R.menu.json, menu);
	    action_button = menu.findItem(R.id.bookmark);
	    // Name is null until set_list runs, so a menu built before results arrive keeps the plain
	    // icon. set_list rebuilds the menu once the bookmark is known.
	    if(Name != null && Value_Class.getExist()) action_button.setIcon(R.drawable.ic_action_important);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case android.R.id.home:
	        	finish();
	            return true;
	        case R.id.refresh:
	        	// swipeLayout is only assigned in SwipeInitialize, which runs only when there are
	        	// results. That is why this branch needs length to be non-zero.
	        	if(length != 0){
	        		swipeLayout.setRefreshing(true);
	        		// The spinner starts at once, and the fetch is started one second later.
	        		new Handler().postDelayed(new Runnable(){
	        			@Override
	        			public void run() {
	        				new Refresh().execute("");
	        			}
	        		}, 1000);
	        	}
	        	break;
	        case R.id.bookmark:
	        	if(Value_Class.getExist() != true && Add_Fav == false){
	        		Bookmark();
	        	}else {
	        		Toast.makeText(getApplicationContext(), R.string.Existe, Toast.LENGTH_SHORT).show();
	        	}
	        	break;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
		return true;
	}
	public void Bookmark(){
		final ColorPickerDialog colorPickerDialog = new ColorPickerDialog();
		colorPickerDialog.initialize(R.string.Bookmark_edit,Colors, 0, 4,4,getSupportActionBar().getTitle().toString());
		colorPickerDialog.setOnButtonClickListener(new ColorPickerButton.OnButtonClickListener(){
		@Override
		public void onButtonClick(String text) {
			Database call = new Database(getApplicationContext());
			call.open();
			// Saves the text typed in the dialog, the current colour, the stop name and the type
			// "bus", which is the type Home_Page checks to reopen this screen.
			call.setBookmark(text, hexColor, Name, "bus");
			call.close();
			action_button.setIcon(R.drawable.ic_action_important);
			Add_Fav = true;
			colorPickerDialog.dismiss();
			// Below API 18 the action bar is only tinted when the bookmark is confirmed. From API
			// 18 up it is tinted as each swatch is picked (see onColorSelected).
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
				changeActionBar(hexColor);
			}
			}
		});
		colorPickerDialog.setOnCancelButtonClick(new ColorPickerButton.OnButton_Cancel_ClickListener() {
			@Override
			public void onButton_Cancel_Click(boolean save) {
				colorPickerDialog.dismiss();
				hexColor = "#ffa726";
				changeActionBar(hexColor);
			}
		});
		colorPickerDialog.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener() {
			@Override
			public void onColorSelected(int color) {
				// The whole int, alpha included, is printed as unsigned hex. 0xffe51c23 becomes
				// "#FFE51C23", which Color.parseColor reads as #AARRGGBB.
				hexColor = String.format("#%06X", (0xFFFFFFFF & color));
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
					changeActionBar(hexColor);
				}
			}
		});
		colorPickerDialog.show(getSupportFragmentManager(), "colorpicker");
	}
	public void SwipeInitialize(){
		//Find
		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.SwipeLayout);
		swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				new Handler().postDelayed(new Runnable(){
        			@Override
        			public void run() {
        				new Refresh().execute("");
        			}
        		}, 1000);
			}
		});
		swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light, 
			    android.R.color.holo_orange_light, 
			    android.R.color.holo_red_light);
	}
	/**
	 * onPreExecute runs on the UI thread: it looks up the stop's buses and shows a progress
	 * dialog. doInBackground runs Soap.main off the UI thread, and onPostExecute closes the dialog
	 * and builds the list.
	 */
	private class RetrieveFeed extends AsyncTask<String, Void, Boolean> {
		private ProgressDialog dialog;
		@Override
		protected void onPreExecute() {
			Database call = new Database(Json.this);
			call.open();
			call.getBus_FromStop(Value_Class.getJSON_Id());
			call.close();
			dialog = new ProgressDialog(Json.this);
			dialog.setMessage("Cargando ...");
			dialog.show();
		}
		@Override
		protected Boolean doInBackground(final String... args) {
			Soap.main();
			return null;
		}
		@Override
	    protected void onPostExecute(Boolean result) {
	        super.onPostExecute(result);
	        dialog.dismiss();
	        set_list();
		}
	}
	/**
	 * Unlike RetrieveFeed, it shows no dialog and skips the Database lookup. It reruns Soap.main
	 * only.
	 */
	private class Refresh extends AsyncTask<String, Void, Boolean>{
		@Override
		protected Boolean doInBackground(final String... args){
			Soap.main();
			return null;
		}
		@Override
	    protected void onPostExecute(Boolean result) {
	        super.onPostExecute(result);
	        // set_list runs first because it may call setContentView and SwipeInitialize again.
	        // Stopping the spinner afterwards makes it act on the current SwipeRefreshLayout.
	        set_list();
	        swipeLayout.setRefreshing(false);
	    }
	}
}
