/*
 * Shows the bike stop names from Value_Class in a list; tapping one, when any network reports
 * connected, looks the stop up by name in the Database and opens Bicis_Free with that name as the
 * "Name" extra, otherwise it shows a toast. On resume it sets the action bar title and passes item
 * 2 to Value_Class before refreshing the shared navigation adapter.
 */
package com.velvabex.android;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

public class Bicis extends Fragment {
	
	private ListView bikes_list;
	public DrawerLayout drawerLayout;
	public ListView drawerList;
	private String []Name=new String[16];
    public Navigation_Adapter Nadapter;
	public Value_Class call= new Value_Class();

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		return inflater.inflate(R.layout.bicis, container, false);

	}

	public void onStart(){
		super.onStart();

		// The list is wired in onStart because getView() only returns the layout once onCreateView
		// has run; each start replaces the adapter and listener.
		bikes_list=(ListView)getView().findViewById(R.id.bikes);
		Name= Value_Class.getBikeStops();
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1,Name);
		bikes_list.setAdapter(adapter);

		bikes_list.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			public void onItemClick(AdapterView<?> parent, View Item,int position, long id){

				if (VerifyConection()){

					// The lookup runs before startActivity, so Bicis_Free's onCreate reads the
					// stop's coordinates and number from Value_Class only after it has finished.
					Database call= new Database(getActivity());
	    			call.open();
	    			call.getBike_Stop(Name[position]);
	    			call.close();
	    			startActivity(new Intent (getActivity().getApplicationContext(),Bicis_Free.class)
	    					.putExtra("Name", Name[position]));

				}else{

					Toast.makeText(getActivity(),getResources().getString(R.string.Conection),Toast.LENGTH_SHORT).show();
				}
				
			}

		});
		
	}

	public void onResume(){
		super.onResume();
		
		((ActionBarActivity)getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.Bikes));
		
		    drawerLayout=(DrawerLayout)getActivity().findViewById(R.id.drawer_layout);
			drawerList=(ListView)getActivity().findViewById(R.id.navigation_drawer);
			Nadapter= Value_Class.getAdapter();
			// setItem(2) comes before notifyDataSetChanged so the shared drawer adapter redraws
			// with the new value.
			call.setItem(2);
			Nadapter.notifyDataSetChanged();

		
	}
	
	public boolean VerifyConection(){
		boolean conection=false;
		ConnectivityManager connec = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo[] redes = connec.getAllNetworkInfo();
	    // With no break, every network is checked: one CONNECTED entry gives true, and an empty
	    // array gives false.
	    for (int i = 0; i < redes.length; i++) {
	            if (redes[i].getState() == NetworkInfo.State.CONNECTED) {
	                    conection=true;
	            }
	    }
		
		return conection;
	}
	

}
