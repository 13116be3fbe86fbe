/*
 * Posts the report notification. Tapping it broadcasts PROBLEM_ACTION, scoped with the app's
 * package as a category; this object receives the broadcast and opens the report dialog. show and
 * hide attach or detach the receiver and notification and register or unregister with the
 * lifecycle monitor. A foreground event attaches them again and a background event detaches them,
 * until hide is called.
 */
package com.norvavo.android.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.norvavo.android.R;
import com.norvavo.android.common.AppInfo;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.dialog.ReportDialogWrapper;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.util.monitor.ActivityLifecycleMonitorInterface;

import com.google.inject.Inject;

public class ReportNotification extends BroadcastReceiver implements ActivityLifecycleMonitorInterface.CallbackListener {

    public static final int ID = 411567;
    /**
     * Built from the simple class name, giving "ReportNotification/REPORT".
     */
    public static final String PROBLEM_ACTION = ReportNotification.class.getSimpleName() + "/REPORT";

    @Inject
    Context context;
    @Inject
    AppInfo appInfo;
    @Inject
    Configuration configuration;
    @Inject
    ActivityLifecycleMonitorInterface monitorInterface;

    NotificationManager notificationManager;

    @Inject
    ReportDialogWrapper reportDialogWrapper;

    public ReportNotification() {
        // Injection has to happen first because context is still null before it.
        AppInjector.injectMembers(this);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void show() {
        attachNotification();
        monitorInterface.register(this);
    }

    public void hide() {
        detachNotification();
        monitorInterface.unregister(this);
    }

    /**
     * A new notification is built on every attach. withUTest true picks the plain report text and
     * false picks the report-with-feedback text. The same PendingIntent is both the contentIntent
     * and the tap action given to setLatestEventInfo.
     */
    Notification createNotification() {
        Notification n = new Notification();
        n.icon = com.norvavo.android.util.System.getApplicationIconId(context);
        n.contentIntent = getReportProblemAction();

        CharSequence contentTitle = appInfo.getFullName();
        n.tickerText = context.getString(configuration.withUTest
                ? R.string.applause_notification_text_report
                : R.string.applause_notification_text_report_with_feedback);
        n.setLatestEventInfo(context, contentTitle, n.tickerText, n.contentIntent);

        return n;
    }

    /**
     * Request code 0 with no flags lets an existing matching PendingIntent be reused. The category
     * matches the filter registered in attachNotification.
     */
    PendingIntent getReportProblemAction() {
        Intent notificationIntent = new Intent(PROBLEM_ACTION);
        notificationIntent.addCategory(context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, notificationIntent, 0);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every matching broadcast opens the dialog, and the intent's contents are not read.
        reportDialogWrapper.show();
    }

    /**
     * The receiver is registered before notify, so it is already in place when the notification
     * appears. It runs from show() and from each foreground report, which come after every
     * activity's resume, so a registration already in place is dropped first: a receiver
     * registered twice would open two report menus on one tap.
     */
    synchronized void attachNotification() {
        IntentFilter intentFilter = new IntentFilter(PROBLEM_ACTION);
        intentFilter.addCategory(context.getPackageName());

        com.norvavo.android.util.System.unregisterReceiverSafely(context, this);
        context.registerReceiver(this, intentFilter);

        notificationManager.notify(ID, createNotification());
    }

    /**
     * Cancels the notification before removing the receiver, which is the reverse of the order in
     * attachNotification.
     */
    void detachNotification() {
        notificationManager.cancel(ID);
        com.norvavo.android.util.System.unregisterReceiverSafely(context, this);
    }

    @Override
    public void wentToForeground() {
        attachNotification();
    }

    @Override
    public void wentToBackground() {
        detachNotification();
    }
}
