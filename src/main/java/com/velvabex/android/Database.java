/*
 * Wraps one SQLite file. createDataBase runs the shipped statements once, and open sets the db
 * field that every query and write uses. Each getter runs SQL, turns the rows into strings through
 * Query, then splits them into parallel column arrays stored in Value_Class. Lookups by name or
 * number take the first matching row, so they expect the key to exist. Writes go straight through
 * execSQL with bound arguments.
 */
package com.velvabex.android;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Stops, bike stations, lines, routes and favourites. The data ships as assets/database.sql and is
 * loaded once by createDataBase; each query fills Value_Class, which the callers read right after.
 */
public class Database extends SQLiteOpenHelper {

	private static final String DB_NAME = "velvabex.db";
	private Context context;
	private SQLiteDatabase db;
	private Value_Class call = new Value_Class();

	public Database(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// Only on the first launch: runs the shipped SQL, one statement per ";" at line end
	public void createDataBase() throws IOException {
		// The check must come before open(), because getWritableDatabase creates the file and
		// would make this and every later launch skip the load.
		if (context.getDatabasePath(DB_NAME).exists()) return;
		BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("database.sql"), "UTF-8"));
		open();
		// A single transaction around all the statements makes the whole load one commit instead
		// of one per statement.
		db.beginTransaction();
		String line, sql = "";
		while ((line = reader.readLine()) != null) {
			// Lines accumulate until one ends in ";", so a statement may span several lines; any
			// text after the last ";" is never run.
			sql = sql + line + "\n";
			if (line.endsWith(";")) {
				db.execSQL(sql);
				sql = "";
			}
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		reader.close();
		close();
	}

	public void open() {
		db = getWritableDatabase();
	}

	// Rows of a query as strings (reals through getDouble, as getString may round them)
	private String[][] Query(String sql, String... args) {
		Cursor c = db.rawQuery(sql, args);
		// The array is sized from getCount before iterating; a query with no rows gives a
		// zero-length array, which the column helpers pass on as empty arrays.
		String[][] rows = new String[c.getCount()][c.getColumnCount()];
		for (int i = 0; c.moveToNext(); i++)
			for (int j = 0; j != rows[i].length; j++)
				rows[i][j] = c.getType(j) == Cursor.FIELD_TYPE_FLOAT ? Double.toString(c.getDouble(j)) : c.getString(j);
		c.close();
		return rows;
	}

	private String[] Column(String[][] rows, int j) {
		String[] col = new String[rows.length];
		for (int i = 0; i != rows.length; i++) col[i] = rows[i][j];
		return col;
	}

	private double[] Coor(String[][] rows, int j) {
		double[] col = new double[rows.length];
		// Parses the text Query produced with Double.toString; for example, a stored 1.5 comes
		// back as "1.5" and parses to 1.5 again.
		for (int i = 0; i != rows.length; i++) col[i] = Double.parseDouble(rows[i][j]);
		return col;
	}

	//Stops and bikes
	public void getAllStops() {
		String[][] bus = Query("SELECT name, number FROM stops ORDER BY CAST(number AS INTEGER)");
		String[][] bike = Query("SELECT name, number FROM bikes ORDER BY number");
		// Bus stops come first, in numeric order so that "10" follows "9", then bike stations.
		// With 3 stops and 2 stations, indices 3 and 4 take bike[0] and bike[1] and are typed
		// "bike".
		int length = bus.length + bike.length;
		String[] Name = new String[length], Number = new String[length], Type = new String[length];
		for (int i = 0; i != length; i++) {
			String[] row = i < bus.length ? bus[i] : bike[i - bus.length];
			Name[i] = row[0];
			Number[i] = row[1];
			Type[i] = i < bus.length ? "bus" : "bike";
		}
		call.setAllStopName(Name);
		call.setAllStopNumber(Number);
		call.setAllType(Type);
		call.setAllength(length);
	}

	public void getAllCoor() {
		String[][] rows = Query("SELECT name, lat, lng FROM stops ORDER BY CAST(number AS INTEGER)");
		call.setAllCoor_Name(Column(rows, 0));
		call.setAllCoor_Latitud(Coor(rows, 1));
		call.setAllCoor_Longitud(Coor(rows, 2));
		call.setAllCoor_Length(rows.length);
	}

	public void getBikeStops() {
		String[][] rows = Query("SELECT name, lat, lng FROM bikes ORDER BY number");
		call.setBikeStops(Column(rows, 0));
		call.setBikeLat(Coor(rows, 1));
		call.setBikeLng(Coor(rows, 2));
	}

	public void getBike_Stop(String name) {
		// Indexing [0] needs a matching row: an unknown name throws
		// ArrayIndexOutOfBoundsException, and with duplicate names the first row wins.
		String[] row = Query("SELECT lat, lng, number FROM bikes WHERE name = ?", name)[0];
		call.setBikeLat_Stop(Double.parseDouble(row[0]));
		call.setBikeLng_Stop(Double.parseDouble(row[1]));
		call.setBikeNumber_Stop(Integer.parseInt(row[2]));
	}

	public void getJSON_Id(String name) {
		// The stop's number becomes the id that Soap appends to the arrivals request.
		call.setJSON_Id(Query("SELECT number FROM stops WHERE name = ?", name)[0][0]);
	}

	public void getName_Stops(String number) {
		call.setStop_Name(Query("SELECT name FROM stops WHERE number = ?", number)[0][0]);
	}

	//Lines and routes
	public void getLines() {
		String[][] rows = Query("SELECT id, name, number, color FROM lines ORDER BY id");
		call.setLine_Id(Column(rows, 0));
		call.setLine_Name(Column(rows, 1));
		call.setLine_Number(Column(rows, 2));
		call.setLine_Color(Column(rows, 3));
		call.setLine_Length(rows.length);
	}

	public void getRoutes() {
		String[][] rows = Query("SELECT id, name, line_id, state FROM routes ORDER BY id");
		call.setRoute_Id(Column(rows, 0));
		call.setRoute_Name(Column(rows, 1));
		call.setRoute_LineId(Column(rows, 2));
		call.setRoute_State(Column(rows, 3));
		call.setRoute_Length(rows.length);
	}

	// Stop numbers of each route of the line, in order; a null slot closes a shorter row
	public void getAll_Routes(String line) {
		// Line[0] is the id used to find the routes; Line[1] is the name and Line[2] the colour
		// stored below.
		String[] Line = Query("SELECT id, name, color FROM lines WHERE name = ?", line)[0];
		String[][] Route = Query("SELECT id, name FROM routes WHERE line_id = ? ORDER BY id", Line[0]);
		String[][][] Stops = new String[Route.length][][];
		int max = 0;
		for (int i = 0; i != Route.length; i++) {
			Stops[i] = Query("SELECT stop_number FROM route_stops WHERE route_id = ? ORDER BY seq", Route[i][0]);
			max = Math.max(max, Stops[i].length);
		}
		// Rows are padded to the longest route. With routes of 5 and 3 stops, All is 2 by 5 and
		// row 1 ends in two nulls.
		String[][] All = new String[Route.length][max];
		for (int i = 0; i != Route.length; i++)
			for (int j = 0; j != Stops[i].length; j++)
				All[i][j] = Stops[i][j][0];
		call.setAllRoutes(All);
		call.setSublineCount(Route.length);
		call.setSublineName(Column(Route, 1));
		call.setColor(Line[2]);
		call.setName(Line[1]);
	}

	public void getBus_FromStop(String number) {
		// DISTINCT keeps one row per line even when several of its routes pass the stop.
		String[][] rows = Query("SELECT DISTINCT l.number, l.name, l.id FROM lines l JOIN routes r ON r.line_id = l.id"
				+ " JOIN route_stops s ON s.route_id = r.id WHERE s.stop_number = ? ORDER BY l.id", number);
		call.setBus_FromStop(Column(rows, 0));
		call.setBus_FromStop_Name(Column(rows, 1));
		call.setBus_FromStop_Length(rows.length);
	}

	//Favourites
	public void getBookmarks() {
		// Ordering by rowid lists favourites in the order they were inserted.
		String[][] rows = Query("SELECT id, name, color, type FROM favorites ORDER BY rowid");
		call.setFav_Id(Column(rows, 0));
		call.setFav_Name(Column(rows, 1));
		call.setFav_Color(Column(rows, 2));
		call.setFav_Type(Column(rows, 3));
		call.setFav_Length(rows.length);
	}

	public void setBookmark(String name, String color, String id, String type) {
		// The parameters arrive as name, color, id, type but are bound in column order id, name,
		// color, type.
		db.execSQL("INSERT INTO favorites (id, name, color, type) VALUES (?, ?, ?, ?)", new Object[] {id, name, color, type});
	}

	public void existFav(String id) {
		String[][] rows = Query("SELECT name, color, type FROM favorites WHERE id = ?", id);
		// The flag is always set, but name, colour and type are written only on a match, so after
		// a miss they keep the values of an earlier lookup.
		call.setExist(rows.length != 0);
		if (rows.length != 0) {
			call.setExist_Name(rows[0][0]);
			call.setExist_Color(rows[0][1]);
			call.setExist_Type(rows[0][2]);
		}
	}

	public void updateFav(String name, String color, String id, String type) {
		db.execSQL("UPDATE favorites SET name = ?, color = ?, type = ? WHERE id = ?", new Object[] {name, color, type, id});
	}

	public void deleteFav(String id) {
		db.execSQL("DELETE FROM favorites WHERE id = ?", new Object[] {id});
	}

	public void DeleteFavs() {
		db.execSQL("DELETE FROM favorites");
	}

	//Old favourites (legacy table)
	public void getOldBookmarks() {
		String[][] rows = Query("SELECT id, name, color, type FROM old_favorites ORDER BY rowid");
		call.setOldFav_Id(Column(rows, 0));
		call.setOldFav_Name(Column(rows, 1));
		call.setOldFav_Color(Column(rows, 2));
		call.setOldFav_Type(Column(rows, 3));
		call.setOldFav_Length(rows.length);
	}

	public void deleteTable() {
		db.execSQL("DELETE FROM old_favorites");
	}
}
