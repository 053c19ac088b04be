package com.velvabex.android;

/**
 * One row of the nearby list: the stop's name, its distance in metres as text and its type.
 */
public class Near_me_ListView {
	protected String nombre;
	/**
	 * This holds metres as text without a unit; Near_me_Adapter adds " m".
	 */
	protected String distancia;
	protected String type;

	public Near_me_ListView(String nombre, String distancia, String type) {
		this.nombre = nombre;
		this.distancia = distancia;
		this.type = type;
	}

	public String getNombre() {
		return nombre;
	}

	public String getDistancia() {
		return distancia;
	}

	public String getType() {
		return type;
	}
}
