/*
 * Shows the user's saved bookmarks as a list and lets them open, recolor, rename or delete each
 * one. onStart reads the bookmarks through Database and Value_Class and either shows a No_Bookmark
 * fragment or fills the ListView with Bookmark_ListView rows. A tap checks connectivity and opens
 * a bus or bike screen. A long press highlights the row and starts a contextual action mode whose
 * edit and delete actions call change_color and trash. Both of those write to Database and then
 * call onStart again, which rebuilds the list.
 */
package com.velvabex.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fourmob.colorpicker.ColorPickerButton;
import com.fourmob.colorpicker.ColorPickerDialog;
import com.fourmob.colorpicker.ColorPickerSwatch;

import java.util.ArrayList;

public class Bookmark extends Fragment {
	
	
	/**
	 * Bound to R.id.bookmark_listview from the layout that onStart re-inflates, so it is only
	 * valid after onStart has found at least one bookmark.
	 */
	private ListView Bookmark_listview;
	public Navigation_Adapter Nadapter;
	private Bookmark_Adapter adapter;
	/**
	 * Holds the running contextual action mode. It stays non-null from a long press until
	 * onDestroyActionMode, and blocks a second mode from starting.
	 */
	private Object mActionMode;
	/**
	 * Colour string written by updateFav. It starts as the bookmark's existing colour and is
	 * replaced by whatever swatch the user picks.
	 */
	private String hexColor;
	/**
	 * Real name of the row last tapped or long-pressed. trash and the picker's save button use it
	 * as the key of the bookmark to change.
	 */
	private String Name;
	private int length;
	/**
	 * Row view from the last long press. changeBackground paints it, so it must be set before the
	 * action mode starts or ends.
	 */
	private View VIEW;
	/**
	 * Sixteen opaque ARGB swatches offered by the colour picker in change_color.
	 */
	public int[] Colors = {0XFFE51C23, 0XFFF48FB1, 0XFFBA68C8, 0XFF738FFE,0XFF00BCD4
		           	   						,0XFF009688, 0XFF259B24, 0XFF8BC34A,0XFFCDDC39
		           	   						,0XFFFFC107, 0XFF795548, 0XFF9E9E9E, 0XFF607D8B
		           	   						,0XFF03A9F4, 0XFFC51162, 0XFF3F51B5};
	//Call Class value
	public Value_Class call = new Value_Class();
	public DrawerLayout drawerLayout;
	public ColorPickerDialog colorPickerDialog;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.bookmark, container, false);
		return view;
		
	}
	/**
	 * Runs on each start and again after every edit or delete, so the list is rebuilt from the
	 * database each time.
	 */
	public void onStart() {
		super.onStart();
		final LinearLayout LB = (LinearLayout)getView().findViewById(R.id.containerBook);
		final Database call = new Database(getActivity());
			call.open();
			call.getBookmarks();
			call.close();
			// Bookmark data is read from Value_Class only after the Database open, getBookmarks
			// and close sequence.
			length = Value_Class.getFav_length();
			if (length == 0){
				/**If there is no favorite display this**/
				LB.removeAllViews();
				FragmentManager fm = getFragmentManager();
		        fm.beginTransaction().replace(R.id.containerBook, new No_Bookmark()).commit();
			}
			else{
				LB.removeAllViews();
				// The container's children were cleared just above, so the list layout is inflated
				// again before the ListView is looked up inside it.
				LB.addView(getActivity().getLayoutInflater().inflate(R.layout.bookmark,null));
				Bookmark_listview = (ListView)getView().findViewById(R.id.bookmark_listview);
				final String[] Fav_Color = Value_Class.getFav_Color();
				final String[] Real_Name = Value_Class.getFav_Id();
				final String[] Fav_Name = Value_Class.getFav_Name();
				 ArrayList<Bookmark_ListView> arraylist = new ArrayList<Bookmark_ListView>();
				 int cont = 0;

				 // A do-while is safe here only because length is known to be non-zero. The loop
				 // expects the colour, id and name arrays to hold at least length entries.
				 do{	 
					
					// A bookmark with no custom name shows its real name instead. For example, a
					// name of "" with id "L1" displays "L1".
					if (Fav_Name[cont].isEmpty()){
						Fav_Name[cont] = Real_Name[cont];
					}
					Bookmark_ListView elements = new Bookmark_ListView(Fav_Name[cont], Fav_Color[cont], Real_Name[cont]);
					arraylist.add(elements);
					cont = cont + 1;
					}
					while (cont != length);
				 
				// Pass results to Bookmark_Adapter class 
		     adapter = new Bookmark_Adapter(getActivity(), arraylist);
		     // Binds the Adapter to the ListView
		     Bookmark_listview.setAdapter(adapter);		     
			
	     Bookmark_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    	 @Override
				public void onItemClick(AdapterView<?> parent, final View view,
						final int position, long id) {
	    				// Nothing opens without a network connection; the user sees a toast
	    				// instead.
	    				boolean verify =  VerifyConection();
	    			    if (verify){ 
	    			    	TextView textView = (TextView) view.findViewById(R.id.Real_Name);
		    				Name = textView.getText().toString();
			    			
			    			final String[] favType = Value_Class.getFav_Type();
			    				// Row position indexes the type array read from Value_Class. "bus"
			    				// opens Json after loading that stop's data, and any other type
			    				// opens Bicis_Free after loading the bike stop.
			    				if (favType[position].equals("bus")==true){
			    					final Database call = new Database(getActivity());
			    					call.open();
			    					call.getJSON_Id(Name);
			    					call.close();
			    					startActivity(new Intent(getActivity().getApplicationContext(),Json.class)
										.putExtra("Name", Name));
			    				}
			    				else{
			    					final Database call = new Database(getActivity());
			    					call.open();
			    					call.getBike_Stop(Name);
			    					call.close();
			    					startActivity(new Intent(getActivity().getApplicationContext(),Bicis_Free.class)
									.putExtra("Name", Name));
			    				}
			    			     
	    			    }
	    			    else{
	    			    	Toast.makeText(getActivity(), getResources().getString(R.string.Conection), Toast.LENGTH_SHORT).show();
	    			    }
	    			
				}


		});
	     Bookmark_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@SuppressLint("NewApi")
			@Override
			
			public boolean onItemLongClick(AdapterView<?> parent, final View view,
					final int position, long id) {
				VIEW = view;
				// Greys the pressed row to #C4C4C4. onDestroyActionMode restores it.
				changeBackground(false);
				TextView textView = (TextView) view.findViewById(R.id.Real_Name);
				Name = textView.getText().toString();
				final Database call = new Database(getActivity());
				call.open();
				// Loads the long-pressed bookmark's stored details so change_color can read them
				// back from the Value_Class getExist getters.
				call.existFav(Name);
				call.close();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD){
					
				// Start the CAB using the ActionMode.Callback defined above
		        if (mActionMode != null) {
		            return false;
		        }
		        mActionMode = getActivity().startActionMode(mActionModeCallback);
				}
				return true;
			
				
			}

	    	 
	     });
			}
		
	}
	/**
	 * Returns true if any reported network is CONNECTED. It returns false when none is, including
	 * when the array is empty.
	 */
	public boolean VerifyConection(){
		boolean connected = false;
		ConnectivityManager connec =(ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] redes = connec.getAllNetworkInfo();
		// compruebo si al menos una red tiene estado CONNECTED
		for (int i = 0; i < redes.length; i++) {
		// basta ya con que una lo esté
			if (redes[i].getState() == NetworkInfo.State.CONNECTED){
				connected = true;
			}
		}
		return connected;
	}
	/**
	 * true restores the normal row colour #F1F1F1, and false applies the #C4C4C4 selection
	 * highlight.
	 */
	public void changeBackground(boolean type){
		if (type == true){
			VIEW.setBackgroundColor(Color.parseColor("#F1F1F1"));
		}
		else{
			VIEW.setBackgroundColor(Color.parseColor("#C4C4C4"));
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		((ActionBarActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.Favoritos));
		/**'pass the view in the items of navigation_drawer**/
		drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
		drawerList = (ListView) getActivity().findViewById(R.id.navigation_drawer);
		/**Code for Navigation Drawer**/ 
		 Nadapter = Value_Class.getAdapter();
		// call here is the Value_Class field, not a Database. The other methods shadow it with
		// local Database variables.
		call.setItem(1);
		Nadapter.notifyDataSetChanged();
	}
	public ListView drawerList; 
	private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {

	    // Called when the action mode is created; startActionMode() was called
	    @SuppressLint("NewApi")
        @Override
	    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
	        //Inflate the menu over action mode
	        MenuInflater inflater = mode.getMenuInflater();
	        inflater.inflate(R.menu.bookmark, menu);
	        mode.setTitle(R.string.Action_Edit);
	        return true;
	    }
	    

	    // Called each time the action mode is shown. Always called after onCreateActionMode, but
	    // may be called multiple times if the mode is invalidated.
	    @Override
	    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
	        // Returning false tells the framework the menu was left unchanged.
	        return false; // Return false if nothing is done
	    }

	    // Called when the user selects a contextual menu item
	    @Override
	    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
	        switch (item.getItemId()) {
	            case R.id.edit:
	                //edit action
	            	change_color();
	                // Finishing the mode triggers onDestroyActionMode, which un-highlights the row
	                // and clears mActionMode.
	                mode.finish(); // Action picked, so close the CAB
	                return true;
	            case R.id.delete:
	                // Delete actuation
	            	trash();
	                mode.finish(); // Action picked, so close the CAB
	                return true;
	            default:
	                return false;
	        }
	    }
	    // Called when the user exits the action mode
		@SuppressLint("NewApi")
		@Override
	    public void onDestroyActionMode(ActionMode mode) {
	    	changeBackground(true);
	        // Clearing this lets the next long press start a new action mode.
	        mActionMode = null;
	    }
	};
	/**
	 * Opens the colour picker seeded with the long-pressed bookmark's current colour and name, as
	 * loaded by existFav.
	 */
	public void change_color(){
		
		final String COLOR_SELECT = Value_Class.getExist_Color();
		String mName = Value_Class.getExist_Name();
		hexColor = Value_Class.getExist_Color();
		final String Type = Value_Class.getExist_Type();
		
		
		
		colorPickerDialog = new ColorPickerDialog();
		colorPickerDialog.initialize(R.string.Bookmark_edit,
         Colors, Color.parseColor(COLOR_SELECT), 4, 4, mName);
		
		colorPickerDialog.setOnButtonClickListener(new ColorPickerButton.OnButtonClickListener() {
			
			@Override
			public void onButtonClick(String Name) {
				
				final Database call = new Database(getActivity().getApplicationContext());
				call.open();
				// Passes the name typed in the dialog, the chosen colour, the original real name
				// as the key, and the type. onStart then redraws the list with the change.
				call.updateFav(Name, hexColor, Bookmark.this.Name, Type);
				call.close();
				colorPickerDialog.dismiss();
				onStart();
				

			}
		});
		colorPickerDialog.setOnCancelButtonClick(new ColorPickerButton.OnButton_Cancel_ClickListener() {
			
			@Override
			public void onButton_Cancel_Click(boolean clicked) {
				colorPickerDialog.dismiss();
				
			}
		});
    	
    	colorPickerDialog.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener() {
			
			@Override
			public void onColorSelected(int color) {
				// Masking keeps all 32 bits, so %X prints the full ARGB value. For example,
				// 0xFFE51C23 becomes "#FFE51C23", which Color.parseColor reads as an opaque
				// colour.
				hexColor = String.format("#%06X", (0xFFFFFFFF & color));
				
			}
		});
    	
    	colorPickerDialog.show(getFragmentManager(), "colorpicker");
	
	}
	public void changeActionBar(String String_Color){
		
		((ActionBarActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(String_Color)));
		
		
	}
	/**
	 * Deletes the bookmark named by the last long press. onStart then rebuilds the list and shows
	 * No_Bookmark if none remain.
	 */
	public void trash(){
		/**Code for delete item in Database**/
		Database call = new Database(getActivity().getApplicationContext());
		call.open();
		call.deleteFav(Name);
		call.close();
		onStart();
	
	}
	
}
