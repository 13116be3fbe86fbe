/*
 * On each broadcast it checks connectivity and, when online, forwards the intent to
 * RefreshTokenService under a wake lock and then disables itself. RefreshTokenService enables it
 * again when it finds no network, so the receiver stays active only while a refresh waits for
 * connectivity; setReceiverEnabled is the switch both sides use.
 */
package com.ixvelix.socialexchange.reauth;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.ixvelix.socialexchange.util.NetworkUtil;

public class RefreshTokenConnectivityReceiver
  extends WakefulBroadcastReceiver
{
  private static String TAG = RefreshTokenConnectivityReceiver.class.getSimpleName();
  
  @Override
  public void onReceive(Context context, Intent refreshTokenServiceIntent)
  {
    Log.d(TAG, "Connectivity state change");
    NetworkUtil networkUtil = new NetworkUtil((ConnectivityManager)context.getSystemService("connectivity"));
    if (networkUtil.isNetworkAvailable())
    {
      Log.d(TAG, "Is online. Starting RefreshTokenService...");
      // Reusing the incoming intent with its component replaced lets the wake-lock id that
      // startWakefulService stores in it reach the service, whose completeWakefulIntent releases
      // that lock.
      refreshTokenServiceIntent = refreshTokenServiceIntent.setComponent(new ComponentName(context.getPackageName(), RefreshTokenService.class.getName()));
      startWakefulService(context, refreshTokenServiceIntent);
      // Disabling right after starting the service keeps later connectivity changes from launching
      // more refreshes.
      setReceiverEnabled(context, false);
    }
    setResultCode(-1);
  }
  
  public static void setReceiverEnabled(Context context, boolean enabled)
  {
    int componentEnableSetting;
    if (enabled) {
      componentEnableSetting = 1;
    } else {
      componentEnableSetting = 2;
    }
    ComponentName receiver = new ComponentName(context, RefreshTokenConnectivityReceiver.class);
    PackageManager pm = context.getPackageManager();
    pm.setComponentEnabledSetting(receiver, componentEnableSetting, 1);
  }
}
