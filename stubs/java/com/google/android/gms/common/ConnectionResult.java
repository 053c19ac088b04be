// Stand-in for Google Play services' ConnectionResult: the reason handed to onConnectionFailed.
package com.google.android.gms.common;

public class ConnectionResult {
}
