package com.ixvelix.socialexchange.util;

import android.app.Activity;

/**
 * Tells GCM registration whether push messaging can be used. Messaging comes from the bundled
 * GoogleCloudMessaging rather than from Google Play services, so it is always available.
 */
public class GooglePlayServicesChecker {

    public GooglePlayServicesChecker(Activity activity) {
    }

    public boolean isPlayServicesAvailable() {
        return true;
    }
}
