package com.ixvelix.socialexchange.util;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Tells GCM registration whether push messaging can be used: it needs Google Play services on the
 * device.
 */
public class GooglePlayServicesChecker {

    private final Activity activity;

    public GooglePlayServicesChecker(Activity activity) {
        this.activity = activity;
    }

    public boolean isPlayServicesAvailable() {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;
    }
}
