// Stand-in for Google Maps' Polyline: only named by Value_Class.
package com.google.android.gms.maps.model;

public class Polyline {
}
