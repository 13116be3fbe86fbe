/*
 * Maintains a single login status bar notification under a fixed ID. show posts a notification
 * whose tap action does nothing this receiver handles. update posts one whose tap broadcasts
 * LOGIN_ACTION, registers this object as the receiver for that action, and stores the username and
 * response for replay. The object also registers with the activity lifecycle monitor: it cancels
 * the notification and drops the receiver when the app goes to the background, and re-posts both
 * when the app returns. On receiving the broadcast it opens the login dialog with the stored
 * response.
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
import com.norvavo.android.dialog.LoginDialogWrapper;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.protocol.identify.IdentifyResponse;
import com.norvavo.android.util.monitor.ActivityLifecycleMonitorInterface;

import com.google.inject.Inject;

public class LoginNotification extends BroadcastReceiver implements
        ActivityLifecycleMonitorInterface.CallbackListener {

    /**
     * Every notify and cancel uses this ID, so each show or update replaces the previous
     * notification instead of adding another.
     */
    static final int ID = 352538;
    /**
     * Built from the simple class name, giving for example "LoginNotification/LOGIN".
     */
    static final String LOGIN_ACTION = LoginNotification.class.getSimpleName() + "/LOGIN";
    static final String LOGIN_ACTION_EXTRAS = LoginNotification.class.getSimpleName() + "/LOGIN_EXTRA";

    @Inject
    Context context;
    @Inject
    AppInfo appInfo;

    @Inject
    ActivityLifecycleMonitorInterface monitorInterface;

    NotificationManager notificationManager;

    Notification lastNotification;
    String lastUsername;
    IdentifyResponse lastResponse;
    IntentFilter lastIntentFilter;

    LoginNotification() {
        // Injection has to happen first because context is still null before it.
        AppInjector.injectMembers(this);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The dialog uses the response stored by update, not data from the intent. Nothing happens
        // if update has not run yet.
        IdentifyResponse response = lastResponse;
        if (response != null) {
            AppInjector.getInstance(LoginDialogWrapper.class).show(response);
        }
    }

    public void show() {
        // status bar icon
        Notification n = new Notification(
                com.norvavo.android.util.System.getApplicationIconId(context),
                null,
                System.currentTimeMillis()
        );
        n.tickerText = context.getString(R.string.applause_notification_text_login);
        // push the message onto the status bar itself
        n.setLatestEventInfo(
                context,
                appInfo.getFullName(),
                context.getString(R.string.applause_notification_text_login),
                getNullAction()
        );

        // Storing the notification lets wentToForeground post it again.
        lastNotification = n;
        notificationManager.notify(ID, lastNotification);

        // Registering here makes the notification follow the app into the background and back to
        // the foreground.
        monitorInterface.register(this);
    }

    public void update(String username, IdentifyResponse response) {
        Notification n = new Notification(
                com.norvavo.android.util.System.getApplicationIconId(context),
                null,
                System.currentTimeMillis()
        );
        // The username is formatted into the ticker text, and the same text is used as the content
        // text.
        n.tickerText = context.getString(R.string.applause_notification_text_auto_login, username);

        n.setLatestEventInfo(
                context,
                appInfo.getFullName(),
                n.tickerText,
                getLoginAction(response)
        );

        lastNotification = n;
        notificationManager.notify(ID, lastNotification);

        // The filter is kept so that wentToForeground can register the receiver again after a
        // background period.
        lastIntentFilter = getIntentFilter();
        context.registerReceiver(this, lastIntentFilter);

        monitorInterface.register(this);

        // The username and response are stored last, and the no-argument update replays them.
        lastUsername = username;
        lastResponse = response;
    }

    /**
     * Does nothing until update(username, response) has run at least once.
     */
    public void update() {
        if (lastUsername != null && lastResponse != null) {
            update(lastUsername, lastResponse);
        }
    }

    /**
     * Also unregisters from the monitor, so a later foreground event does not bring the
     * notification back. lastIntentFilter and the stored values stay set.
     */
    public void hide() {
        notificationManager.cancel(ID);

        com.norvavo.android.util.System.unregisterReceiverSafely(context, this);

        monitorInterface.unregister(this);
    }

    /**
     * Uses an intent with no action, which the LOGIN_ACTION filter does not match, so tapping the
     * plain login notification reaches nothing in this class.
     */
    PendingIntent getNullAction() {
        Intent loginNotificationIntent = new Intent();
        return PendingIntent.getBroadcast(context, 0, loginNotificationIntent, 0);
    }

    PendingIntent getLoginAction(IdentifyResponse response) {
        Intent loginNotificationIntent = new Intent(LOGIN_ACTION);
        // The response is attached as JSON in the extras.
        loginNotificationIntent.putExtra(LOGIN_ACTION_EXTRAS, response.toJson());
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so the
        // newest response is the one delivered.
        return PendingIntent.getBroadcast(context, 0, loginNotificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    IntentFilter getIntentFilter() {
        final String packageName = context.getPackageName();
        IntentFilter intentFilter = new IntentFilter(LOGIN_ACTION);
        // Adds the app's package name as a category on the filter.
        intentFilter.addCategory(packageName);
        return intentFilter;
    }

    @Override
    public void wentToForeground() {
        // Registration happens only in show and update, and both set lastNotification first.
        notificationManager.notify(ID, lastNotification);

        if (lastIntentFilter != null) {
            // Re-registers the receiver only if update has created a filter; after show alone,
            // none is registered.
            context.registerReceiver(this, lastIntentFilter);
        }
    }

    @Override
    public void wentToBackground() {
        notificationManager.cancel(ID);

        com.norvavo.android.util.System.unregisterReceiverSafely(context, this);
    }

}
