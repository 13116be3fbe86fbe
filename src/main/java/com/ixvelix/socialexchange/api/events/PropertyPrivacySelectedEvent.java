/*
 * A mutable holder passed around as one object: the sender fills its three fields through setters
 * and the receiver reads them back through getters. Nothing validates them, so an unset privacy
 * setting reads as 0 and an unset property or info type reads as null.
 */
package com.ixvelix.socialexchange.api.events;

import com.ixvelix.socialexchange.model.enums.ProfileInfoType;
import com.ixvelix.socialexchange.model.users.ProfileProperty;

/**
 * Event carrying a profile property together with its selected privacy setting
 */
public class PropertyPrivacySelectedEvent {
    /**
     * Plain int with no range check here; whatever value the sender sets is carried through as is.
     */
    private int privacySetting;

    private ProfileProperty property;

    private ProfileInfoType infoType;

    public final int getPrivacySetting() {
        return privacySetting;
    }

    public final void setPrivacySetting(int privacySetting) {
        this.privacySetting = privacySetting;
    }

    public final ProfileProperty getProperty() {
        return property;
    }

    public final void setProperty(ProfileProperty property) {
        this.property = property;
    }

    public final ProfileInfoType getInfoType() {
        return infoType;
    }

    public final void setInfoType(ProfileInfoType infoType) {
        this.infoType = infoType;
    }
}
