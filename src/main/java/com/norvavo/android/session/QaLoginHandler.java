/*
 * Acts on a login result on the UI thread. A successful login either terminates the app when its
 * permission is NONE, or replaces the login notification with the report notification and
 * announces any recommended update. Every result, successful or not, then reaches the finished
 * listener with its status. postResult is the entry point: it is called from the login thread and
 * reposts the work to uiHandler.
 */
package com.norvavo.android.session;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.norvavo.android.R;
import com.norvavo.android.common.AppInfo;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.logic.AbstractClient;
import com.norvavo.android.notification.Notifier;
import com.norvavo.android.protocol.login.LoginResponse;
import com.norvavo.android.protocol.model.Permission;
import com.norvavo.android.protocol.model.Update;
import com.norvavo.android.protocol.model.Version;

import com.google.inject.Inject;

public class QaLoginHandler extends LoginHandler {

    /*
     * Dependencies
     */
    @Inject
    Context context;
    @Inject
    Notifier notifier;
    @Inject
    Handler uiHandler;
    /*
     * Other attributes
     */
    OnLoginFinishedListener finishedListener = OnLoginFinishedListener.NULL;

    @Inject
    public QaLoginHandler(AbstractClient client) {
        super(client);
    }

    public interface OnLoginFinishedListener {
        public static final OnLoginFinishedListener NULL = new OnLoginFinishedListener() {
            @Override
            public void onLoginFinished(LoginResponse.Status status) {
            }
        };

        public void onLoginFinished(LoginResponse.Status status);
    }

    /**
     * Null is ignored, so finishedListener always holds a listener and dispatch needs no null
     * check.
     */
    public void setOnLoginFinishedListener(OnLoginFinishedListener l) {
        if (l != null) {
            this.finishedListener = l;
        }
    }

    @Override
    void postResult(final LoginResponse loginResponse) {
        super.postResult(loginResponse);
        // Toasts and the finished listener are reached from here, so the work moves to uiHandler's
        // thread instead of running on the login thread.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                handleLoginResult(loginResponse);
            }
        });
    }

    void handleLoginResult(LoginResponse loginResponse) {
        // Only status OK runs the success steps; other statuses go straight to the listener.
        if (loginResponse.status == LoginResponse.Status.OK) {
            handleLoginSuccess(loginResponse);
        }

        dispatchLoginFinished(loginResponse);
    }

    void dispatchLoginFinished(LoginResponse loginResponse) {
        finishedListener.onLoginFinished(loginResponse.status);
    }

    void handleLoginSuccess(LoginResponse loginResponse) {
        // Killing the current process ends execution here, so the notification changes and update
        // check below do not run for a blocked app.
        if (loginResponse.bootstrap.permission == Permission.NONE) {
            killSwitch();
        }

        adjustRegularNotification();

        handlePossibleUpdates(loginResponse);
    }

    private void killSwitch() {
        Toast.makeText(this.context, R.string.applause_toast_application_blocked, Toast.LENGTH_LONG).show();

        android.os.Process.killProcess(android.os.Process.myPid());
    }

    void handlePossibleUpdates(LoginResponse loginResponse) {
        Update u = loginResponse.bootstrap.getUpdate();
        if (!TextUtils.isEmpty(u.link)) {
            addUpdateNotification(u.version, u.link);

            //add a more noticeable notification
            String appVersion = AppInjector.getInstance(AppInfo.class).getVersion().getName();
            String message = this.context.getString(R.string.applause_toast_recommended_update, appVersion);
            Toast.makeText(this.context, message, Toast.LENGTH_LONG).show();
        }
    }

    private void addUpdateNotification(Version version, String link) {
        notifier.setUpdateNotification(version, link);
    }

    private void adjustRegularNotification() {
        notifier.cancelLoginNotification();
        notifier.setReportNotification();
    }

}
