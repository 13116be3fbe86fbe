/*
 * Age ratings for channels, each with a numeric key (0, 13 or 17) and a string resource for its
 * label.
 */
package com.ixvelix.socialexchange.model.enums;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.SocialExchangeApplication;

public enum ChannelRating {

    ALL_AGES (0, R.string.all_ages),
    PLUS_13 (13, R.string.plus_13),
    PLUS_17 (17, R.string.plus_17);

    private int key;
    private int labelRes;

    private ChannelRating(int key, int labelRes) {
        this.key = key;
        this.labelRes = labelRes;
    }

    public final int getKey() {
        return key;
    }

    public final int getLabelRes() {
        return labelRes;
    }

    /**
     * Returns the localized label rather than the constant name, through the application
     * instance's getString, so string conversion of a constant depends on that instance.
     */
    @Override
    public final String toString() {
        String label = SocialExchangeApplication.getInstance().getString(labelRes);
        return label;
    }
}
