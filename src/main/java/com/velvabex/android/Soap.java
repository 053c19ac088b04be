/*
 * Fetches the arrivals JSON for one stop with an HTTP GET and matches each entry's line against
 * the lines known to serve that stop. It writes five parallel arrays plus a row count into
 * Value_Class. On any I/O or JSON error, only the count is reset to 0.
 */
package com.velvabex.android;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the arrivals service for the stop Value_Class.getJSON_Id() and fills one row per line of
 * Value_Class.getBus_FromStop(); a line with no bus left gets "-1" as its times.
 */
public class Soap {
	public static void main(){
		Value_Class values = new Value_Class();
		try {
			// The base address can be overridden by the arrivals.url system property; the stop
			// number is appended as the last path segment.
			URL url = new URL(System.getProperty("arrivals.url", "http://127.0.0.1:8080/arrivals/")+Value_Class.getJSON_Id());
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setRequestProperty("accept", "application/json");
			String result = Bicis_Info.convertInputStreamToString(urlConnection.getInputStream());
			JSONArray arrivals = new JSONObject(result).getJSONArray("arrivals");
			//Rows
			int length = Value_Class.getBus_FromStop_Length();
			String[] Lines = Value_Class.getBus_FromStop();
			String[] Tiempo1 = new String[length];
			String[] Distancia1 = new String[length];
			String[] Tiempo2 = new String[length];
			String[] Distancia2 = new String[length];
			for(int i = 0; i < length; i++){
				Tiempo1[i] = "-1";
				Distancia1[i] = "0";
				Tiempo2[i] = "-1";
				Distancia2[i] = "0";
				for(int j = 0; j < arrivals.length(); j++){
					JSONObject bus = arrivals.getJSONObject(j);
					// Every matching entry overwrites the row, so if the service lists a line
					// twice, the last entry wins. For example, minutes [0, 2] and distances [0,
					// 500] give times "0" and "2" and distances "0" and "500".
					if(bus.getString("line").equals(Lines[i])){
						JSONArray minutes = bus.getJSONArray("minutes");
						JSONArray distances = bus.getJSONArray("distances");
						// An empty minutes or distances array makes getInt(0) throw JSONException,
						// which drops every row by setting the count to 0.
						Tiempo1[i] = String.valueOf(minutes.getInt(0));
						Distancia1[i] = String.valueOf(distances.getInt(0));
						if(minutes.length() > 1){
							Tiempo2[i] = String.valueOf(minutes.getInt(1));
							Distancia2[i] = String.valueOf(distances.getInt(1));
						}
					}
				}
			}
			values.setJson_Etiqueta(Lines);
			values.setJson_Tiempo1(Tiempo1);
			values.setJson_Distancia1(Distancia1);
			values.setJson_Tiempo2(Tiempo2);
			values.setJson_Distancia2(Distancia2);
			values.setJson_length(length);
		} catch (IOException | JSONException e) {
			// no service or an unreadable answer: Json keeps its no_time layout
			values.setJson_length(0);
		}
	}
}
