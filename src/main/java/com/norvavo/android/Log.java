/*
 * Mirrors the android.util.Log API. Each method first hands the entry to the injected
 * LoggerInterface under one of five level names, then writes to the platform log and returns that
 * call's result. Each call looks the logger up through AppInjector, so logging works only once the
 * injector has been set up, which Applause.init does. println differs from the others: it returns
 * a byte count rather than the platform's result.
 */
package com.norvavo.android;

import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.log.Logger;
import com.norvavo.android.log.LoggerInterface;
import com.norvavo.android.util.Protocol;
import com.norvavo.android.util.Strings;

public class Log {

    public static final String APPLAUSE_VERBOSE = "VERBOSE";
    public static final String APPLAUSE_INFO = "INFO";
    public static final String APPLAUSE_WARNING = "WARNING";
    public static final String APPLAUSE_ERROR = "ERROR";
    public static final String APPLAUSE_FATAL = "FATAL";

    public static int v(String tag, String msg, Throwable tr) {
        log(APPLAUSE_VERBOSE, tag, msg, tr);
        return android.util.Log.v(tag, msg, tr);
    }

    public static int v(String tag, String msg) {
        log(APPLAUSE_VERBOSE, tag, msg);
        return android.util.Log.v(tag, msg);
    }

    /**
     * Debug entries are recorded at VERBOSE, since none of the five level names stands for debug.
     */
    public static int d(String tag, String msg, Throwable tr) {
        log(APPLAUSE_VERBOSE, tag, msg, tr);
        return android.util.Log.d(tag, msg, tr);
    }

    public static int d(String tag, String msg) {
        log(APPLAUSE_VERBOSE, tag, msg);
        return android.util.Log.d(tag, msg);
    }

    public static int i(String tag, String msg, Throwable tr) {
        log(APPLAUSE_INFO, tag, msg, tr);
        return android.util.Log.i(tag, msg, tr);
    }

    public static int i(String tag, String msg) {
        log(APPLAUSE_INFO, tag, msg);
        return android.util.Log.i(tag, msg);
    }

    public static int w(String tag, String msg, Throwable tr) {
        log(APPLAUSE_WARNING, tag, msg, tr);
        return android.util.Log.w(tag, msg, tr);
    }

    public static int w(String tag, String msg) {
        log(APPLAUSE_WARNING, tag, msg);
        return android.util.Log.w(tag, msg);
    }

    public static int w(String tag, Throwable tr) {
        // A null message is recorded when only a throwable is given.
        log(APPLAUSE_WARNING, tag, null, tr);
        return android.util.Log.w(tag, tr);
    }

    public static int e(String tag, String msg, Throwable tr) {
        log(APPLAUSE_ERROR, tag, msg, tr);
        return android.util.Log.e(tag, msg, tr);
    }

    public static int e(String tag, String msg) {
        log(APPLAUSE_ERROR, tag, msg);
        return android.util.Log.e(tag, msg);
    }

    public static int e(String tag, Throwable tr) {
        log(APPLAUSE_ERROR, tag, null, tr);
        return android.util.Log.e(tag, null, tr);
    }

    public static int wtf(String tag, String msg, Throwable tr) {
        log(APPLAUSE_FATAL, tag, msg, tr);
        // FATAL is recorded for the SDK, but the platform entry is written with Log.e, so the
        // platform's own wtf handling never runs.
        return android.util.Log.e(tag, msg, tr);
    }

    public static int wtf(String tag, String msg) {
        log(APPLAUSE_FATAL, tag, msg);
        return android.util.Log.e(tag, msg);
    }

    public static int wtf(String tag, Throwable tr) {
        log(APPLAUSE_FATAL, tag, null, tr);
        // tr.getMessage() throws NullPointerException for a null throwable, and by then the FATAL
        // entry has already been recorded.
        return android.util.Log.e(tag, tr.getMessage(), tr);
    }

    /**
     * The priority is mapped with Logger.mapLogLevelFromInt, and that level's string is what gets
     * recorded. The byte count is set last, so an IllegalStateException from putLog or from the
     * platform call returns 0. One thrown by putLog also skips the platform write.
     */
    public static int println(int priority, String tag, String msg) {
        Protocol.MC.LogLevel level = Logger.mapLogLevelFromInt(priority);
        int bCount = 0;
        try {
            log(level.level, tag, msg);
            android.util.Log.println(priority, tag, msg);
            bCount = Strings.countBytes(tag) + Strings.countBytes(msg);
        } catch (IllegalStateException ignore) {
        }
        return bCount;
    }

    /**
     * The answer comes only from the injected logger, not from the platform's tag settings.
     */
    public static boolean isLoggable(String tag, int level) {
        return AppInjector.getInstance(LoggerInterface.class).isLoggable(tag, level);

    }

    public static String getStackTraceString(Throwable tr) {
        return android.util.Log.getStackTraceString(tr);
    }

    /**
     * The logger is looked up again on every call rather than kept in a field.
     */
    static void log(String level, String tag, String message, Throwable tr) {
            AppInjector.getInstance(LoggerInterface.class).putLog(level, tag, message, tr);

    }

    static void log(String level, String tag, String message) {
            AppInjector.getInstance(LoggerInterface.class).putLog(level, tag, message, null);

    }
}
