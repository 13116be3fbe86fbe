/*
 * Stand-in for Google Play services' ConnectionResult (com.google.android.gms.common): the result
 * code the availability check gives (see GooglePlayServicesUtil).
 */
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
}
