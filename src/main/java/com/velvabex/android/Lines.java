/*
 * Shows the transit lines as a list and opens a line's details on tap. onStart builds the rows
 * from parallel arrays in Value_Class and restores the last stored scroll position. A tap loads
 * that line's routes through Database, stores the tapped position in Value_Class and starts
 * Lines_details. onResume marks drawer entry 4 as current in the shared Navigation_Adapter.
 */
package com.velvabex.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class Lines extends Fragment {
	
	private ListView lines_listview;
	private int position;
	private int Lines_Length, i;
    
    public DrawerLayout drawerLayout;
    public ListView drawerList;
    public Navigation_Adapter adapter;

	/**
	 * Instance used only to call Value_Class setters; the getters in this class are called
	 * statically.
	 */
	public Value_Class call = new Value_Class();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.lines, container, false);		
		return view;
	}
	
	@Override
	public void onStart(){
		super.onStart();
		
		//ListView Declaration
		lines_listview = (ListView)getView().findViewById(R.id.lines_listview);
				
		//Vectors Declaration
		Lines_Length = Value_Class.getLine_Length();
		String[] Line_Color = Value_Class.getLine_Color();
		String[] Line_Name = Value_Class.getLine_Name();
		String[] Line_Number = Value_Class.getLine_Number();
		
		//Set the values in the Custom ListView
		ArrayList<Lines_listview> arraylist = new ArrayList<Lines_listview>();
		i = 0;
		// The body runs before the test, so Lines_Length must be at least 1, and each of the three
		// arrays needs that many entries; index i pairs the same line across them.
		do {
			Lines_listview elements = new Lines_listview(Line_Number[i], Line_Name[i], Line_Color[i]);
			arraylist.add(elements);
			i = i + 1;
		} while (i != Lines_Length);
		
		Lines_Adapter adapter = new Lines_Adapter(getActivity(), arraylist);
		
		lines_listview.setAdapter(adapter);
		
		//Return to the selected position
		position = Value_Class.getList_Pos();
		// A stored position of 0 means the top of the list, so setSelection is skipped;
		// MainActivity resets the position to 0 when the Lines drawer entry is picked.
		if (position != 0){
			lines_listview.setSelection(position);
		}
		
		
		//Add the onclicklistener the every item of the ListView
		lines_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				Database data = new Database(getActivity().getApplicationContext());
				data.open();
				TextView text = (TextView)view.findViewById(R.id.Nombre);
				String linea = text.getText().toString();
				data.getAll_Routes(linea);
				data.close();
				
				// Saved so that the next onStart scrolls back to this row.
				call.setListPosition(position);
				
				startActivity(new Intent(getActivity(), Lines_details.class));
				
			}
		});
		
	}
	
	@Override
    public void onResume() {
		((ActionBarActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.Lineas));
				
		drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
		drawerList = (ListView) getActivity().findViewById(R.id.navigation_drawer);
		adapter = Value_Class.getAdapter();
		// Index 4 is the Lines entry in the drawer order built by MainActivity;
		// notifyDataSetChanged redraws the rows so Navigation_Adapter shows it in bold.
		call.setItem(4);
		adapter.notifyDataSetChanged();
		
        super.onResume();
    }
	
}
