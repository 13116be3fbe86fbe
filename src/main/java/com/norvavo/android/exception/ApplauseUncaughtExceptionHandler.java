/*
 * Intercepts uncaught exceptions: it logs the exception, then on a new thread hands it to the
 * client's reportCrash and afterwards passes it on to the handler that was the default before.
 * Either step is skipped when its target is null.
 */
package com.norvavo.android.exception;

import android.util.Log;

import com.norvavo.android.logic.AbstractClient;

public class ApplauseUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = ApplauseUncaughtExceptionHandler.class.getSimpleName();

    Thread.UncaughtExceptionHandler previousExceptionHandler;
    AbstractClient client;

    public ApplauseUncaughtExceptionHandler(final AbstractClient client) {
        this.client = client;
        // Captures whatever default handler is installed at the moment the constructor runs.
        previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable ex) {
        Log.e(TAG, "Applause intercepted uncaught exception: " + ex.toString());
        ex.printStackTrace();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (client != null) {
                    client.reportCrash(ex);
                }
                if (previousExceptionHandler != null) {
                    previousExceptionHandler.uncaughtException(thread, ex);
                }
            }
        }).start();
    }

}
