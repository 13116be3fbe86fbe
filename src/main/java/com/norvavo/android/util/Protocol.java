package com.norvavo.android.util;

/**
 * Names the server protocol uses: MC for what the client sends, SC for what the server answers.
 */
public final class Protocol {

    private Protocol() {
    }

    public static final class MC {

        private MC() {
        }

        /** Log levels, lowest first. */
        public enum LogLevel {
            VERBOSE, INFO, WARNING, ERROR, FATAL;

            public final String level = name();

            /** Ignores case; an unknown or missing level is VERBOSE. */
            public static LogLevel fromString(String level) {
                for (LogLevel logLevel : values()) {
                    if (logLevel.level.equalsIgnoreCase(level)) {
                        return logLevel;
                    }
                }
                return VERBOSE;
            }
        }

        public enum MessageGroup {
            CONDITION, ISSUE, LOG;

            public final String group = name();
        }

        public enum MessageType {
            CRASH, DEBUG, PROBLEM, FEEDBACK
        }
    }

    public static final class SC {

        private SC() {
        }

        public enum StatusType {
            OK, BAD_APPLICATION, BAD_SESSION, INTERNAL_ERROR, UNKNOWN;

            /** Ignores case; any other status is UNKNOWN. */
            public static StatusType fromString(String status) {
                for (StatusType type : values()) {
                    if (type.name().equalsIgnoreCase(status)) {
                        return type;
                    }
                }
                return UNKNOWN;
            }
        }
    }
}
