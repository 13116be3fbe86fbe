/*
 * Keeps GCM registration state in SharedPreferences: the registration id, the app version it was
 * saved under, and whether server registration succeeded. checkAppVersion() removes all three when
 * the stored version differs from the current one, which forces a fresh registration after an
 * upgrade.
 */
package com.ixvelix.socialexchange.util.gcm;

import android.content.SharedPreferences;
import android.util.Log;

/**
 * Helper class for GCM registry state.
 */
public class GcmRegistrar {
    private static final String TAG = GcmRegistrar.class.getSimpleName();

    private static final String PREF_STR_APPVERSION = "appVersion";
    private static final String PREF_STR_REGISTRATION = "registration_id";
    private static final String PREF_STR_SUCCESSFUL = "successful";

    private final int appVersion;
    private final SharedPreferences prefs;

    public GcmRegistrar(int appVersion, SharedPreferences prefs) {
        this.appVersion = appVersion;
        this.prefs = prefs;
    }

    public final void checkAppVersion() {
        // The MIN_VALUE default makes a never-saved version count as changed: nothing stored with
        // version 13 clears, and so does stored 12 with version 13.
        int savedVersion =  prefs.getInt(PREF_STR_APPVERSION, Integer.MIN_VALUE);

        if (savedVersion != appVersion) {
            Log.i(TAG, "App version changed.");

            clearRegistration();
        }
    }

    public final void saveRegistrationId(String registrationId) {
        Log.i(TAG, "Saving regId on app version " + appVersion);

        // Id and version go into one edit; apply() updates the in-memory values at once and writes
        // to disk in the background.
        prefs.edit()
                .putString(PREF_STR_REGISTRATION, registrationId)
                .putInt(PREF_STR_APPVERSION, appVersion)
                .apply();
    }

    public final void markSuccessful() {
        prefs.edit().putBoolean(PREF_STR_SUCCESSFUL, true).apply();
    }

    public final String getRegistrationId() {
        return prefs.getString(PREF_STR_REGISTRATION, null);
    }

    public final boolean isSuccessful() {
        return prefs.getBoolean(PREF_STR_SUCCESSFUL, false);
    }

    public final void clearRegistration() {
        prefs.edit()
                .remove(PREF_STR_REGISTRATION)
                .remove(PREF_STR_SUCCESSFUL)
                .remove(PREF_STR_APPVERSION)
                .apply();
    }
}
