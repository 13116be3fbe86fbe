/*
 * Measures wall-clock milliseconds between start and stop and logs them under the TIMER tag with a
 * label.
 */
package com.norvavo.android.ui.util;

import android.util.Log;

public class Timer {
    long start;

    public void start() {
        start = System.currentTimeMillis();
    }

    public void stop(String message) {
        Log.d("TIMER", String.format("%s timer says: %d", message,
                System.currentTimeMillis() - start));
        // After this reset, stop without a new start logs milliseconds since the epoch.
        start = 0;

    }
}
