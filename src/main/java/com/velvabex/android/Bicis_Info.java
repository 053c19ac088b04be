/*
 * Fetches one station by number with an HTTP GET that asks for JSON, reads the body into a string
 * and pulls out two fields. It returns a shared static array of {available_bike_stands,
 * available_bikes}, with empty strings when either step fails.
 */
package com.velvabex.android;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class Bicis_Info {
	private static String URL2="?contract=Santander&apiKey=YOUR_API_KEY";
	/**
	 * The response of the current call. When the request throws IOException, it is emptied, the
	 * empty string fails to parse and both fields become "".
	 */
	private static String result="";
	/**
	 * The same array is overwritten and returned on every call.
	 */
	private static String []resultado=new String[2];
	
	public static String [] main(String num){

		try {
			// The "bikes.url" system property replaces the default base, and the number and query
			// follow it, so num "5" gives base + "5?contract=...".
			URL url= new URL(System.getProperty("bikes.url", "https://api.jcdecaux.com/vls/v1/stations/")+num+URL2);
			HttpURLConnection urlConnection= (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setRequestProperty("accept", "application/json");
			urlConnection.connect();
			InputStream inputStream=urlConnection.getInputStream();
			result=convertInputStreamToString(inputStream);
			
			
		} catch (IOException e) {
			result="";

		}
		try {
			
			// getString also returns numeric values as text, and a missing key throws
			// JSONException, which blanks both slots.
			JSONObject jsonObj= new JSONObject(result);
			resultado[0]=jsonObj.getString("available_bike_stands");
			resultado[1]=jsonObj.getString("available_bikes");
			
		} catch (JSONException e) {
			e.printStackTrace();
			resultado[0]="";
			resultado[1]="";
		}
		return resultado;
		
	
	}
	
	static String convertInputStreamToString(InputStream inputStream) throws IOException{

		// readLine drops line breaks, so the lines are joined with no separator.
		BufferedReader bufferedReader= new BufferedReader( new InputStreamReader(inputStream));
		String result="";
		String line="";
		while((line = bufferedReader.readLine()) != null)
			result += line;

		inputStream.close();
		return result;

	}
}
