package com.ixvelix.socialexchange.ui.scholarship;

import com.ixvelix.socialexchange.model.users.Profile;

/**
 * Answers scholarship questions about the current user's profile. UserApiManager builds one from
 * the freshly fetched profile and hands it to ScholarshipManager.
 */
public class ScholarshipHelper {

    /**
     * Age in years a user must have passed to apply for a scholarship.
     */
    private static final int MINIMUM_AGE = 18;

    private final Profile profile;

    public ScholarshipHelper(Profile profile) {
        this.profile = profile;
    }

    /**
     * True when the profile's birthday is more than MINIMUM_AGE years ago. A profile without a
     * birthday is not of age.
     */
    public final boolean isOfAge() {
        return !profile.birthdayEmpty() && profile.olderThan(MINIMUM_AGE);
    }
}
