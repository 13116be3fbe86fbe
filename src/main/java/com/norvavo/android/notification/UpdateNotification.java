/*
 * Shows a notification announcing a new app version; tapping it opens the given URL in a viewing
 * activity. The most recent notification is kept and re-posted whenever the app returns to the
 * foreground, and it is cancelled when the app goes to the background, until hide unregisters the
 * object from the lifecycle monitor.
 */
package com.norvavo.android.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.norvavo.android.R;
import com.norvavo.android.common.AppInfo;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.protocol.model.Version;
import com.norvavo.android.util.Network;
import com.norvavo.android.util.monitor.ActivityLifecycleMonitorInterface;

import com.google.inject.Inject;

public class UpdateNotification implements ActivityLifecycleMonitorInterface.CallbackListener {

    /**
     * Shared by notify and cancel, so a new show replaces the previous update notification.
     */
    static final int ID = 674151;

    @Inject
    AppInfo appInfo;
    @Inject
    Context context;
    @Inject
    ActivityLifecycleMonitorInterface monitorInterface;

    NotificationManager notificationManager;
    Notification lastNotification;

    public UpdateNotification() {
        AppInjector.injectMembers(this);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void show(Version version, String url) {
        // Stored so that wentToForeground can post it again.
        lastNotification = createNotification(version, url);
        notificationManager.notify(ID, lastNotification);

        monitorInterface.register(this);
    }

    public void hide() {
        notificationManager.cancel(ID);

        monitorInterface.unregister(this);
    }

    Notification createNotification(Version version, String url) {
        // The title uses the app name, and the text uses the version number and version name.
        String title = context.getString(R.string.applause_notification_update_title, appInfo.getName());
        String message = context.getString(R.string.applause_notification_update_text, version.getNumber(), version.getName());

        Notification n = new Notification(com.norvavo.android.util.System.getApplicationIconId(context), null, System.currentTimeMillis());
        n.tickerText = context.getString(R.string.applause_notification_update_ticker);
        // FLAG_AUTO_CANCEL removes the notification on tap, but the object stays registered, so
        // the next foreground event posts it again until hide is called.
        n.flags = Notification.FLAG_AUTO_CANCEL;
        n.setLatestEventInfo(context, title, message, getUpdateAction(url));
        return n;
    }

    public PendingIntent getUpdateAction(String url) {
        // The ACTION_VIEW intent carries the URI that Network.getUri builds from the URL, and
        // getActivity launches whichever activity handles it.
        Intent updateNotificationIntent = new Intent(Intent.ACTION_VIEW, Network.getUri(url));
        return PendingIntent.getActivity(context, 0, updateNotificationIntent, 0);
    }

    @Override
    public void wentToForeground() {
        // Registration happens only in show, which sets lastNotification first, so it is not null
        // here.
        notificationManager.notify(ID, lastNotification);
    }

    @Override
    public void wentToBackground() {
        notificationManager.cancel(ID);
    }
}
