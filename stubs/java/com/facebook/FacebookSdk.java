/*
 * Stand-in for the Facebook SDK (com.facebook), a sign-in service that is not rebuilt here. Only
 * the members the app calls; LoginManager answers with the account set on this device, if any.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context;
    }
}
