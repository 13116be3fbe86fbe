package com.ixvelix.socialexchange.receiver;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.ixvelix.socialexchange.services.GcmIntentService;

/**
 * Receives a GCM message and hands it to GcmIntentService, keeping the device awake until the
 * service calls finishIntent.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName service = new ComponentName(context.getPackageName(), GcmIntentService.class.getName());
        startWakefulService(context, intent.setComponent(service));
        setResultCode(Activity.RESULT_OK);
    }

    /**
     * Releases the wake lock held for the given intent.
     */
    public static void finishIntent(Intent intent) {
        completeWakefulIntent(intent);
    }
}
