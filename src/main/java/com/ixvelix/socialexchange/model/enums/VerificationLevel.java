/*
 * Account verification levels from -1 to 3, each with a badge drawable resource. Static lookups
 * find the level for a user's authentication level or a raw int.
 */
package com.ixvelix.socialexchange.model.enums;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.users.User;

public enum  VerificationLevel {

    /**
     * Uses resource 0 rather than a drawable, so callers must treat 0 as no badge.
     */
    ANONYMOUS(-1, 0),
    ZERO(0, R.drawable.level0),
    EMAIL(1, R.drawable.level1),
    PHONE(2, R.drawable.level2),
    CREDIT(3, R.drawable.level3);

    int level;
    int resource;

    private VerificationLevel(int level, int resource) {
        this.level = level;
        this.resource = resource;
    }

    /**
     * Reads the level from the user on each comparison; a null user throws NullPointerException,
     * and an authentication level outside -1 to 3 gives null.
     */
    public static VerificationLevel getVerificationLevelFromUser(User user) {
        for (VerificationLevel level : VerificationLevel.values()) {
            if (level.getLevel() == user.getAuthenticationLevel()) {
                return level;
            }
        }

        return null;
    }

    /**
     * Same search on a plain int, for example 2 gives PHONE and 4 gives null.
     */
    public static VerificationLevel getVerificationLevelFromInt(int value) {
        for (VerificationLevel level : VerificationLevel.values()) {
            if (level.getLevel() == value) {
                return level;
            }
        }

        return null;
    }

    public final int getResource() {
        return resource;
    }

    public final void setResource(int resource) {
        this.resource = resource;
    }

    public final int getLevel() {
        return level;
    }

    public final void setLevel(int level) {
        this.level = level;
    }
}
