/*
 * Sends each call to one of three injected notification objects, so callers need to know only this
 * class. Every hide call also unregisters that notification from the lifecycle monitor.
 */
package com.norvavo.android.notification;

import com.norvavo.android.log.LibLog;
import com.norvavo.android.protocol.identify.IdentifyResponse;
import com.norvavo.android.protocol.model.Version;

import com.google.inject.Inject;

/**
 * Shows and hides the login, update and report status bar notifications.
 */
public class Notifier {

    /**
     * Log tag used by clearNotifications.
     */
    private static final String TAG = Notifier.class.getSimpleName();

    @Inject
    LoginNotification loginNotification;
    @Inject
    UpdateNotification updateNotification;
    @Inject
    ReportNotification reportNotification;

    /**
     * After all three hide calls, no notification reappears when the app next comes to the
     * foreground.
     */
    public void clearNotifications() {
        LibLog.i(TAG, "Removing status bar notification");

        loginNotification.hide();
        updateNotification.hide();
        reportNotification.hide();
    }

    public void setLoginNotification() {
        loginNotification.show();
    }

    /**
     * The user and response are kept, so the no-argument overload can replay them later.
     */
    public void updateLoginNotification(String user, IdentifyResponse identify) {
        loginNotification.update(user, identify);
    }

    public void updateLoginNotification() {
        loginNotification.update();
    }

    public void cancelLoginNotification() {
        loginNotification.hide();
    }

    public void setUpdateNotification(Version version, String url) {
        updateNotification.show(version, url);
    }

    public void setReportNotification() {
        reportNotification.show();
    }

    public void cancelReportNotification() {
        reportNotification.hide();
    }
}
