package com.norvavo.android.protocol.model;

/**
 * What the server lets the application do: everything, run without logging, or nothing at all.
 */
public enum Permission {
    FULL, DONT_LOG, NONE;

    /** An unknown or missing value gives FULL. */
    public static Permission fromString(String name) {
        for (Permission permission : values()) {
            if (permission.name().equalsIgnoreCase(name)) {
                return permission;
            }
        }
        return FULL;
    }
}
