/*
 * Shows bus stops and bike stations within a chosen radius of the device, both as map markers and
 * as a list sorted by distance. A LocationClient is connected in onStart and onResume. It drives
 * onConnected and onLocationChanged, and both call Near(). Near() reads stop coordinates from
 * static Value_Class arrays, keeps those within DISTANCE metres, and rebuilds the markers and the
 * list adapter. The map reference is static: it is reset to null in onPause, onDestroyView and
 * onDestroy, and setUpMapIfNeeded fetches it again. Tapping a row opens a bus or bike detail
 * screen, but only when a network is connected; the options menu opens a dialog that changes the
 * radius.
 */
package com.velvabex.android;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The fragment itself receives location fixes and both connection callbacks, since
 * setUpLocationClientIfNeeded passes this for each.
 */
@SuppressLint("InflateParams")
public class Near_me extends Fragment implements LocationListener,
        GooglePlayServicesClient.ConnectionCallbacks,
        GooglePlayServicesClient.OnConnectionFailedListener {
	public DrawerLayout drawerLayout;
	public ListView drawerList;
	private LocationClient mLocationClient;
	/**
	 * Static, so it is shared by every instance of this fragment; each lifecycle reset to null
	 * makes setUpMapIfNeeded look the map up again.
	 */
	private static GoogleMap NearMe_Map;
	/**
	 * Radius in metres, compared against the truncated int distance; it is 250 until the dialog's
	 * Accept button stores the seek bar progress.
	 */
	private int DISTANCE = 250;
	private Near_me_Adapter adapter;
	private ListView Near_List;
	private ArrayList<Near_me_ListView> arraylist;
	private Near_me_ListView elements;
	private String text;
	private int length;
	private int distance;
	/**
	 * One shared request for high-accuracy fixes every 500 ms, at most every 16 ms; each fix
	 * reaches onLocationChanged and so rebuilds the whole list.
	 */
	private static final LocationRequest REQUEST = LocationRequest
			.create().setInterval(500).setFastestInterval(16)
			.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
	/**
	 * Instance used for setState_Near and setItem; the stop coordinates come from Value_Class
	 * static getters instead.
	 */
	private Value_Class call = new Value_Class();
	private TextView Distance_Text;
	private SeekBar Distance_Seekbar;
	public Navigation_Adapter Nadapter;
	private RelativeLayout Near_Text;
	private AlertDialog.Builder ventana;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		View v = inflater.inflate(R.layout.near_me, container, false);

		// Also called from onStart and onResume, because the map may still be null here or be
		// reset later by onPause.
		setUpMapIfNeeded();

		return v;
	}

	@Override
	public void onStart() {
		super.onStart();

		setMenuVisibility(true);
		setHasOptionsMenu(true);
		
		// Marks this screen active in Value_Class; onPause sets it back to false.
		call.setState_Near(true);

		setUpMapIfNeeded();
		setUpLocationClientIfNeeded();
		if (!mLocationClient.isConnected()) {
			mLocationClient.connect();
		}
		
		// getMap may return null, as setUpMapIfNeeded allows.
		if (NearMe_Map != null) {
			NearMe_Map.getUiSettings().setZoomControlsEnabled(true);
			// Panning is turned off while zoom buttons stay on, so the view stays centred on the
			// camera position set in onConnected or Near().
			NearMe_Map.getUiSettings().setScrollGesturesEnabled(false);
		}
		// Near() and onConnected depend on these views and on arraylist, so they are created
		// before any location callback can rebuild the list.
		Near_List = (ListView) getView().findViewById(R.id.Near_List);
		Near_Text = (RelativeLayout) getView().findViewById(R.id.Near_text);
		arraylist = new ArrayList<Near_me_ListView>();
		
		Near_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
								
				// The type text is the third Near_me_ListView argument that Near() sets, "bus" or
				// "bike", and it decides which detail activity opens.
				TextView typeView = (TextView) view.findViewById(R.id.Near_Type);
				String type = typeView.getText().toString();
				TextView textView = (TextView) view.findViewById(R.id.Near_Nombre);
				text = textView.getText().toString();
				boolean conection = VerifyConection();
				//Si hay conexion a internet va a la actividad que es
				if (conection == true){
					//Si es de autobuses
					if (type.equals("bus")){
						// A Database lookup by stop name runs before the Json activity starts, and
						// the same name is passed as the "Name" extra.
						Database call = new Database(getActivity().getApplicationContext());
						call.open();
						call.getJSON_Id(text);
						call.close();
						startActivity(new Intent(getActivity().getApplicationContext(), Json.class).putExtra("Name", text));
					} 
					//Si es de bicicletas
					else {
						// Any type other than "bus" is treated as a bike station.
						Database call = new Database(getActivity().getApplicationContext());
						call.open();
						call.getBike_Stop(text);
						call.close();
						startActivity(new Intent(getActivity().getApplicationContext(), Bicis_Free.class).putExtra("Name", text));
					}
			        
				} else {
					//No hay conexion. Mostrar la alerta de que no hay internet
					Toast.makeText(getActivity(), getResources().getString(R.string.Conection),
							Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
		//Listener del boton de ir a mi ubicacion
		if (NearMe_Map != null)
			NearMe_Map.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
			
				@Override
				public boolean onMyLocationButtonClick() {
					// Returning true consumes the click, so the map's default recentring is
					// replaced by a rebuild of markers and list.
					Near();
					return true;
				}
			});
		
	}
	
    /**
     * Reports true if any network from getAllNetworkInfo is in the CONNECTED state; with no
     * networks, the loop never runs and the result is false.
     */
    public boolean VerifyConection() {
        boolean conection = false;
        ConnectivityManager connec = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] redes = connec.getAllNetworkInfo();

        //Comprobar las redes del dispositivo
        for (int i=0; i<redes.length; i++) {
            if (redes[i].getState() == NetworkInfo.State.CONNECTED){
            	conection=true;
            }
        }
        return conection;
    }


	@Override
	public void onResume() {
		super.onResume();
		
		// Crear el mapa
		setUpMapIfNeeded();
		setUpLocationClientIfNeeded();
		// isConnecting is checked as well, so no second connect is issued while the one started in
		// onStart is pending.
		if (!mLocationClient.isConnected() && !mLocationClient.isConnecting()) {
			mLocationClient.connect();
		}

		//Refrescar el Navigation Drawe
		drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
		drawerList = (ListView) getActivity().findViewById(R.id.navigation_drawer);
		// The drawer adapter is static in Value_Class; setItem(5) is stored before
		// notifyDataSetChanged so that the redrawn drawer reflects it.
		Nadapter = Value_Class.getAdapter();
		call.setItem(5);
		Nadapter.notifyDataSetChanged();
		((ActionBarActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.Paradas_cercanas));
	}
	

	@Override
	public void onLocationChanged(Location location) {
		// The passed location is not used; Near() reads getLastLocation itself.
		Near();
	}

	@Override
	public void onConnected(Bundle bundle) {
		// Updates are requested before the first Near(), so later fixes keep the list current.
		mLocationClient.requestLocationUpdates(REQUEST, this);

		// Centrar el mapa
		try {
			// If there is no last fix, getLatitude throws; the empty catch then leaves the camera
			// where it was.
			Location location = mLocationClient.getLastLocation();
			NearMe_Map.moveCamera(CameraUpdateFactory
					.newLatLngZoom(
							new LatLng(location.getLatitude(), location
									.getLongitude()), 15));
		} catch (Exception e) {
			
		}

		// Once connected the empty-text panel gives way to the list.
		if (Near_Text.getVisibility() == View.VISIBLE) {
			Near_Text.setVisibility(View.GONE);
			Near_List.setVisibility(View.VISIBLE);
		}
		
		// The list is built at once, without waiting for the first update.
		Near();
	}

	@Override
	public void onDisconnected() {
		// Updates are removed before disconnecting; onPause and onDestroy call this directly.
		mLocationClient.removeLocationUpdates(this);
		mLocationClient.disconnect();
	}

	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflates the menu whose distance item is handled in onOptionsItemSelected.
		getActivity().getMenuInflater().inflate(R.menu.near_me, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		switch (item.getItemId()) {

		// Opens the radius dialog; Near() is re-run only if the user accepts.
		case R.id.distance:
			Dialog();
			result = true;
			break;

		default:
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {

	}

	@Override
	public void onPause() {
		super.onPause();
		// Disconnecting here stops location updates, and a connection still under way, while the
		// fragment is not visible; onResume connects again.
		if (mLocationClient.isConnected() || mLocationClient.isConnecting()) {
			this.onDisconnected();
		}
		// Dropping the static map makes setUpMapIfNeeded fetch it again on resume.
		NearMe_Map = null;
		
		call.setState_Near(false);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		NearMe_Map = null;
		if (mLocationClient.isConnected() && !mLocationClient.isConnecting()) {
			this.onDisconnected();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		NearMe_Map = null;
	}

	/**
	 * Builds the radius dialog: the seek bar starts at the current DISTANCE, the label tracks the
	 * bar live, and only Accept changes DISTANCE, so cancelling keeps the old radius.
	 */
	public void Dialog() {

		ventana = new AlertDialog.Builder(getActivity());
		ventana.setTitle(R.string.Change_Distance);

		View dialoglayout = getActivity().getLayoutInflater().inflate(
				R.layout.near_me_dialog, null);
		ventana.setView(dialoglayout);

		Distance_Seekbar = (SeekBar) dialoglayout
				.findViewById(R.id.distance_seekbar);
		Distance_Text = (TextView) dialoglayout
				.findViewById(R.id.distance_text);
		Distance_Text.setText(DISTANCE + " m ");
		Distance_Seekbar.setProgress(DISTANCE);

		Distance_Seekbar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						Distance_Text.setText(progress + " m ");
					}
				});

		ventana.setPositiveButton(R.string.Accept,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// For example, progress 400 sets DISTANCE to 400, and Near() then keeps
						// stops whose truncated distance is at most 400 m.
						DISTANCE = Distance_Seekbar.getProgress();
						Near();
					}
				});

		ventana.show();
	}

	@SuppressWarnings("null")
	public void Near() {

		// The list, adapter and markers are emptied before the location is checked, so a missing
		// fix leaves an empty list and a cleared map.
		arraylist.clear();
		adapter = new Near_me_Adapter(getActivity(), arraylist);
		Near_List.setAdapter(adapter);

		NearMe_Map.clear();

		try {

			Location mylocation = mLocationClient.getLastLocation();

			// With no last fix, nothing more happens and the visibility set earlier is kept.
			if (mylocation != null) {

				Near_List.setVisibility(View.VISIBLE);
				Near_Text.setVisibility(View.GONE);

				// The name and coordinate arrays are parallel, and the same index i reads one stop
				// from each.
				length = Value_Class.getAllCoor_Length();
				double[] endLatitud = Value_Class.getAllCoor_Latitud();
				double[] endLongitud = Value_Class.getAllCoor_Longitud();
				String[] Coor_Name = Value_Class.getAllCoor_Name();

				Location locationB = new Location("parada");

				double[] endLatitud_B = Value_Class.getBikeLat();
				double[] endLongitud_B = Value_Class.getBikeLng();
				String[] Coor_Name_B = Value_Class.getBikeStops();

				Location locationBike = new Location("bikes");
				
				// Stays -1 unless at least one bus stop or bike station falls within the radius.
				int found = -1;
				
				int i = 0;
				
				// A single pass walks the bus stop indexes; the bike arrays share the counter i.
				do {
					locationB.setLatitude(endLatitud[i]);
					locationB.setLongitude(endLongitud[i]);

					// distanceTo returns metres as a float, and the cast truncates, so 250.9 m
					// becomes 250 and passes the default radius.
					distance = (int) mylocation.distanceTo(locationB);

					if (distance <= DISTANCE) {
						NearMe_Map.addMarker(new MarkerOptions()
						.position(new LatLng(endLatitud[i], endLongitud[i]))
						.title(Coor_Name[i]));

						elements = new Near_me_ListView(
								Coor_Name[i], Integer.toString(distance), "bus");
						arraylist.add(elements);
						
						found = 1;
					} 
					
					// Bike stations are checked only while i is at most 15, that is, indexes 0 to
					// 15 within the same pass.
					if (i <= 15) {
						locationBike.setLatitude(endLatitud_B[i]);
						locationBike.setLongitude(endLongitud_B[i]);

						distance = (int) mylocation.distanceTo(locationBike);

						if (distance <= DISTANCE) {
							NearMe_Map.addMarker(new MarkerOptions().position(new LatLng(endLatitud_B[i], endLongitud_B[i]))
									.title(Coor_Name_B[i])
									.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));

							elements = new Near_me_ListView(
									Coor_Name_B[i], Integer.toString(distance), "bike");
							arraylist.add(elements);
							
							found = 1;
						} 
					}
					
					i++;
				
				} while (i != length);

				// Sorts nearest first by parsing the stored distance strings back to ints; for
				// example, 120 against 80 gives 40, so 80 comes first. Collections.sort is stable,
				// so equal distances keep their bus-then-bike order.
				Collections.sort(arraylist, new Comparator<Near_me_ListView>() {

					@Override
					public int compare(Near_me_ListView lhs,
							Near_me_ListView rhs) {
						int a = Integer.parseInt(lhs.getDistancia());
						int b = Integer.parseInt(rhs.getDistancia());
						return a - b;
					}
				});

				// A new adapter is set so the list shows the sorted contents.
				adapter = new Near_me_Adapter(getActivity(), arraylist);
				Near_List.setAdapter(adapter);

				// With nothing in range, the list is hidden and the text panel shows the No_Near
				// message.
				if (found == -1) {
					Near_List.setVisibility(View.GONE);
					Near_Text.setVisibility(View.VISIBLE);
					((TextView) getView().findViewById(R.id.textView1)).setText(R.string.No_Near);
				}
				
				if (found == 1) {
					Near_List.setVisibility(View.VISIBLE);
					Near_Text.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			// Any exception during the scan moves the camera to a fixed point at zoom 15 and shows
			// the text panel instead of the list.
			NearMe_Map.moveCamera(CameraUpdateFactory
					.newLatLngZoom(new LatLng(43.46184, -3.809943), 15));

			Near_List.setVisibility(View.GONE);
			Near_Text.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The map is looked up from the child SupportMapFragment only while the static reference is
	 * null; getMap can return null, so the my-location layer is enabled only when a map exists,
	 * and callers check for null too.
	 */
	private void setUpMapIfNeeded() {
		if (NearMe_Map == null) {
			NearMe_Map = ((SupportMapFragment) getChildFragmentManager()
					.findFragmentById(R.id.NearMe_Map)).getMap();
		}

		if (NearMe_Map != null) {
			NearMe_Map.setMyLocationEnabled(true);
		}
	}

	/**
	 * The client is created once per fragment instance, with this as both callbacks, and later
	 * connect calls reuse it.
	 */
	private void setUpLocationClientIfNeeded() {
		if (mLocationClient == null) {
			mLocationClient = new LocationClient(getActivity()
					.getBaseContext(), this, this);
		}
	}
}
