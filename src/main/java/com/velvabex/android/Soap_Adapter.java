/*
 * Binds each Soap_ListView in the supplied list to a row inflated from json_listview, showing a
 * name and two arrival entries, each with a time and a distance. getView turns each time into a
 * message: a negative value becomes the No_Time text and hides that entry's distance, 0 becomes
 * the Inminent text, 1 uses the singular minuto string, and larger values use minutos. The count,
 * items and ids all come from searchList, which is the list passed in, not a copy of it.
 */
package com.velvabex.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Soap_Adapter extends BaseAdapter {
	
	protected Activity activity;
	protected List <Soap_ListView> searchList=null;
	protected String Ruta,time1,time2;
	protected String msg,msg2;
	/**
	 * Row views are held in fields and reassigned on every getView call, so they point at the row
	 * currently being bound.
	 */
	protected TextView Nombre,Tiempo1,Tiempo2,Distancia1,Distancia2;
	private ArrayList <Soap_ListView> arraylist;
	
	
	public Soap_Adapter(Activity activity, ArrayList <Soap_ListView> searchList) {
        super();
        this.activity = activity;
        this.searchList = searchList;
        this.arraylist = new ArrayList<Soap_ListView>();
        this.arraylist.addAll(searchList);
    }

    @Override
    public int getCount() {
        return searchList.size();
    }

	@Override
    public Object getItem(int position) {
        return searchList.get(position);
    }

	@Override
    public long getItemId(int position) {
        // Rows built with the constructor that takes no id report 0 here.
        return searchList.get(position).getId();
    }

    @SuppressLint("InflateParams")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
 
        // A recycled row is reused as it is; only a null convertView is inflated fresh, with no
        // parent.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.json_listview, null);
 
        }
 
        Soap_ListView list = searchList.get(position);
 
    	Nombre   = (TextView) v.findViewById(R.id.Json_Numero);
    	Tiempo1   = (TextView) v.findViewById(R.id.Json_Tiempo1);
    	Distancia1 = (TextView) v.findViewById(R.id.Json_Distancia1);
    	Tiempo2 = (TextView) v.findViewById(R.id.Json_Tiempo2);
    	Distancia2 = (TextView) v.findViewById(R.id.Json_Distancia2);
    	
    	// tiempo1 is parsed to int by its getter and turned back into text here, while tiempo2
    	// stays a string, so a non-numeric tiempo2 makes the parseInt below throw
    	// NumberFormatException.
    	time1 = Integer.toString(list.getTiempo1());
    	time2 = list.getTiempo2();
    	
    	int intTiempo1 = Integer.parseInt(time1);
    	int intTiempo2 = Integer.parseInt(time2);
    
    	// A negative time shows the No_Time text and hides that row's distance; a valid one shows it
    	// again on a recycled row.
    	if (intTiempo1 < 0){
    		msg = activity.getString(R.string.No_Time);
    		Distancia1.setVisibility(View.GONE);
    		Nombre.setText(list.getNombre());
    		Tiempo1.setText(msg);
    	}else{
    		
        	// time1 comes from Integer.toString, so this string test matches exactly when
        	// intTiempo1 is 0.
        	if (time1.equals("0")){
        		msg = activity.getString(R.string.Inminent);
        	}
    		
        	else if (intTiempo1 == 1){
        		// For example, tiempo1 "1" shows "1 " plus the minuto string, and "12" shows "12 "
        		// plus the minutos string.
        		msg = time1 + " " + activity.getString(R.string.minuto);
        	}else{
        		msg = time1 + " " + activity.getString(R.string.minutos);
        }
    	
    	Nombre.setText(list.getNombre());
    	Tiempo1.setText(msg);
    	Distancia1.setText(list.getDistancia1());
    	Distancia1.setVisibility(View.VISIBLE);
    	
    	}
    	
    	
    	
    	// The second entry follows the same rules as the first, and the name is set again in this
    	// negative branch.
    	if (intTiempo2 < 0){
    		msg2 = activity.getString(R.string.No_Time);
    		Nombre.setText(list.getNombre());
    		Distancia2.setVisibility(View.GONE);
    		Tiempo2.setText(msg2);
    	}else{
    	
    		if (intTiempo2 == 0){
    			msg2 = activity.getString(R.string.Inminent);
    		}
        	
    		else if (intTiempo2 == 1){
        		msg2 = time2 + " " + activity.getString(R.string.minuto);
        	}else{
        		msg2 = time2 + " " + activity.getString(R.string.minutos);
        	}
        	Tiempo2.setText(msg2);
        	Distancia2.setText(list.getDistancia2());
        	Distancia2.setVisibility(View.VISIBLE);
    	}
       return v;
       

		
    }
	


	
}
