/*
 * Holds one row of arrival data: a name and two time and distance pairs kept as strings, plus a
 * numeric id that the adapter reports as the row id.
 */
package com.velvabex.android;

public class Soap_ListView {
	
	
	protected String nombre,tiempo1,distancia1,tiempo2,distancia2;
	protected long id;
	
	
	/**
	 * Leaves id at its default of 0.
	 */
	public Soap_ListView(String nombre,String tiempo1, String distancia1, String tiempo2, String distancia2){
		 this.nombre = nombre;
		 this.tiempo1 = tiempo1;
		 this.distancia1 = distancia1;
		 this.tiempo2 = tiempo2;
		 this.distancia2 = distancia2;
		
	}
	
	public Soap_ListView(String nombre,String tiempo1, String distancia1, String tiempo2, String distancia2,long id){
		 this.nombre = nombre;
		 this.tiempo1 = tiempo1;
		 this.distancia1 = distancia1;
		 this.tiempo2 = tiempo2;
		 this.distancia2 = distancia2;
		 this.id = id;
	}
	
	
	public String getNombre (){
		return nombre;
	}
	
	public void setNombre(String nombre){
		this.nombre = nombre;
	}
	
	public int getTiempo1()
	{
		// Parses on every call, so a tiempo1 that is not a valid integer throws
		// NumberFormatException here rather than at construction.
		return Integer.parseInt(tiempo1);
	}
	
	public void setDistancia1(String distancia1){
		this.distancia1 = distancia1;
	}
	
	public String getDistancia1(){
		return distancia1;
	}
	
	public String getTiempo2(){
		return tiempo2;
	}
	
	public void setDistancia2(String distancia2){
		this.distancia2 = distancia2;
	}
	
	public String getDistancia2(){
		return distancia2;
	}
	
	public void setTiempo2(String tiempo2){
		this.tiempo2 = tiempo2;
	}
	
	public long getId(){
		return id;
	}
	
	public void setId(long id){
		this.id = id;
	}

	
}
