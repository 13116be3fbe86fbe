/*
 * Contract for log sinks. NULL_LOGGER is a do-nothing implementation that reports nothing as
 * loggable and silently discards every putLog call.
 */
package com.norvavo.android.log;

public interface LoggerInterface {
    LoggerInterface NULL_LOGGER = new LoggerInterface() {

        @Override
        public final boolean isLoggable(String tag, int level) {
            return false;
        }

        @Override
        public final void putLog(String level, String tag, String message, Throwable tr) {
        }
    };

    boolean isLoggable(String tag, int level);

    void putLog(String level, String tag, String message, Throwable tr);
}
