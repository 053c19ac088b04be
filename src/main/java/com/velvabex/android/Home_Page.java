/*
 * A home screen that lists the user's bookmarks and shows the nearest stop within 100 m of the
 * device. onStart and onResume connect a LocationClient. Once it connects, onConnected asks for
 * updates, and each fix calls Near, which scans the stop coordinates held in Value_Class and shows
 * the closest one. Change_View queries Database and then reads the Value_Class bookmark arrays to
 * fill the list. Tapping a bookmark, or the nearest-stop panel, runs one more Database query and
 * starts Json or Bicis_Free with the stop name as the "Name" extra.
 */
package com.velvabex.android;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class Home_Page extends Fragment implements LocationListener,GooglePlayServicesClient.OnConnectionFailedListener,GooglePlayServicesClient.ConnectionCallbacks{
	//Values
	private int distance;
	/**
	 * Search radius in metres. It is also the starting value of shortest in Near, so a stop can
	 * only win if it is nearer than this.
	 */
	private int DISTANCE = 100;
	private TextView txtdistance,txtname,Buscando,Far;
	private LocationClient mLocationClient;
	/**
	 * Asks for high-accuracy fixes every 6 minutes (6 × 60000 = 360000 ms) and accepts fixes as
	 * often as every 16 ms if another client already produces them.
	 */
	private static final LocationRequest REQUEST = LocationRequest.create()
                         .setInterval(6 * (1000 * 60))
                         .setFastestInterval(16)
                         .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
	private String text;
	private ImageView options_image;
	private AlertDialog.Builder ventana;
	/**
	 * Most bookmarks Change_View will list. It is loaded from Preference and edited through a
	 * picker limited to 1..10.
	 */
	private int DEFAULT_NUMBER;
	private LinearLayout RL_No_Null;
	/**
	 * length_Coor is the stop count read in Near. While it is 0, tapping the nearest-stop panel
	 * does nothing, and onDisconnected and onConnectionFailed reset it to 0.
	 */
	private int length_Bookmark,length_Coor;
	public Button button;
	public View home_view,Null_View;
	private ListView Bookmark_listview;
	/**
	 * Set to true by Near only when there is a location fix and at least one stop, and to false
	 * when there is no fix. The panel tap checks it.
	 */
	public boolean onButtonClick;
	public RelativeLayout touch_distance,RL_Null;
	private Bookmark_Adapter adapter;
	//Others Class
	private Preference Preference = new Preference();
	//MainActivity
	public DrawerLayout drawerLayout;
	public ListView drawerList;
	public Navigation_Adapter Nadapter;
	public Value_Class call = new Value_Class();
	
	public Home_Page(){
		//Empty
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.home_page, container, false);
		return view;
	}
	@Override
	public void onStart() {
		super.onStart();
		setUpLocationClientIfNeeded();
		if(!mLocationClient.isConnected()){
			mLocationClient.connect();
		}
		DEFAULT_NUMBER = Preference.Rescue_Preference(getActivity().getApplicationContext()); //1 _ 10 default
		// This bookmark query runs before the Value_Class.getFav_length() check below, so that
		// check sees the current bookmarks.
		Database call = new Database(getActivity());
		call.open();
		call.getBookmarks();
		call.close();
		//Views
		Bookmark_listview = (ListView) getView().findViewById(R.id.bookmark_listview);
		RL_No_Null = (LinearLayout) getView().findViewById(R.id.RL_No_Null);
		RL_Null = (RelativeLayout) getView().findViewById(R.id.RL_Null);
		Null_View = getView().findViewById(R.id.Null_View);
		txtdistance = (TextView) getView().findViewById(R.id.Home_Distancia);
		Buscando = (TextView) getView().findViewById(R.id.Buscando);
		Far = (TextView) getView().findViewById(R.id.Far);
		home_view = getView().findViewById(R.id.home_view);
		txtname = (TextView) getView().findViewById(R.id.Home_Nombre);
		options_image = (ImageView) getView().findViewById(R.id.Options_icon);
		button = (Button) getView().findViewById(R.id.button_confirm);
		touch_distance = (RelativeLayout) getView().findViewById(R.id.touch_distance);
		//Null View
		if(Preference.Rescue_ButtonClick(getActivity().getApplicationContext()) == false){
			RL_No_Null.setVisibility(View.GONE);
			RL_Null.setVisibility(View.VISIBLE);
			Null_View.setVisibility(View.VISIBLE);
		}
		if(Value_Class.getFav_length() == 0){
			RL_No_Null.setVisibility(View.GONE);
		}else{
			RL_No_Null.setVisibility(View.VISIBLE);
			RL_Null.setVisibility(View.GONE);
			Null_View.setVisibility(View.GONE);
		}
		//Listeners
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//Anim
				Animation card_out = AnimationUtils.loadAnimation(getActivity(),R.anim.card_out);
				Null_View.startAnimation(card_out);
				RL_Null.startAnimation(card_out);
				// The listener is attached after the animation starts, but it still gets
				// onAnimationEnd. Saving the click there keeps the card from coming back on the
				// next onStart.
				card_out.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {}
					@Override
					public void onAnimationRepeat(Animation animation) {}
					@Override
					public void onAnimationEnd(Animation animation) {
						RL_Null.setVisibility(View.GONE);
						Null_View.setVisibility(View.GONE);
						Preference.setButton_Click(getActivity().getApplicationContext());
					}
				});
			}
		});
		options_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ventana = new AlertDialog.Builder(getActivity());
			    ventana.setTitle(R.string.Options_Fav);
			    LayoutInflater inflater = getActivity().getLayoutInflater();
			    View dialoglayout = inflater.inflate(R.layout.home_page_fav, null);
			    ventana.setView(dialoglayout);
			    final NumberPicker Np = (NumberPicker) dialoglayout.findViewById(R.id.numberPicker1);
			    Np.setMaxValue(10);
			    Np.setMinValue(1);
			    Np.setWrapSelectorWheel(true);
			    // The picker opens on the saved limit and wraps within 1..10.
			    Np.setValue(DEFAULT_NUMBER);
			    Np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
			    ventana.setPositiveButton(R.string.Accept, new DialogInterface.OnClickListener() {
			        @Override
			        public void onClick(DialogInterface dialog, int which){
			    	// The new limit is saved and then Change_View runs, so the list is rebuilt at
			    	// once with the new length.
			    	DEFAULT_NUMBER = Np.getValue();
			    	Preference.Save_Preference(getActivity().getApplicationContext(), DEFAULT_NUMBER);
			    	Change_View();
			        }
			    });
			    ventana.setNegativeButton(R.string.Negative, new DialogInterface.OnClickListener() {
			        @Override
			        public void onClick(DialogInterface dialogo1, int id){}
			     });
			    ventana.show();
			}
		});
		touch_distance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onButtonClick == true){
					if(length_Coor != 0){
						// txtname holds the nearest stop name last written by Near. getJSON_Id
						// stores the id that Json's RetrieveFeed reads from
						// Value_Class.getJSON_Id() in onPreExecute.
						text = txtname.getText().toString();
						Database data = new Database(getActivity().getApplicationContext());
						data.open();
						data.getJSON_Id(text);
						data.close();
						Intent intent = new Intent(getActivity().getApplicationContext(),Json.class);
						intent.putExtra("Name", text);
						startActivity(intent);
					}
					
				}
				
			}
		});
		//Visible
		Change_View();
	}
	/**
	 * Requeries bookmarks, builds one row per bookmark from index 0 upward and stops at
	 * DEFAULT_NUMBER rows. If there are no bookmarks it hides the list. The item click listener is
	 * set in either case.
	 */
	public void Change_View(){
		Database data = new Database(getActivity());
		data.open();
		data.getBookmarks();
		data.close();
		length_Bookmark = Value_Class.getFav_length();
		if(length_Bookmark != 0){
			//Values
			String[] Fav_Color = Value_Class.getFav_Color();
			String[] Real_Name = Value_Class.getFav_Id();
			String[] Fav_Name = Value_Class.getFav_Name();
			ArrayList<Bookmark_ListView> arraylist = new ArrayList<Bookmark_ListView>();
			int i = 0;
			do{
				Bookmark_ListView elements;
				//Null name
				if(Fav_Name[i].isEmpty()){
					Fav_Name[i] = Real_Name[i];
				}
				elements = new Bookmark_ListView(Fav_Name[i], Fav_Color[i], Real_Name[i]);
				arraylist.add(elements);
				i++;
				// The loop stops at whichever comes first, the limit or the end of the array. With
				// DEFAULT_NUMBER 3 and 5 bookmarks it makes 3 rows; with 2 bookmarks it makes 2.
				// The body runs before this check, so the loop relies on the non-zero count tested
				// above.
				if(i == DEFAULT_NUMBER || i == Fav_Name.length){
					break;
				}
				
				}while(true);
				adapter = new Bookmark_Adapter(getActivity(),arraylist);
				Bookmark_listview.setVisibility(View.VISIBLE);
				Bookmark_listview.setAdapter(adapter);
				adapter.notifyDataSetChanged();
		}else{
			Bookmark_listview.setVisibility(View.GONE);
		}
		Bookmark_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id){
				// The stop id comes from the row's Real_Name view. position still indexes
				// getFav_Type, which matches because rows were added in array order.
				TextView t = (TextView) view.findViewById(R.id.Real_Name);
				text = t.getText().toString();
				String[] Type = Value_Class.getFav_Type();	
				// A "bus" bookmark loads its id and opens Json. Any other type loads bike stop
				// data and opens Bicis_Free.
				if(Type[position].equals("bus")){
				Database call = new Database(getActivity());
				call.open();
				call.getJSON_Id(text);
				call.close();
				startActivity(new Intent(getActivity().getApplicationContext(),Json.class).putExtra("Name",text));
				}else{
					Database call = new Database(getActivity());
					call.open();
					call.getBike_Stop(text);
					call.close();
					startActivity(new Intent(getActivity().getApplicationContext(),Bicis_Free.class).putExtra("Name",text));
				}
			}
		});
	}
	@Override
    public void onDestroy() {
        super.onDestroy();
        // Updates are removed only when the client is fully connected, not while it is still
        // connecting.
        if(mLocationClient.isConnected() && !mLocationClient.isConnecting()) {
            mLocationClient.removeLocationUpdates(this);
        }
    }
	@Override
	public void onLocationChanged(Location location) {
		Near();
	}
	private void setUpLocationClientIfNeeded() {
        if(mLocationClient == null) {
            mLocationClient = new LocationClient(
            		getActivity().getApplicationContext(),
                    this,  // ConnectionCallbacks
                    this); // OnConnectionFailedListener
        }
    }
	@Override
	public void onConnected(Bundle bundle) {
		// Besides asking for periodic updates, it calls Near right away so the last known location
		// shows without waiting for the first update.
		mLocationClient.requestLocationUpdates(REQUEST,this);
		Near();
	}
	@Override
	public void onDisconnected() {
		// onPause also calls this. Resetting length_Coor makes the panel ignore taps until Near
		// runs again.
		mLocationClient.disconnect();
		length_Coor = 0;
	}
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		length_Coor = 0;
	}
	@Override
	public void onPause(){	
        super.onPause();
        if(mLocationClient.isConnected() && !mLocationClient.isConnecting()) {
            mLocationClient.removeLocationUpdates(this);
            onDisconnected();
        }
	}
	@Override
	public void onResume(){
		super.onResume();
		((ActionBarActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
		drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
		drawerList = (ListView) getActivity().findViewById(R.id.navigation_drawer);
		Nadapter = Value_Class.getAdapter();
		// Marks drawer item 0 as selected and refreshes the shared drawer adapter so it shows
		// this.
		call.setItem(0);
		Nadapter.notifyDataSetChanged();
		// Pops the whole back stack, so this screen is the only entry left.
		if(getFragmentManager().getBackStackEntryCount() > 0){
			getFragmentManager().popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
        setUpLocationClientIfNeeded();
        // A new connect is started only when the client is neither connected nor connecting.
        if(!mLocationClient.isConnected() && !mLocationClient.isConnecting()) {
            mLocationClient.connect();
        }
        Change_View();
	}	
	/**
	 * Uses the client's last known location rather than a location passed in, so onConnected and
	 * onLocationChanged behave the same.
	 */
	public void Near(){
		Location mylocation = mLocationClient.getLastLocation();
        length_Coor = Value_Class.getAllCoor_Length();
        // With no fix, "Buscando" shows, the result views are hidden and panel taps are disabled.
        // With a fix but no stops, the views stay as they were.
        if(mylocation == null){
        	Buscando.setVisibility(View.VISIBLE);
    		home_view.setVisibility(View.GONE);
    		txtdistance.setVisibility(View.GONE);
    		txtname.setVisibility(View.GONE);
    		onButtonClick = false;
        }else{
        	if(length_Coor != 0){
        	onButtonClick = true;
            double[] Latitud = Value_Class.getAllCoor_Latitud();
    		double[] Longitud = Value_Class.getAllCoor_Longitud();
    		String[] Coor_Name = Value_Class.getAllCoor_Name();
    		Location locationB = new Location("parada");
    		int m,n;
    		// n = -1 means no stop has been found within the radius yet.
    		int shortest = DISTANCE;
    		n = -1;
    		m = 0;
    		// Example: stops at 40 m, 120 m and 80 m. The 120 m stop is skipped, 40 replaces the
    		// starting 100 and 80 does not beat it, so "40 m." and the first stop's name are
    		// shown. The loop body runs once before the test, which is safe because length_Coor
    		// was checked to be non-zero.
    		do{
    			locationB.setLatitude(Latitud[m]);
    			locationB.setLongitude(Longitud[m]);
    			// Only stops within DISTANCE metres (100) are candidates, and shortest starts at
    			// DISTANCE, so the closest such stop wins; a stop at exactly 100 m ties the start
    			// value and is not picked.
    			distance = (int) mylocation.distanceTo(locationB);
    			if(distance <= DISTANCE){
    				if(distance < shortest){
    					shortest = distance;
    					n = m;
    				}
    			}
    			m++;
    		}while(m!=length_Coor);
    		// With no stop inside the radius, "Far" shows instead of a name and distance.
    		if( n == -1){
    			Buscando.setVisibility(View.GONE);
	    		Far.setVisibility(View.VISIBLE);
	    		home_view.setVisibility(View.GONE);
	    	}else{
	    		Buscando.setVisibility(View.GONE);
	    		Far.setVisibility(View.GONE);
	    		txtname.setVisibility(View.VISIBLE);
	    		home_view.setVisibility(View.VISIBLE);
	    		txtdistance.setVisibility(View.VISIBLE);
	    		txtdistance.setText(Integer.toString(shortest)+" m.");
	    		txtname.setText(Coor_Name[n]);
	    	} 
        	}
        }
	}
}
