/*
 * Tracks whether any of the application's activities is showing by counting resumes minus pauses,
 * and tells registered listeners about foreground and background after a 500 ms delay. The
 * constructor seeds the count from activity windows already on screen, then registers itself for
 * lifecycle callbacks. Listener-list changes and notification checks all run as tasks on one
 * single-thread scheduler, so they execute one at a time in submission order.
 */
package com.norvavo.android.util.monitor;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.norvavo.android.log.LibLog;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ActivityLifecycleMonitor implements Application.ActivityLifecycleCallbacks, ActivityLifecycleMonitorInterface {

    List<CallbackListener> callbackListeners = new ArrayList<CallbackListener>();

    int activityCounter = 0;

    ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

    Runnable foregroundRunnable = new Runnable() {
        @Override
        public void run() {
            // The count is read when the task runs, not when it was queued, so each resume
            // produces a wentToForeground call as long as some activity is still resumed 500 ms
            // later.
            if(activityCounter > 0){
                for(CallbackListener callbackListener : callbackListeners){
                    callbackListener.wentToForeground();
                }
            }
        }
    };

    Runnable backgroundRunnable = new Runnable() {
        @Override
        public void run() {
            // Example: pausing A (count 1 to 0) and resuming B within 500 ms (0 to 1) makes this
            // check see 1 and stay silent, so switching screens inside the app raises no
            // background call.
            if(activityCounter == 0){
                for(CallbackListener callbackListener : callbackListeners){
                    callbackListener.wentToBackground();
                }
            }
        }
    };

    @Inject
    ActivityLifecycleMonitor(Context context, WindowManagerWrapper windowManagerWrapper) {
        // Activities already showing when the monitor is built never pass through
        // onActivityResumed here, so they are counted from the window list instead; their later
        // pauses bring the count down.
        activityCounter = windowManagerWrapper.getRunningActivities();
        LibLog.d("APPLAUSE", "Starting with " + activityCounter + " activities");
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        incrementCounter();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        decrementCounter();
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Synchronized so concurrent changes to the count are not lost; each change queues one delayed
     * check.
     */
    synchronized void incrementCounter() {
        activityCounter++;
        scheduler.schedule(foregroundRunnable, 500, TimeUnit.MILLISECONDS);
    }

    synchronized void decrementCounter() {
        activityCounter--;
        scheduler.schedule(backgroundRunnable, 500, TimeUnit.MILLISECONDS);
    }

    @Override
    public void register(CallbackListener callbackListener) {
        // A delay of 0 still queues the add behind tasks already submitted, keeping every list
        // change on the scheduler thread.
        scheduler.schedule(new RegisterRunnable(callbackListener), 0, TimeUnit.MILLISECONDS);
    }

    @Override
    public void unregister(CallbackListener callbackListener) {
        scheduler.schedule(new UnregisterRunnable(callbackListener), 0, TimeUnit.MILLISECONDS);
    }

    class UnregisterRunnable implements Runnable {

        final CallbackListener callbackListener;

        UnregisterRunnable(CallbackListener callbackListener) {
            this.callbackListener = callbackListener;
        }


        @Override
        public void run() {
            callbackListeners.remove(callbackListener);
        }
    }

    class RegisterRunnable implements Runnable {

        final CallbackListener callbackListener;

        RegisterRunnable(CallbackListener callbackListener) {
            this.callbackListener = callbackListener;
        }


        @Override
        public void run() {
            callbackListeners.add(callbackListener);
        }
    }
}
