package com.ixvelix.socialexchange.ui.util;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * Callers may use post from any thread. super.post always runs on the main thread, later if it was
 * posted.
 */
public class GCEventBus extends Bus {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            // hand the event over to the main thread
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    GCEventBus.super.post(event);
                }
            });
        }
    }

}
