/*
 * Stand-in for Google Play services' availability check (com.google.android.gms.common). The
 * served play-services-base asks the device for the installed Play services package and its
 * signature, which Robolectric's device doesn't have; this answers as a device with Play services
 * does: the member the app calls.
 */
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
