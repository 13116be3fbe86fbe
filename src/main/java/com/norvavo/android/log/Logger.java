/*
 * Bridges log calls into the global client's active session. isLoggable maps an Android-style
 * numeric level onto the protocol LogLevel and compares it with the minimum level from the
 * session's bootstrap configuration. putLog normalises its arguments, stamps them with the current
 * time and hands them to the client's putLog, which filters by level again before queuing a
 * LogMessage. With no client present, nothing is judged loggable and nothing is sent.
 */
package com.norvavo.android.log;

import android.text.TextUtils;

import com.norvavo.android.Applause;
import com.norvavo.android.common.DebugInfo;
import com.norvavo.android.logic.AbstractClient;
import com.norvavo.android.protocol.model.ConditionFilters;
import com.norvavo.android.session.Session;
import com.norvavo.android.util.Common;
import com.norvavo.android.util.Protocol;

public class Logger implements LoggerInterface {

    static final String APPLAUSE_PACKAGE_NAME = "com.norvavo.android";

    /**
     * These values match android.util.Log's priorities, VERBOSE 2 through ASSERT 7, so those
     * constants can be passed in unchanged.
     */
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;

    @Override
    public boolean isLoggable(String tag, int level) {
        boolean isLoggable = false;
        AbstractClient client = Applause.getClient();
        if (client != null) {
            Session activeSession = client.getActiveSession();
            Protocol.MC.LogLevel logLevel = mapLogLevelFromInt(level);
            ConditionFilters conditionFilters = activeSession.getSessionInfo().getBootstrap()
                    .getConfiguration();

            // Without a configuration the answer stays false, just as it does when there is no
            // client.
            if (conditionFilters != null) {
                isLoggable = ConditionFilters.isLevelAtLeast(logLevel.level, conditionFilters.getMinLogLevel());
            }
        }

        return isLoggable;
    }

    @Override
    public void putLog(String level, String tag, String message, Throwable tr) {
        // Debug info is attached only when the throwable carries a non-empty message; otherwise
        // the throwable is dropped entirely.
        if (tr == null || TextUtils.isEmpty(tr.getMessage())) {
            log(ensure(level), ensure(tag), ensure(message), null);
        } else {
            log(ensure(level), ensure(tag), ensure(message), DebugInfo.fromThrowable(tr));
        }
    }

    /**
     * Null and empty strings both come back as "", so the client never receives a null level, tag
     * or message.
     */
    static String ensure(String message) {
        if (message == null || message.length() == 0) {
            return "";
        }
        return message;
    }

    /**
     * DEBUG and any unknown value fall to VERBOSE, and ASSERT becomes FATAL; for example, 5 maps
     * to WARNING.
     */
    public static Protocol.MC.LogLevel mapLogLevelFromInt(int level) {
        Protocol.MC.LogLevel levelEnum;
        switch (level) {
            case VERBOSE:
                levelEnum = Protocol.MC.LogLevel.VERBOSE;
                break;
            case DEBUG:
                levelEnum = Protocol.MC.LogLevel.VERBOSE;
                break;
            case INFO:
                levelEnum = Protocol.MC.LogLevel.INFO;
                break;
            case WARN:
                levelEnum = Protocol.MC.LogLevel.WARNING;
                break;
            case ERROR:
                levelEnum = Protocol.MC.LogLevel.ERROR;
                break;
            case ASSERT:
                levelEnum = Protocol.MC.LogLevel.FATAL;
                break;
            default:
                levelEnum = Protocol.MC.LogLevel.VERBOSE;
        }

        return levelEnum;
    }

    void log(String level, String tag, String message, DebugInfo debugInfo) {
        if (Applause.getClient() != null) {
            Applause.getClient().putLog(Common.getCurrentTimestamp(), level, message, tag, debugInfo);
        }
    }

}
