/*
 * Schedules and cancels the one alarm that broadcasts to RefreshTokenReceiver. Both methods build
 * the pending intent with the same request code, target class and flags, so cancelRefreshAlarm
 * matches whatever scheduleRefreshAlarm set, and a new schedule replaces the earlier alarm instead
 * of adding a second one.
 */
package com.ixvelix.socialexchange.reauth;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class AlarmHelper
{
  public static void scheduleRefreshAlarm(Context context, long timeToExpire)
  {
    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 12345, new Intent(context, RefreshTokenReceiver.class), 134217728);
    // Fire 30 seconds before the given time
    ((AlarmManager)context.getSystemService("alarm")).set(1, timeToExpire - 30000L, pendingIntent);
  }
  
  public static void cancelRefreshAlarm(Context context)
  {
    AlarmManager alarmManager = (AlarmManager)context.getSystemService("alarm");
    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 12345, new Intent(context, RefreshTokenReceiver.class), 134217728);
    alarmManager.cancel(pendingIntent);
  }
}
