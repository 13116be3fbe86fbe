/*
 * Privacy settings for profile properties, each with a label string resource. setLabel changes the
 * label of the shared constant.
 */
package com.ixvelix.socialexchange.model.enums;

import com.ixvelix.socialexchange.R;

public enum  ProfilePropertyPrivacyType {
    PERSONAL(R.string.privacy_personal),
    PROFESSIONAL(R.string.privacy_professional),
    JUST_ME(R.string.privacy_just_me),
    PUBLIC(R.string.privacy_public);

    private int label;

    ProfilePropertyPrivacyType(int label) {
        this.label = label;
    }

    public final int getLabel() {
        return label;
    }

    public final void setLabel(int label) {
        this.label = label;
    }
}
