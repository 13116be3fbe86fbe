package com.ixvelix.socialexchange.util;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers whether the device currently has a network connection.
 */
public class NetworkUtil {

    private final ConnectivityManager connectivityManager;

    public NetworkUtil(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    public boolean isNetworkAvailable() {
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
