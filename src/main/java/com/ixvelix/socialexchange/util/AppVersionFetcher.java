package com.ixvelix.socialexchange.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads the app's own version code.
 */
public class AppVersionFetcher {

    public static int getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new RuntimeException(e);
        }
    }
}
