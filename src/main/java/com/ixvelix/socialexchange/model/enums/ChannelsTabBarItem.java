/*
 * Maps the two channel tabs to fixed indexes 0 and 1 and display labels. SUBSCRIBED shows
 * "Trending" and ALL_CHANNELS shows "Newsfeed".
 */
package com.ixvelix.socialexchange.model.enums;

public enum ChannelsTabBarItem {
    SUBSCRIBED(0, "Trending"),
    ALL_CHANNELS(1, "Newsfeed");

    private final int mIndex;
    private final String mLabel;

    ChannelsTabBarItem(int index, String label) {
        this.mIndex = index;
        this.mLabel = label;
    }

    /**
     * Searches the constants in order; an index with no tab, such as 2, returns null.
     */
    public static ChannelsTabBarItem getTabBarWithIndex(int index) {
        for (final ChannelsTabBarItem item : ChannelsTabBarItem.values()) {
            if (index == item.getIndex()) {
                return item;
            }
        }

        return null;
    }

    public final int getIndex() {
        return mIndex;
    }

    public final String getLabel() {
        return mLabel;
    }
}
