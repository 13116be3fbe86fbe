package com.norvavo.android.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.norvavo.android.protocol.model.Version;

/**
 * What the library reads about the host application.
 */
public final class System {

    private System() {
    }

    /** The host's versionName and versionCode; an empty version if the package can't be read. */
    public static Version getApplicationVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new Version(info.versionName, info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return new Version("", 0);
        }
    }

    /** The label of the package, or the package name when it has none. */
    public static String getApplicationName(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    public static int getApplicationIconId(Context context) {
        return context.getApplicationInfo().icon;
    }

    /** Returns false when the receiver was not registered. */
    public static boolean unregisterReceiverSafely(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
