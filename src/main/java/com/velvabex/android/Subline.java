/*
 * Lists the stop names of one route, chosen by the int "i" in the fragment arguments, and opens
 * the Json screen for the stop the user taps. onStart rebuilds the list each time the fragment
 * starts: it reads the route table from Value_Class, looks up each stop through the database and
 * reads its name back from Value_Class, then restores the list position saved on the last click.
 * Taps go ahead only when some network is connected. onResume paints the action bar with the color
 * string held by Value_Class.
 */
package com.velvabex.android;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class Subline extends Fragment { 
    												
    /**
     * Callers must pass a bundle holding "i"; with null arguments, onStart fails when it calls
     * getInt on them.
     */
    public static Subline newInstance( Bundle args ) {
                                                    	 
        Subline f = new Subline();
        if ( args != null )
            f.setArguments(args);
               
        return f;
        
    }
    
    public ListView Sublist;
    public ArrayAdapter<String> mAdapter;
    public ArrayList<String> Sublines;
	public int i = 0,j = 0, position;
	public Value_Class call = new Value_Class();
	public String text;
	public String[][] Routes = null;
	public boolean nulo = false;
    
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState ) {
    	
        return inflater.inflate(R.layout.subline, container, false);
    }
    
    
    
    @Override
    public void onStart() {
   		super.onStart();
   		
   		i = getArguments().getInt("i");
   		
   		Routes = Value_Class.getAllRoutes();
   		
   		Database data = new Database(getActivity().getApplicationContext());
   		
   		data.open();
   		
   		Sublist = (ListView) getView().findViewById(R.id.Subline_listview);
   		
   		Sublines= new ArrayList<String>();
   		j = 0;
   		nulo = false;
   		
   		// Collect the stop names of route i until the first empty slot or the row's end
   		do{
   		
   			// Because the body runs before the test, Routes[i] must have at least one slot. For
   			// example, Routes[i] = {"A","B",null,"C"} adds the names for A and B, stops at the
   			// null with j at 3, and never reaches C.
   			if (Routes[i][j] == null) {
   			nulo = true;
   		
   		}else{
   	   		// The name added next is read from Value_Class right after this lookup for the same
   	   		// stop, so the two calls must stay in this order.
   	   		data.getName_Stops(Routes[i][j]);
   		   	Sublines.add(Value_Class.getStop_Name());
   		}
   			j++;
			}while (nulo == false && j!=Routes[i].length);   			
  		
		

		mAdapter = new ArrayAdapter<String>(getView().getContext(),android.R.layout.simple_list_item_1,Sublines);
		Sublist.setAdapter(mAdapter);
		position = Value_Class.getList_Pos2();
		// A saved position of 0 needs no selection because the list already starts at the top.
		if (position != 0){
			Sublist.setSelection(position);
		}
		
   		data.close();
   		
   		Sublist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
   	        @Override
   	        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
   	        	
   	        	boolean conection = VerifyConection();
   	        	if (conection){
   	        	
   	        	text = Sublist.getItemAtPosition(position).toString();
   	        	
   	        	Database data = new Database(getActivity().getApplicationContext());
   	   	    	data.open();
   	   	    	
   	        	// The lookup runs and the database closes before Json starts, and the tapped name
   	        	// is also passed as the "Name" extra.
   	        	data.getJSON_Id(text);
   	        	data.close();
   	        	
   	        	// Saving the tapped position lets the next onStart scroll back to it.
   	        	call.setListPosition2(position);
   	        	
   	        	Intent intent = new Intent(getActivity().getApplicationContext(), Json.class);
   	        	intent.putExtra("Name",text);
   	        	startActivity(intent);
   	        	
   	        }else{
   	        	
   	        	Toast.makeText(getActivity(), getResources().getString(R.string.Conection), Toast.LENGTH_SHORT).show();

   	        }
   	        	}  	     
   	    });
   		 		
    }
    
    
public boolean VerifyConection(){
	
	boolean cx = false;
	ConnectivityManager connec = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo[] redes = connec.getAllNetworkInfo();

    // Returns true if any network reports CONNECTED; with no networks the loop does not run and
    // the result stays false.
    for (int i = 0; i < redes.length; i++) {
        if (redes[i].getState() == NetworkInfo.State.CONNECTED) {
          cx = true; 
        }
     }
   return cx; 
  }
		    
    
    @Override
    public void onResume(){
    	// After the base call, the action bar takes the color string from Value_Class, and
    	// Color.parseColor throws IllegalArgumentException for a string it cannot parse.
    	super.onResume();
    	((ActionBarActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(Value_Class.getColor())));
    }
    
    
}
