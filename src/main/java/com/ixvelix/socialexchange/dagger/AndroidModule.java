/*
 * Supplies Android framework objects for injection, each built from the application Context
 * returned by getAppContext. The matching adapter class calls these methods and passes in the
 * Context it resolved from the graph.
 */
package com.ixvelix.socialexchange.dagger;

import android.accounts.AccountManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.inputmethod.InputMethodManager;

import com.ixvelix.socialexchange.SocialExchangeApplication;

import javax.inject.Singleton;

public class AndroidModule {

    @Singleton
    Context getAppContext() {
        // Taking the Context from SocialExchangeApplication.getInstance() lets the module keep a
        // no-argument constructor, which its adapter's newModule relies on.
        return SocialExchangeApplication.getInstance().getApplicationContext();
    }

    static SharedPreferences getDefaultSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Singleton
    SharedPreferences getAuthSharedPreferences(Context context) {
        // A private preferences file separate from the default one; it is served for the
        // Named(token) key.
        return context.getSharedPreferences("SocialExchange_Token", Context.MODE_PRIVATE);
    }

    static PackageInfo getPackageInfo2(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Wrapping the checked exception lets this run inside a Provider's get, which cannot
            // throw checked exceptions.
            throw new RuntimeException(e);
        }
    }

    static InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    static ApplicationInfo getApplicationInfo(Context context) {
        return context.getApplicationInfo();
    }

    static AccountManager getAccountManager(Context context) {
        return AccountManager.get(context);
    }

    static ClassLoader getClassLoader(Context context) {
        return context.getClassLoader();
    }

    static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

}
