/*
 * Calls the identify API on a new background thread and sends the result back to the UI thread
 * through the injected handler. On success the response goes to an identify-finished listener that
 * is looked up from AppInjector each time a result arrives. On an ApiException a long toast names
 * the configured server URL, and the report notification is shown anyway.
 */
package com.norvavo.android.logic;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.norvavo.android.R;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.notification.Notifier;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.identify.IdentifyRequest;
import com.norvavo.android.protocol.identify.IdentifyResponse;

import com.google.inject.Inject;

public class QaIdentifyHandler implements Runnable {

    @Inject
    ApiInterface apiInterface;
    @Inject
    IdentifyRequest identifyRequest;
    @Inject
    Configuration configuration;
    @Inject
    Handler uiHandler;
    @Inject
    Context context;
    @Inject
    Notifier notifier;

    /**
     * Each call starts its own thread, so two calls run two identify requests at the same time.
     */
    public void identify() {
        Thread apiThread = new Thread(this);
        apiThread.setName("ApplauseIdentify");
        apiThread.start();
    }

    @Override
    public void run() {
        try {
            // This is a blocking network call, which is why it runs here and not on the UI thread.
            // Only ApiException is caught, so any other exception ends the thread without
            // dispatching anything.
            final IdentifyResponse response = apiInterface.identify(identifyRequest);
            dispatchIdentifyFinished(response);
        } catch (ApiInterface.ApiException e) {
            dispatchIdentifyFailed(e);
        }
    }

    private void dispatchIdentifyFinished(final IdentifyResponse response) {
        // Posting to uiHandler runs the listener on that handler's looper thread rather than on
        // the API thread.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                AppInjector.getInstance(IdentifyFinishedListener.class).onIdentifyFinished(response);
            }
        });
    }

    void dispatchIdentifyFailed(final ApiInterface.ApiException e) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The toast and the notifier are touched inside the posted runnable so that they
                // run on the UI thread.
                String message = context.getString(R.string.applause_toast_cant_identify, configuration.serverURL);
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                notifier.setReportNotification();
            }
        });
    }

    /**
     * Callback that receives the identify response.
     */
    public interface OnIdentifyFinishedListener {

        public void onIdentifyFinished(IdentifyResponse response);
    }
}
