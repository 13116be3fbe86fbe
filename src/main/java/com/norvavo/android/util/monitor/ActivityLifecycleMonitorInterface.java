/*
 * Lets listeners subscribe to and unsubscribe from the application's foreground and background
 * transitions.
 */
package com.norvavo.android.util.monitor;

import com.norvavo.android.log.LibLog;

public interface ActivityLifecycleMonitorInterface {

    /**
     * Shared no-op implementation: it only logs, keeps no listeners and never calls
     * wentToForeground or wentToBackground.
     */
    public static final ActivityLifecycleMonitorInterface NULL = new ActivityLifecycleMonitorInterface() {
        @Override
        public final void register(CallbackListener callbackListener) {
            LibLog.d("APPLAUSE", "registering to NULL ActivityLifecycleMonitor");
        }

        @Override
        public final void unregister(CallbackListener callbackListener) {
            LibLog.d("APPLAUSE", "unregister from NULL ActivityLifecycleMonitor");
        }
    };

    void register(CallbackListener callbackListener);
    void unregister(CallbackListener callbackListener);

    public interface CallbackListener {

        void wentToForeground();
        void wentToBackground();
    }
}
