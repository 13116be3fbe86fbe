package com.norvavo.android.logic;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.norvavo.android.Applause;
import com.norvavo.android.dialog.TestCycleDialog;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.notification.Notifier;
import com.norvavo.android.protocol.model.ConditionFilters;
import com.norvavo.android.protocol.model.Version;
import com.norvavo.android.session.Storage;
import com.norvavo.android.session.TestCycle;
import com.norvavo.android.util.DeviceShakenListener;
import com.norvavo.android.util.ShakeDetector;

import com.google.inject.Inject;

import java.io.File;
import java.util.List;

/**
 * Client that identifies the user, selects the test cycle and
 * starts the condition watcher after login.
 */
public class QaClient extends AbstractClient {
    private static final String TAG = "ApplauseClient";

    @Inject
    ShakeDetector shakeDetector;

    private final Handler uiHandler;

    private Notifier notifier;

    public QaClient() {
        // listen for shakes; detection stays disabled until login succeeds
        DeviceShakenListener shakeListener = new DeviceShakenListener(context);
        shakeDetector.addOnDeviceShakenListener(shakeListener);
        shakeDetector.disable();

        // Bound to the main looper so posted dialogs show on the UI thread whatever thread
        // finishes login.
        this.uiHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Idempotent. finish() and reportCrash() use notifier directly, so this must have run first;
     * scheduleLogin() calls it.
     */
    public void createNotifier() {
        if (notifier == null) {
            notifier = AppInjector.getInstance(Notifier.class);
        }
    }

    @Override
    public void scheduleLogin(String applicationKey, Version libraryVersion) {
        QaIdentifyHandler identifyHandler = AppInjector.getInstance(QaIdentifyHandler.class);

        // Check for INTERNET permission.
        boolean permitted = (context.checkCallingOrSelfPermission(
                "android.permission.INTERNET") == PackageManager.PERMISSION_GRANTED);
        // The permission check only logs. Identification proceeds either way.
        if (!permitted) {
            LibLog.d(TAG, "Application has NO INTERNET PERMISSION");
        } else {
            LibLog.d(TAG, "Application has internet permission");
        }

        createNotifier();
        identifyHandler.identify();
    }

    @Override
    public void finalizeLogin(final List<TestCycle> testCycles) {
        if (this.activeSession.canLog()) {
            // Select the test cycle, asking the user when there are several.
            if (configuration.withUTest) {
                // With no cycle nothing is selected. One cycle is selected and saved at once, and
                // several are offered in a dialog.
                if (testCycles.isEmpty()) {
                    LibLog.w(TAG, "No test cycles were found for this application.");
                } else if (testCycles.size() == 1) {
                    Storage storage = Applause.getClient().getActiveSession().getStorage();
                    activeSession.getSessionInfo().setTestCycle(testCycles.get(0));
                    storage.updateSessionInfo(activeSession.getSessionInfo());
                    LibLog.w(TAG, "Test cycle was selected automatically.");
                } else {
                    // The dialog is posted to the main thread because finalizeLogin may run on
                    // another thread.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            new TestCycleDialog(getContext().getApplicationContext(), testCycles).show();
                        }
                    });
                }
            }

            // Starts the condition watcher.
            if (this.conditionWatcher != null &&
                    this.activeSession.getSessionInfo().getBootstrap().getConfiguration() != null &&
                    this.activeSession.getSessionInfo().getBootstrap().getConfiguration().getConditionFilter() != null) {
                for (ConditionFilters.Filter filter :
                        this.activeSession.getSessionInfo().getBootstrap().getConfiguration().getConditionFilter()) {
                    this.conditionWatcher.hook(filter);
                }
            }
        }

        // Runs even when the session cannot log, so base-class completion always happens.
        super.finalizeLogin(testCycles);
    }

    @Override
    public File[] getSessionsToUpload() {
        return Storage.listCurrentSessions(this.context);
    }

    /**
     * Clears the notifications and finishes the client.
     */
    @Override
    public synchronized void finish() {
        LibLog.v(TAG, "Finishing work for Applause client");

        // Notifications are cleared before the base class finishes.
        notifier.clearNotifications();
        super.finish();
    }

    @Override
    public void reportCrash(Throwable crash) {
        // The crash is reported first, and the notifications are cleared afterwards.
        super.reportCrash(crash);
        notifier.clearNotifications();
    }
}
