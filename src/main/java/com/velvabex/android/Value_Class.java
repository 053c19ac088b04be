/*
 * Holds app-wide state in static fields so that any screen can share stop, line, route, favourite,
 * rescue, coordinate, bike and map data without passing it around. Values are read through static
 * getters and written through instance setters. Each setter assigns a static field through this,
 * so every Value_Class instance writes the same single copy, and a new instance serves only as a
 * handle for writing. Every array field is sized when the class loads, from counts that are still
 * 0 at that moment, so each array starts empty or at a fixed size and is later replaced whole by a
 * setter, never grown. Counts and arrays are stored separately, and no method here keeps them in
 * step.
 */
package com.velvabex.android;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.List;

public class Value_Class {

	/**
	 * Version, data and mSelectedItem start at 0 explicitly; the other int and boolean fields get
	 * Java's defaults of 0 and false.
	 */
	public static int Version = 0;
	public static int data = 0;
	public static int mSelectedItem =0;
	public static boolean Exit;
	/**
	 * Adapter has no initializer, so getAdapter returns null until some instance has called
	 * setAdapter.
	 */
	public static Navigation_Adapter Adapter;
	public static boolean menu;
	/**
	 * Json_length has no initializer and is still 0 when Distancia1 through Destino are built
	 * further down, so those six arrays start with zero entries.
	 */
	public static int Json_length;
	public static int Names_length;
	public static int Fav_Length;
	public static String Name;
	public static String Color;
	public static String Coor_Number;
	public static String Coor_Name;
	public static String Coor_Lat;
	public static String Coor_Lng;
	public static int OldFav_Length;
	/**
	 * Private, so other classes reach it only through getStop_Name and setStop_Name.
	 */
	private static String Stop_Name;
	public static int Bike_Number;
	public static int Position;
	public static double BikeLat_Stop;
	public static double BikeLng_Stop;
	public static String Busqueda;
	public static String Showing_Route_Order;
	public static String Showing_Route_End;
	public static String Showing_Route_End_Line;
	public static String Pre_Showing_Route;
	public static String Pre_Showing_Route_Line;
	
	
		//General Data Base
	  
		 public static int Allength;
		 /**
		  * Static initializers run top to bottom and Allength has none, so it is 0 here and
		  * Stops_Name, Stops_Number and Stop_Type all begin as zero-length arrays. For example,
		  * setAllength(120) followed by getAllStopName().length still gives 0 until setAllStopName
		  * stores a new array.
		  */
		 public static String[] Stops_Name = new String[Allength];
		 public static String[] Stops_Number = new String[Allength];
		 public static String[] Stop_Type = new String[Allength];
		 
		 public static boolean GMaps_State;
		 public static boolean GMaps_State_Near;
		 public static boolean STATE=false;
		 
		 /**
		  * Both lists stay null until their setters run. The getters return the stored list object
		  * itself, so adding a marker to the returned list changes what every other caller sees.
		  */
		 public static List<Marker> Markers;
		 public static List<Polyline> Polyline;
		 
		 /**
		  * Written by setListPosition and setListPosition2, whose names do not match the getters
		  * getList_Pos and getList_Pos2.
		  */
		 public static int List_Pos=0;
		 public static int List_Pos2=0;
		
		 //Favourites Data Base
		 public static String[] Fav_Id = new String[Fav_Length];
		 /**
		  * Fav_Length is still 0 here, so Fav_Id and these three arrays start empty. A later
		  * setFav_Length call changes only the count and leaves the arrays as they are.
		  */
		 public static String[] Fav_Name = new String[Fav_Length];
		 public static String[] Fav_Color = new String[Fav_Length];
		 public static String[] Fav_Type = new String[Fav_Length]; 
		 
		 
		//Other Data Base
		 public static int Route_Length;
		 /**
		  * Route_Length is 0 when these four arrays are created, so they start empty until the
		  * matching setters replace them.
		  */
		 public static String[] Route_Id = new String[Route_Length];
		 public static String[] Route_Name = new String[Route_Length];
		 public static String[] Route_LineId = new String[Route_Length];
		 public static String[] Route_State = new String[Route_Length];
		 
		 public static int Line_Length;
		 /**
		  * Line_Length is 0 at this point as well, so the four line arrays start empty.
		  */
		 public static String[] Line_Id = new String[Line_Length];
		 public static String[] Line_Name = new String[Line_Length];
		 public static String[] Line_Number = new String[Line_Length];
		 public static String[] Line_Color = new String[Line_Length];
		 
		 public static int Bus_Stop_Length;
		 /**
		  * Sized by Bus_Stop_Length, which is still 0, so this array starts empty.
		  */
		 public static String[] Bus_Stop_Number = new String[Bus_Stop_Length];
		 
			//Other Data Base
		 public static int Rescue_Length;
		 /**
		  * Rescue_Length is 0 here, so Rescue_Name, Rescue_Pos and Rescue_Position further down
		  * all start empty.
		  */
		 public static String[] Rescue_Name = new String[Rescue_Length];
		 public static String[] Rescue_Pos = new String[Rescue_Length];
		 
		 public static int AllCoor_Length;
		 /**
		  * The two coordinate arrays and the name array start empty. Nothing checks that the
		  * arrays stored later have matching lengths, or that their lengths match AllCoor_Length.
		  */
		 public static double[] AllCoor_Latitud = new double[AllCoor_Length];
		 public static double[] AllCoor_Longitud = new double[AllCoor_Length];
		 public static String[] AllCoor_Name = new String[AllCoor_Length];
		 
		 public static String JSON_Id;
		 public static String Number_Id;
		
		 public static String Remove;
		 
		 /**
		  * All six arrays are sized from Json_length while it is still 0, so each starts with no
		  * entries.
		  */
		 public static String[] Distancia1 = new String[Json_length];
		 public static String[] Distancia2 = new String[Json_length];
		 public static String[] Tiempo1 = new String[Json_length];
		 public static String[] Tiempo2 = new String[Json_length];
		 public static String[] Etiqueta = new String[Json_length];
		 public static String[] Destino = new String[Json_length];

		//Data Class
		 private static String Exist_Name;
		 private static String Exist_Color;
		 private static String Type;
		 /**
		  * These private fields are reachable only through the Exist getters and setters. Exist
		  * starts false, and Type is the field behind getExist_Type and setExist_Type.
		  */
		 private static boolean Exist=false;
		 /**
		  * No initializer, so getAllRoutes returns null until setAllRoutes stores an array. The
		  * shape of the inner arrays is whatever the caller passed in.
		  */
		 private static String[][] All_Routes;
		 
		 
		//Sublines Class
		 
		 private static int SublineCount;
	     private static int Subline_Max;
	     /**
	      * SublineCount is 0 when this array is built, so SublineName starts empty.
	      * setSublineCount does not resize it.
	      */
	     private static String[] SublineName= new String[SublineCount];
		//Stops Class
		 
		 public static String[] Names = new String[Names_length];
		 /**
		  * Sized from Names_length, which is still 0, so both arrays start empty. They are read
		  * and written through the getBus_FromStop and getBus_FromStop_Name accessor pairs.
		  */
		 public static String[] Bus_Name = new String[Names_length];
		 public static String[] Rescue_Position = new String[Rescue_Length];
		 
		//Bike Class
		 public static String[] Bikes_Stops= new String[16];
		 /**
		  * Unlike the other arrays, the three bike arrays have a fixed 16 slots at load time. The
		  * setters can replace them with arrays of any length, so indexing code cannot rely on 16
		  * after a set.
		  */
		 public static double[] Bike_Lat = new double[16];
		 public static double[] Bike_Lng = new double[16];
		 /**
		  * These three fields are created as new String objects, so they are non-null from the
		  * start, unlike the other String fields, which begin as null.
		  */
		 public static String Bike_Space = new String();
		 public static String Bike = new String();
		 public static String Bike_Name = new String();
		 
		 
		 //Other Favourites
		 
		 public static String[] OldFav_Id = new String[OldFav_Length];
		 /**
		  * OldFav_Length is 0 when these arrays are created, so OldFav_Id and these three arrays
		  * start empty.
		  */
		 public static String[] OldFav_Name = new String[OldFav_Length];
		 public static String[] OldFav_Color = new String[OldFav_Length];
		 public static String[] OldFav_Type = new String[OldFav_Length];
		 
	public static int getVersion()
	{
		return Version;	
	}
	
	/**
	 * An instance method that writes a static field. For example, after new
	 * Value_Class().setVersion(3), getVersion() returns 3 to every caller, whichever instance did
	 * the write.
	 */
	public void setVersion(int version)
	{
		 this.Version = version;
	}
	
	public static int getData()
	{
		return data;	
	}
	
	public void setData(int Data)
	{
		 this.data = Data;
	}
	
	public static int getItem()
	{
		return mSelectedItem;	
	}
	
	public void setItem(int selectitem)
	{
		 this.mSelectedItem = selectitem;
	}
	
	public static boolean getExit()
	{
		return Exit;	
	}
	
	public void setExit(boolean exit)
	{
		 this.Exit=exit;
	}
	
	public void setAdapter(Navigation_Adapter adapter)
	{
			this.Adapter = adapter;
	}
	
	public static Navigation_Adapter getAdapter()
	{
		return Adapter;
	}
	
	public void setMenu(boolean open)
	{
			this.menu=open;
	}
	
	public static boolean getMenu()
	{
		return menu;
	}
	
	public static int getAllength()
	{
		return Allength;
	}
	
	public void setAllength(int length)
	{
		// Stores the count only. Stops_Name, Stops_Number and Stop_Type keep whatever length they
		// already had.
		this.Allength = length; 
	}
	
	/**
	 * Returns the stored array itself, not a copy, so writing into the result changes the shared
	 * data for every reader.
	 */
	public static  String[] getAllStopName() 
	{
		return Stops_Name;
	}
	public void setAllStopName(String[] stop_name) 
	{
	    // Keeps the caller's array reference, so later writes the caller makes to that array show
	    // through getAllStopName.
	    this.Stops_Name = stop_name;  
	}
	public static  String[] getAllStopNumber()
	{
		return Stops_Number;
	}
	public void setAllStopNumber(String[] stop_number)
	{
		this.Stops_Number = stop_number;  
	}
	public static String[] getAllType()
	{
		return Stop_Type;
	}
	public void setAllType(String[] type)
	{
		this.Stop_Type = type;
	}
	public static boolean getState()
	{
		return GMaps_State;
	}
	public void setState(boolean gmaps_state)
	{
		this.GMaps_State = gmaps_state;
	}
	public static boolean getState_Near()
	{
		return GMaps_State_Near;
	}
	public void setState_Near(boolean gmaps_state_near)
	{
		this.GMaps_State_Near = gmaps_state_near;
	}
	
	public static List<Marker> getMarkers()
	 {
		 return Markers;
	 }
	public void setMarkers(List<Marker> markers)
	{
		this.Markers=markers;
	}
	public static List<Polyline> getPolyline()
	 {
		 return Polyline;
	 }
	public void setPolyline(List<Polyline> polyline)
	{
		this.Polyline=polyline;
	}

	public static int getList_Pos()
	 {
		 return List_Pos;
	 }
	public void setListPosition(int position)
	{
		this.List_Pos=position;
	}
	public static int getList_Pos2()
	 {
		 return List_Pos2;
	 }
	public void setListPosition2(int position)
	{
		this.List_Pos2=position;
	}
	
	public static int getFav_length()
	{
		return Fav_Length;
	}
	
	/**
	 * Updates only the count returned by getFav_length. The four Fav arrays must be replaced
	 * through their own setters.
	 */
	public void setFav_Length(int fav_length)
	{
		this.Fav_Length = fav_length;  
	}
	
	public static String[] getFav_Id()
	{
		return Fav_Id;
	}
	public void setFav_Id(String[] fav_id)
	{
		this.Fav_Id = fav_id;  
	}
	
	public static String[] getFav_Name()
	{
		return Fav_Name;
	}
	public void setFav_Name(String[] fav_name)
	{
		this.Fav_Name = fav_name;  
	}
	public static String[] getFav_Color()
	{
		return Fav_Color;
	}
	public void setFav_Color(String[] fav_color)
	{
		this.Fav_Color = fav_color;  
	}
	public static String[] getFav_Type()
	{
		return Fav_Type;
	}
	
	public void setFav_Type(String[] type)
	{
		this.Fav_Type = type;  
	}

		public static int getRoute_Length()
		{
			return Route_Length;
		}
		
		public void setRoute_Length(int route_length)
		{
			this.Route_Length = route_length;  
		}
		
		public static String[] getRoute_Id()
		{
			return Route_Id;
		}
		public void setRoute_Id(String[] route_id)
		{
			this.Route_Id = route_id;  
		}
		
		public static String[] getRoute_Name()
		{
			return Route_Name;
		}
		public void setRoute_Name(String[] route_name)
		{
			this.Route_Name = route_name;  
		}
		public static String[] getRoute_LineId()
		{
			return Route_LineId;
		}
		public void setRoute_LineId(String[] route_lineId)
		{
			this.Route_LineId = route_lineId;  
		}
		public static String[] getRoute_State()
		{
			return Route_State;
		}
		
		public void setRoute_State(String[] route_state)
		{
			this.Route_State = route_state;  
		}
		
		public static int getLine_Length()
		{
			return Line_Length;
		}
		
		public void setLine_Length(int line_length)
		{
			this.Line_Length = line_length;  
		}
		
		public static String[] getLine_Id()
		{
			return Line_Id;
		}
		public void setLine_Id(String[] line_id)
		{
			this.Line_Id = line_id;  
		}
		
		public static String[] getLine_Name()
	    {
			return Line_Name;
		}
		public void setLine_Name(String[] line_name)
		{
			this.Line_Name = line_name;  
		}
		public static String[] getLine_Number()
		{
			return Line_Number;
		}
		
		public void setLine_Number(String[] line_number)
		{
			this.Line_Number = line_number;  
		}
		public static String[] getLine_Color()
		{
			return Line_Color;
		}
		public void setLine_Color(String[] line_color)
		{
			this.Line_Color = line_color;  
		}
		public static int getBus_Stop_Length()
	    {
			return Bus_Stop_Length;
		}
		
		public void setBus_Stop_Length(int bus_stop_length)
		{
			this.Bus_Stop_Length = bus_stop_length;  
		}
		
		public static String[] getBus_Stop_Number()
		{
			return Bus_Stop_Number;
		}
		public void setBus_Stop_Number(String[] bus_stop_number)
		{
			this.Bus_Stop_Number = bus_stop_number;  
		}
		
		public static String getCoor_Number()
		{
			return Coor_Number;
		}
		
		public void setCoor_Number(String coor_number)
		{
			this.Coor_Number = coor_number;  
		}
		
		public static String getCoor_Name()
		{
			return Coor_Name;
		}
		public void setCoor_Name(String coor_name)
		{
			this.Coor_Name = coor_name;  
		}
		
		
		public static String getCoor_Lat()
		{
			return Coor_Lat;
		}
		
		public void setCoor_Lat(String coor_lat)
		{
			this.Coor_Lat = coor_lat;  
		}
		
		public static String getCoor_Lng()
		{
			return Coor_Lng;
		}
		public void setCoor_Lng(String coor_lng)
		{
			this.Coor_Lng = coor_lng;  
		}
		
		public static String getColor()
		{
			return Color;
		}
		
		public void setColor(String color)
		{
			this.Color = color;  
		}
		
		public static String getNumber_Id()
		{
			return Number_Id;
		}
		
		public void setNumber_Id(String number_id)
		{
			this.Number_Id = number_id;  
		}
		
		public static String getName()
		{
			return Name;
		}
		public void setName(String name)
		{
			this.Name = name;  
		}
        
		public static String getRemovable()
		{
			return Remove;
		}
		
		public void setRemovable(String remove)
		{
			this.Remove = remove;  
		}
		
		//Shorcuts Routes

		public static String getShowing_route_Order()
		{
			return Showing_Route_Order;
		}
		
		public void setShowing_route_Order(String showing_route_order)
		{
			this.Showing_Route_Order = showing_route_order;  
		}
		
		/**
		 * Returns Showing_Route_End, the field written by setShowing_Route. Showing_Route_Order
		 * has its own separate getter and setter pair.
		 */
		public static String getShowing_Route()
		{
			return Showing_Route_End;
		}
		
		public void setShowing_Route(String showing_route)
		{
			this.Showing_Route_End = showing_route; 
		}
		
		public static String getPreShowing_Route()
		{
			return Pre_Showing_Route;
		}
		
		public void setPreShowing_Route(String preshowing_route)
		{
			this.Pre_Showing_Route = preshowing_route; 
		}
		
    	//Rescue Data base
		
		public static  int getRescue_Length()
		{
			return Rescue_Length;
		}
		
		public void setRescue_Length(int rescue_length)
		{
			this.Rescue_Length = rescue_length;  
		}
		
		public static String[] getRescue_Name()
		{
			return Rescue_Name;
		}
		public void setRescue_Name(String[] rescue_name)
		{
			this.Rescue_Name= rescue_name;  
		}
		
		public static String[] getRescue_Pos()
		{
			return Rescue_Pos;
		}
		public void setRescue_Pos(String[] rescue_pos)
		{
			this.Rescue_Pos= rescue_pos;  
		}
		
		public static int getAllCoor_Length()
 	   {
 		   return AllCoor_Length;
 	   }
		
		public void setAllCoor_Length(int allcoor_length)
		{
			this.AllCoor_Length= allcoor_length;  
		}
		
		/**
		 * Returns the live array. Latitude and longitude are held in separate arrays that callers
		 * pair by index, with no length check between them.
		 */
		public static double[] getAllCoor_Latitud()
 	   {
 		   return AllCoor_Latitud;
 	   }
		
		public void setAllCoor_Latitud(double[] allcoor_latitude)
		{
			this.AllCoor_Latitud = allcoor_latitude;  
		}
		
		public static double[] getAllCoor_Longitud()
 	   {
 		   return AllCoor_Longitud;
 	   }
		
		public void setAllCoor_Longitud(double[] allcoor_longitud)
		{
			this.AllCoor_Longitud= allcoor_longitud;  
		}
		
		public static String[] getAllCoor_Name()
		{
			return AllCoor_Name;
		}
		public void setAllCoor_Name(String[] allcoor_name)
		{
			this.AllCoor_Name = allcoor_name;  
		}
		
		public static  String getJSON_Id()
		{
			return JSON_Id;
		}
		
		public void setJSON_Id(String json_id)
		{
			this.JSON_Id = json_id;  
		}
		
		public static int getJson_length()
	    {
			return Json_length;
		}
		
		/**
		 * Changes only the count. Distancia1, Distancia2, Tiempo1, Tiempo2, Etiqueta and Destino
		 * keep their current arrays until their own setters run.
		 */
		public void setJson_length(int length)
		{
			this.Json_length = length;  
		}
		
		public static String[] getJson_Distancia1()
		{
			return Distancia1;
		}
		
		public void setJson_Distancia1(String[] distancia1)
		{
			this.Distancia1= distancia1;  
		}
		
		public static String[] getJson_Distancia2()
		{
			return Distancia2;
		}
		
		public void setJson_Distancia2(String[] distancia2)
		{
			this.Distancia2= distancia2;  
		}
		
		public static String[] getJson_Tiempo1()
		{
			return Tiempo1;
		}
		
		public void setJson_Tiempo1(String[] tiempo1)
		{
			this.Tiempo1= tiempo1;  
		}
		
		public static String[] getJson_Tiempo2()
		{
			return Tiempo2;
		}
		
		public void setJson_Tiempo2(String[] tiempo2)
		{
			this.Tiempo2= tiempo2;  
		}
		
		public static String[] getJson_Destino()
		{
			return Destino;
		}
		
		public void setJson_Destino(String[] destino)
		{
			this.Destino= destino;  
		}
		
		public static String[] getJson_Etiqueta()
		{
			return Etiqueta;
		}
		public void setJson_Etiqueta(String[] etiqueta)
		{
			this.Etiqueta= etiqueta;  
		}
		//Data Classes
		public static String getExist_Color()
		{
			return Exist_Color;
		}
		public void setExist_Color(String exist_color)
		{
			this.Exist_Color= exist_color;  
		}
		public static String getExist_Name()
		{
			return Exist_Name;
		}
		public void setExist_Name(String exist_name)
		{
			this.Exist_Name= exist_name;  
		}
		public static boolean getExist()
		{
			return Exist;
		}
		public void setExist(boolean exist)
		{
			this.Exist= exist;  
		}
		
		public static String getExist_Type()
		{
			return Type;
		}
		public void setExist_Type(String type)
		{
			this.Type= type;  
		}
		
		/**
		 * Returns null until setAllRoutes has been called, so callers reading it early must handle
		 * null.
		 */
		public static String[][] getAllRoutes()
		{
			return All_Routes;
		}
		public void setAllRoutes(String[][] all_routes)
		{
			this.All_Routes = all_routes;  
		}
		
		//Subline Class
		public static int getSublineCount()
		{
			return SublineCount;
		}
		public void setSublineCount(int sublines_count)
		{
			this.SublineCount= sublines_count;  
		}
		/**
		 * Subline_Max is a separate stored int. No code here ties it to SublineCount or to the
		 * length of SublineName.
		 */
		public static int getSubline_Max()
		{
			return Subline_Max;
		}
		public void setSubline_Max(int subline_max)
		{
			this.Subline_Max= subline_max;  
		}
		public static String[] getSublineName()
		{
			return SublineName;
		}
		
		public void setSublineName(String[] route_name)
	    {
			this.SublineName = route_name;  
		}

		public static String getStop_Name()
		{
			return Stop_Name;
		}
		
		public void setStop_Name(String stop_name)
	    {
			this.Stop_Name = stop_name;  
		}

		public static int getPosition()
		{
			return Position;
		}
		
		public void setPosition(int pos)
	    {
			this.Position = pos;  
		}
		
		/**
		 * The count for Names and Bus_Name, not Bus_Stop_Length.
		 */
		public static int getBus_FromStop_Length()
	    {
			return Names_length;
		}
		
		/**
		 * Writes Names_length, which is shared by Names and Bus_Name. Neither array is resized by
		 * this call.
		 */
		public void setBus_FromStop_Length(int length)
		{
			this.Names_length = length;  
		}
		
		public static String[] getBus_FromStop()
		{
			return Names;
		}
		public void setBus_FromStop(String[]  bus)
		{
			this.Names = bus;  
		}
		
		public static String[] getBus_FromStop_Name()
		{
			return Bus_Name;
		}
		public void setBus_FromStop_Name(String[]  bus_name)
		{
			this.Bus_Name= bus_name;  
		}
		/**
		 * Rescue_Position is a separate field from Rescue_Pos, though both arrays started empty
		 * from the same Rescue_Length of 0.
		 */
		public static String[] getRescue_Position()
		{
			return Rescue_Position;
		}
		public void setRescue_Position(String[] rescue_position)
		{
			this.Rescue_Position= rescue_position;  
		}
		
		//Bike Class
		
		public static String[] getBikeStops()
		{
			return Bikes_Stops;
		}
		public void setBikeStops(String[] bikes_stops)
		{
			this.Bikes_Stops = bikes_stops;  
		}
	    
		public static double[] getBikeLat()
		{
			return Bike_Lat;
		}
		/**
		 * Replaces the 16-slot latitude array with the caller's array, whatever its length.
		 * Bike_Lng is replaced only by setBikeLng.
		 */
		public void setBikeLat(double[] bike_lat)
		{
			this.Bike_Lat = bike_lat;  
		}
		
		public static double[] getBikeLng()
		{
			return Bike_Lng;
		}
		public void setBikeLng(double[] bike_lng)
		{
			this.Bike_Lng = bike_lng;  
		}
		
		public static String getBikeSpace()
		{
			return Bike_Space;
		}
		public void setBikeSpace(String bikespace)
		{
			this.Bike_Space= bikespace;  
		}
		
		public static String getBike()
		{
			return Bike;
		}
		public void setBike(String bike)
		{
			this.Bike= bike;  
		}
		
		/**
		 * This single coordinate pair is 0.0 until setBikeLat_Stop and setBikeLng_Stop are called,
		 * which is separate from the Bike_Lat and Bike_Lng arrays.
		 */
		public static double getBikeLat_Stop()
		{
			return BikeLat_Stop;
		}
		public void setBikeLat_Stop(double bike_lat)
		{
			this.BikeLat_Stop = bike_lat;  
		}
		
		public static double getBikeLng_Stop()
		{
			return BikeLng_Stop;
		}
		public void setBikeLng_Stop(double bike_lng)
		{
			this.BikeLng_Stop = bike_lng;  
		}
		
		/**
		 * Returns the Bike_Number field, which is 0 until setBikeNumber_Stop runs.
		 */
		public static int getBikeNumber_Stop()
		{
			return Bike_Number;
		}
		public void setBikeNumber_Stop(int bike_number)
		{
			this.Bike_Number = bike_number;  
		}
		
		//Old Favourites
		public static int getOldFav_length()
		{
			return OldFav_Length;
		}
		
		/**
		 * Updates only OldFav_Length. The OldFav arrays keep their current length until their
		 * setters store new ones.
		 */
		public void setOldFav_Length(int fav_length)
		{
			this.OldFav_Length = fav_length;  
		}
		
		public static String[] getOldFav_Id()
		{
			return OldFav_Id;
		}
		public void setOldFav_Id(String[] fav_id)
		{
			this.OldFav_Id = fav_id;  
		}
		
		public static String[] getOldFav_Name()
		{
			return OldFav_Name;
		}
		public void setOldFav_Name(String[] fav_name)
		{
			this.OldFav_Name = fav_name;  
		}
		public static String[] getOldFav_Color()
		{
			return OldFav_Color;
		}
		public void setOldFav_Color(String[] fav_color)
		{
			this.OldFav_Color = fav_color;  
		}
		public static String[] getOldFav_Type()
		{
			return OldFav_Type;
		}
		
		/**
		 * Like the other setters, this stores the reference in the one shared static field, so it
		 * affects every instance and every static reader.
		 */
		public void setOldFav_Type(String[] type)
		{
			this.OldFav_Type = type;  
		}
	

		
}
