/*
 * Alarm target for AlarmHelper: redirects the received intent to RefreshTokenService and starts it
 * holding a wake lock, which the service releases when its refresh attempt ends.
 */
package com.ixvelix.socialexchange.reauth;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class RefreshTokenReceiver
  extends WakefulBroadcastReceiver
{
  @Override
  public void onReceive(Context context, Intent refreshTokenServiceIntent)
  {
    refreshTokenServiceIntent = refreshTokenServiceIntent.setComponent(new ComponentName(context.getPackageName(), RefreshTokenService.class.getName()));
    startWakefulService(context, refreshTokenServiceIntent);
    setResultCode(-1);
  }
}
