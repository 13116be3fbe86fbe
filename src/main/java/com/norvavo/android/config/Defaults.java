package com.norvavo.android.config;

import com.norvavo.android.BuildConfig;

/**
 * Switches fixed when the library is built.
 */
public enum Defaults {
    /** The library's own log lines (LibLog) are written only in a debug build. */
    CLIENT_LOGGING(BuildConfig.DEBUG);

    private final boolean value;

    Defaults(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
