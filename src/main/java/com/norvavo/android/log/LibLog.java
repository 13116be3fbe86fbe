/*
 * Thin static front over android.util.Log: each of the ten methods passes its tag, message and
 * optional throwable to the matching Log level, but only while Defaults.CLIENT_LOGGING reads true.
 * Turning that setting off silences every call routed through here.
 */
package com.norvavo.android.log;

import android.util.Log;

import com.norvavo.android.config.Defaults;

public final class LibLog {

    public static final String TAG = "APPLAUSE";

    /**
     * The private constructor keeps the class static-only, so it is never instantiated.
     */
    private LibLog() {
    }

    /**
     * The flag is read on every call rather than cached, so a change takes effect on the next log
     * line.
     */
    public static void v(String tag, String msg, Throwable tr) {
        if (Defaults.CLIENT_LOGGING.getValue()) {
            Log.v(tag, msg, tr);
        }
    }

    public static void v(String tag, String msg) {
        if (Defaults.CLIENT_LOGGING.getValue()) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (Defaults.CLIENT_LOGGING.getValue()) {
            Log.d(tag, msg, tr);
        }
    }

    public static void d(String tag, String msg) {
        if (Defaults.CLIENT_LOGGING.getValue()) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (Defaults.CLIENT_LOGGING.getValue()) {
            Log.i(tag, msg, tr);
        }
    }

    public static void i(String tag, String msg) {
        if (Defaults.CLIENT_LOGGING.getValue()) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (Defaults.CLIENT_LOGGING.getValue()) {
            Log.w(tag, msg, tr);
        }
    }

    public static void w(String tag, String msg) {
        if (Defaults.CLIENT_LOGGING.getValue()) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (Defaults.CLIENT_LOGGING.getValue()) {
            Log.e(tag, msg, tr);
        }
    }

    public static void e(String tag, String msg) {
        if (Defaults.CLIENT_LOGGING.getValue()) {
            Log.e(tag, msg);
        }
    }
}
