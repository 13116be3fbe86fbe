/*
 * Supplies a NetworkUtil built around whatever ConnectivityManager the graph provides to
 * provideNetworkUtil.
 */
package com.ixvelix.socialexchange.dagger;

import android.net.ConnectivityManager;

import com.ixvelix.socialexchange.util.NetworkUtil;

import javax.inject.Singleton;

public class UtilModule {

    @Singleton
    NetworkUtil provideNetworkUtil(ConnectivityManager connectivityManager) {
        return new NetworkUtil(connectivityManager);
    }

}
