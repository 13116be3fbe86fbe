package com.norvavo.android.logic;

import com.norvavo.android.util.Protocol;

/**
 * Represents the result of the identification process.
 */
public enum IdentifyResult {
    OK,
    WRONG_APPLICATION,
    WRONG_MODE,
    WRONG_LIBRARY,
    OFFLINE;

    /**
     * Returns {@code true} if the identification process has ended with success.
     *
     * In other words, returns {@code true} if OK or OFFLINE.
     *
     * @return true if identify succeed.
     */
    public final boolean isOK() {
        // OFFLINE counts as success, so callers proceed as if identified.
        return this == OK || this == OFFLINE;
    }

    public static IdentifyResult fromString(String status) {
        Protocol.SC.StatusType statusType = Protocol.SC.StatusType.fromString(status);

        // Anything other than OK or BAD_APPLICATION maps to OFFLINE. WRONG_MODE and WRONG_LIBRARY
        // are never returned here.
        switch (statusType) {
            case OK:
                return OK;
            case BAD_APPLICATION:
                return WRONG_APPLICATION;
            default:
                return OFFLINE;
        }
    }

}
