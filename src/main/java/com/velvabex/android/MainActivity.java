/*
 * Hosts the app's screens in a container swapped from a navigation drawer, plus a stop search in
 * the action bar. onCreate shows the home page and builds the eight drawer entries, sharing their
 * adapter through Value_Class. onStart starts a background database load and wires up the drawer,
 * the search list and the drawer toggle. Drawer positions map to fragments or activities. Typing
 * in the search view hides the container and lists stops from Value_Class, filtered by the query.
 */
package com.velvabex.android;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class MainActivity extends ActionBarActivity {
	
	public SearchView searchView;
	public ListView drawerList;
	public ListView searchList;
	/**
	 * Static, so the value outlives a single activity instance; when true, a drawer click clears
	 * the database table.
	 */
	public static boolean Exit;
	public DrawerLayout drawerLayout; 
	public ActionBarDrawerToggle drawerToggle;
	public CharSequence tituloSeccion;
	public CharSequence tituloApp;
	public static boolean State;
	public int length, i;
	public FrameLayout container;
	public Search_Adapter Searchadapter;
	public Value_Class call = new Value_Class();
	public Database data;
	public Navigation_Drawer elements;
	public ArrayList<Navigation_Drawer> arraylist = new ArrayList<Navigation_Drawer>();
	public Navigation_Adapter adapter;
	/**
	 * Minimum query length that switches the screen from the container to the search list.
	 */
	public int THRESHOLD = 1;
	public boolean ONCE = false;
	private Preference Preference = new Preference();
	/**
	 * Static and not reset per click, so a drawer case that leaves it untouched commits the
	 * previously chosen fragment again.
	 */
	public static Fragment fragment = null;
	public FragmentManager fragmentManager = getSupportFragmentManager();
	public Bundle savedBundle;
	public static Bundle bundle = new Bundle();
	/**
	 * A single AsyncTask instance, which can run only once per activity instance.
	 */
	public RetrieveFeed task = new RetrieveFeed();

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        
        if (savedInstanceState == null) {
            // Runs only on a fresh start; after recreation the fragment manager restores the
            // container's fragment. The placeholder add and the Home_Page replace are queued in
            // order, so Home_Page ends up shown.
            getSupportFragmentManager().beginTransaction().add(R.id.container, new PlaceholderFragment()).commit();
            
            fragmentManager.beginTransaction().replace(R.id.container, new Home_Page()).commit();
        }

        drawerList = (ListView)findViewById(R.id.navigation_drawer);
        arraylist.clear();
		adapter = new Navigation_Adapter(this, arraylist);
		drawerList.setAdapter(adapter);
		
		// Entry order fixes the positions used by the drawer click switch and by
		// Navigation_Adapter's bold icon array; the boolean selects the second row layout, set
		// only for Settings and About.
		elements = new Navigation_Drawer(getResources().getDrawable(R.drawable.ic_icon), getResources().getString(R.string.Inicio), false);
		arraylist.add(elements);
		
		elements = new Navigation_Drawer(getResources().getDrawable(R.drawable.ic_action_not_important), getResources().getString(R.string.Favoritos), false);
		arraylist.add(elements);
		
		elements = new Navigation_Drawer(getResources().getDrawable(R.drawable.ic_bici_no_important), getResources().getString(R.string.Bikes), false);
		arraylist.add(elements);
		
		elements = new Navigation_Drawer(getResources().getDrawable(R.drawable.ic_action_map), getResources().getString(R.string.Mapa), false);
		arraylist.add(elements);
		
		elements = new Navigation_Drawer(getResources().getDrawable(R.drawable.ic_action_storage), getResources().getString(R.string.Lineas), false);
		arraylist.add(elements);
		
		elements = new Navigation_Drawer(getResources().getDrawable(R.drawable.ic_action_location_found), getResources().getString(R.string.Paradas_cercanas), false);
		arraylist.add(elements);
		
		elements = new Navigation_Drawer(getResources().getDrawable(R.drawable.ic_action_settings), getResources().getString(R.string.Ajustes), true);
		arraylist.add(elements);
		
		elements = new Navigation_Drawer(getResources().getDrawable(R.drawable.ic_action_about), getResources().getString(R.string.Sobre), true);
		arraylist.add(elements);
		
		adapter = new Navigation_Adapter(this, arraylist);
		
		// Published so fragments such as Lines can fetch the drawer adapter and refresh its
		// highlighted row.
		call.setAdapter(adapter);
		
		drawerList.setAdapter(adapter);
		
        
    }
	
	@Override
	public void onStart(){
		super.onStart();
		
		data = new Database(getApplicationContext());
		
		// An AsyncTask runs at most once, so on a later onStart execute throws
		// IllegalStateException and the empty catch absorbs it.
		try{
			task.execute(new String[] { "" });
		} catch (Exception e){
			
		}
		
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		
		searchList = (ListView) findViewById(R.id.search_list);
		
		container = (FrameLayout)findViewById(R.id.container);
	
		searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
     		  @Override
     		  public void onItemClick(AdapterView<?> parent, View view,
     		    int position, long id) {
     			
     		   TextView name = (TextView)view.findViewById(R.id.Stop_Name);
     		   TextView type = (TextView)view.findViewById(R.id.Stop_Type);
     		   String Name_Stop = name.getText().toString();
     		   String Type = type.getText().toString();
     		   
     		   // The type text comes from the row, and anything other than "bus" is treated as a
     		   // bike stop. The database lookup opens and closes before the screen starts, and the
     		   // stop name is passed as the "Name" extra.
     		   if (Type.equals("bus")){
     			  Database call = new Database(MainActivity.this);
     			  call.open();
     			  call.getJSON_Id(Name_Stop);
     	  		  call.close();
     	  		  startActivity(new Intent(getApplicationContext(), Json.class).putExtra("Name", Name_Stop));
     		   } else{
     			  Database call = new Database(MainActivity.this);
     			  call.open();
     			  call.getBike_Stop(Name_Stop);
     	  		  call.close();
     	  		  startActivity(new Intent(getApplicationContext(), Bicis_Free.class).putExtra("Name", Name_Stop));
     		   }
     		   
     		  }
     		});
		
		searchList.setVisibility(View.GONE);
		
		drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (position){
				case 0:
					Delete();
					fragment = new Home_Page();
					break;
				case 1:
					Delete();
					fragment = new Bookmark();
					break;
				// Bikes (2) and Map (3) do not call Delete; every other case clears the table
				// first.
				case 2:
					fragment = new Bicis();
					break;
				case 3:
					// If the map state flag is set, fragment is left as it was and the earlier
					// choice is committed again. Otherwise any fragment registered under the map
					// id is removed before a new Google_Maps is created.
					State = Value_Class.getState();
					if (!State){
						Fragment fragmento = getSupportFragmentManager().findFragmentById(R.id.GMap);
						if(fragmento != null) {
					        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
					        ft.remove(fragmento);
					        ft.commit();
						}
						fragment = new Google_Maps();
					}
					break;
				case 4:
					Delete();
					// Resetting both list positions makes Lines open at the top, because it skips
					// setSelection for position 0.
					call.setListPosition(0);
					call.setListPosition2(0);
					fragment = new Lines();
					break;
				case 5:
					Delete();
					State = Value_Class.getState_Near();
					if (!State){
						Fragment fragmento = getSupportFragmentManager().findFragmentById(R.id.NearMe_Map);
						if(fragmento != null) {
					        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
					        ft.remove(fragmento);
					        ft.commit();
						}
						fragment = new Near_me();
					}
					break;
				case 6:
					Delete();
					// Settings opens as an activity and leaves fragment unchanged, so the last
					// chosen fragment is also committed below.
					startActivity(new Intent(MainActivity.this, Settings.class));
					break;
				case 7:
					Delete();
					fragment = new About();
					break;
				}
				
				// Exit is refreshed from Value_Class only inside this block, which then clears the
				// table.
				if (Exit){
					Exit = Value_Class.getExit();
					Database data = new Database(getApplicationContext());
					data.open();
					data.deleteTable();
					data.close();
				}
				
				if (fragment != null) {
					fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
				}
				drawerLayout.closeDrawer(drawerList);
			}
		});

		tituloApp = getResources().getString(R.string.app_name);
		
		// The menu flag set here is read by onPrepareOptionsMenu, which clears the menu while the
		// drawer is open; invalidateOptionsMenu makes that method run again.
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.drawable.ic_navigation_drawer, R.string.drawer_open, R.string.drawer_close){
			@Override
			public void onDrawerClosed(View view){
				call.setMenu(false);
				ActivityCompat.invalidateOptionsMenu(MainActivity.this);
			}
			
			@Override
			public void onDrawerOpened(View drawerView){
				getSupportActionBar().setTitle(tituloApp);
				call.setMenu(true);
				ActivityCompat.invalidateOptionsMenu(MainActivity.this);
			}
		};
		
		drawerLayout.setDrawerListener(drawerToggle);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
	}

	/**
	 * Opens the table, clears it and closes it. Any exception is dropped, so if open fails nothing
	 * is cleared and the caller is not told.
	 */
	public void Delete() {
		Database data = new Database(this);
		try {
			data.open();
			data.deleteTable();
			data.close();
		} catch (Exception e) {

		}
	}
	
	private class RetrieveFeed extends AsyncTask<String, Void, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			
			// A value of 0 means the old bookmarks have not been copied; after the copy,
			// setData(1) stops it from repeating while Value_Class holds that value. The loop
			// needs each array to hold at least length entries, and a length of zero copies
			// nothing.
			if (Value_Class.getData()==0){
				//Fill Database with Old Bookmarks
				
		    	data = new Database(getApplicationContext());
		    	data.open();
		    	int length = Value_Class.getOldFav_length();
		    	String[] Number = Value_Class.getOldFav_Id();
		    	String[] Stop_Name = Value_Class.getOldFav_Name();
		    	String[] Stop_Color = Value_Class.getOldFav_Color();
		    	String[] Type = Value_Class.getOldFav_Type();
		    	for (int i = 0; i != length; i++){
		    		data.setBookmark(Stop_Name[i], Stop_Color[i], Number[i], Type[i]);
		    	}
		    	data.close();
		    	call.setData(1);
			}
			
			// On the first run, as reported by Preference, this loads routes, lines, coordinates,
			// bookmarks, stops and bike stops in that order over one open connection. It uses the
			// data field, which is the onStart instance unless the block above replaced it.
			if (Preference.Rescue_FirstTime(getApplicationContext())){
				data.open();
				data.getRoutes();
				data.getLines();
				data.getAllCoor();
				data.getBookmarks();
				data.getAllStops();
				data.getBikeStops();
				data.close();
			}
			
			return true;
		}
		
		
		
	}
	
	@SuppressLint("NewApi")
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.main, menu);
		
		MenuItem Menu_Search = menu.findItem(R.id.action_search);
		searchView = (SearchView)Menu_Search.getActionView();
		searchView.setQueryHint(getResources().getString(R.string.Busqueda));
		
		MenuItemCompat.setOnActionExpandListener(Menu_Search, new MenuItemCompat.OnActionExpandListener() {
			
				@Override
				public boolean onMenuItemActionExpand(MenuItem item) {
					return true;
		        }

		        @Override
		        public boolean onMenuItemActionCollapse(MenuItem item) {
		        	// Setting an empty query fires onQueryTextChange with "", which shows the
		        	// container again and hides the search list.
		        	searchView.setQuery("", true);
		            return true;
		        }
		});
		
	    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

	        @Override
	        public boolean onQueryTextSubmit(String query) {
	            // Returning false leaves submit handling to the SearchView's default behavior.
	            return false;
	        }

	        @Override
	        public boolean onQueryTextChange(String newText) {
	        	
	        	// With THRESHOLD at 1 the two branches never both run: empty text restores the
	        	// container, and any longer text shows the search list.
	        	if (newText.length()==0){
	        		container.setVisibility(View.VISIBLE);
	        		searchList.setVisibility(View.GONE);
	        	}
	        	
	            if (newText.length() >= THRESHOLD) {
	            	searchList.setVisibility(View.VISIBLE);
	            	container.setVisibility(View.GONE);
	            	length = Value_Class.getAllength();
	        		String[] Stop_Name = Value_Class.getAllStopName();
	        		String[] Stop_Number = Value_Class.getAllStopNumber();
	        		String[] Stop_Type = Value_Class.getAllType();
	        		
	        		ArrayList<Search_ListView> arraylist = new ArrayList<Search_ListView>();
	        		i = 0;
	        		// The full stop list is rebuilt on every change and Search_Adapter.filter
	        		// narrows it; for "ab", length 2 meets THRESHOLD 1. The do-while needs at
	        		// least one stop.
	        		do {
	        			Search_ListView elements = new Search_ListView(Stop_Name[i], Stop_Number[i], Stop_Type[i]);
	        			arraylist.add(elements);
	        			i = i + 1;
	        		} while (i != length);
	        		
	        		Searchadapter = new Search_Adapter(MainActivity.this, arraylist);
	        		searchList.setAdapter(Searchadapter);
	        		Searchadapter.filter(newText);
	            }
	            return true;
	        }
	    });
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
    public boolean onPrepareOptionsMenu(Menu menu) {
		// While the drawer is open the menu flag is true, so the items are removed.
		if (Value_Class.getMenu()) menu.clear();
			return super.onPrepareOptionsMenu(menu);
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		// Lets the toggle handle the home button that opens and closes the drawer.
		if (drawerToggle.onOptionsItemSelected(item)){
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Matches the drawer indicator to the drawer's state after restoration.
		drawerToggle.syncState();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
		}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.activity_main,
					container, false);
			return rootView;
		}
	}

}
