/*
 * Receives log lines and crashes from native code and passes them to the same injected services
 * that Java code uses. nativeLog wraps the message in a Throwable whose stack trace is a single
 * made-up frame built from the native file, method and line. nativeCrash reports a plain Throwable
 * that carries only the message.
 */
package com.norvavo.android;

import com.norvavo.android.exception.CaughtExceptionInterface;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.log.LoggerInterface;

public class NativeLog {

    public static void nativeLog(String level, String file, int lineNum, String methodName, String classPath, String tag, String message) {
        Throwable throwable = new Throwable(message);
        StackTraceElement nativeStackFrame = new StackTraceElement(
                "Native Trace Element",
                methodName,
                file,
                lineNum);
        // Replaces the Java frames captured when the throwable was built, so the entry points only
        // at the native location.
        throwable.setStackTrace(new StackTraceElement[]{nativeStackFrame});

            // classPath goes in the message argument, while the native message itself travels as
            // the throwable's message.
            AppInjector.getInstance(LoggerInterface.class).putLog(
                    level,
                    tag,
                    classPath,
                    throwable
            );

    }

    public static void nativeCrash(String level, String file, String message) {

            AppInjector.getInstance(CaughtExceptionInterface.class).reportCrash(
                    new Throwable(message)
            );
    }

}
