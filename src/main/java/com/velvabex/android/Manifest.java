/*
 * Exposes a permission name string as Manifest.permission.MAPS_RECEIVE.
 */
package com.velvabex.android;

public final class Manifest {

	public Manifest(){
		
	}
	
	public static final class permission {

		public static final String MAPS_RECEIVE = "com.example.project.package.permission.MAPS_RECEIVE";
	} 
}
