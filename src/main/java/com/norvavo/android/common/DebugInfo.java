/*
 * Records where an error happened (file, line, function and the full stack trace) and renders
 * those four fields into either a Tree or a JSONObject under the same keys. Instances come from
 * fromThrowable, which fills every field from a Throwable, or from the no-argument constructor,
 * whose empty strings and zero line also stand for a null throwable.
 */
package com.norvavo.android.common;

import com.norvavo.android.protocol.JsonUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.json.JSONObject;

/**
 * Debug info object stored here.
 */
public class DebugInfo {
    String stacktrace = "";
    String file = "";
    int line = 0;
    String function = "";

    DebugInfo() {
    }

    DebugInfo(String file, int line, String function, String stacktrace) {
        this.file = file;
        this.line = line;
        this.function = function;
        this.stacktrace = stacktrace;
    }

    /**
     * Converts debug info to Tree instance.
     *
     * @return filled tree instance.
     */
    public Tree toTree() {
        final Tree debugInfoTree = new Tree();
        debugInfoTree.setValue("stacktrace", stacktrace);
        debugInfoTree.setValue("file", file);
        debugInfoTree.setValue("line", line);
        debugInfoTree.setValue("function", function);
        return debugInfoTree;
    }

    /**
     * Converts debug info to JSONObject.
     *
     * @return filled JSONObject instance.
     */
    public JSONObject toJson() {
        JSONObject debugInfoJson = new JSONObject();
        JsonUtils.safePut(debugInfoJson, "stacktrace", stacktrace);
        JsonUtils.safePut(debugInfoJson, "file", file);
        JsonUtils.safePut(debugInfoJson, "line", line);
        JsonUtils.safePut(debugInfoJson, "function", function);
        return debugInfoJson;
    }

    /**
     * Creates DebugInfo instance from throwable object.
     *
     * @param throwable given throwable object.
     * @return filled debugInfo instance.
     */
    public static DebugInfo fromThrowable(Throwable throwable) {
        if (throwable == null) {
            return new DebugInfo();
        }
        final ByteArrayOutputStream stacktraceStream = new ByteArrayOutputStream();
        throwable.printStackTrace(new PrintStream(stacktraceStream));
        // The whole trace is printed into an in-memory buffer, and each tab is replaced by two
        // spaces in the stored text.
        final String stacktrace = stacktraceStream.toString().replace("\t", "  ");

        final StackTraceElement[] elements = throwable.getStackTrace();
        // Index 0 is the top stack frame, where the throwable was created, so it supplies file,
        // line and function; a throwable with an empty stack trace array makes this index throw.
        final StackTraceElement element = elements[0];

        String file = element.getFileName();
        int line = element.getLineNumber();
        // For example, class com.example.Foo and method bar give the function name
        // "com.example.Foo.bar".
        String function = element.getClassName() + "." + element.getMethodName();

        return new DebugInfo(file, line, function, stacktrace);
    }
}
