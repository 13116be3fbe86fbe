/*
 * Holds the navigation drawer entries for signed-in and anonymous users as two separate enums.
 * Each entry has a fixed row index and a string resource label that can be changed at run time.
 * The same index means different items in the two menus: 2 is CONNECTIONS when signed in but
 * SCHOLARSHIPS for anonymous users. So a position must be resolved with the lookup that matches
 * the current menu.
 */
package com.ixvelix.socialexchange.model.enums;

import com.ixvelix.socialexchange.R;

public class MenuDrawerItem {
    /**
     * Signed-in menu with six entries at indexes 0 to 5.
     */
    public static enum LoggedInMenuItem {
        HOME(0, R.string.globalMenu_home),
        CHANNELS(1, R.string.globalMenu_discoverChannels),
        CONNECTIONS(2, R.string.globalMenu_myConnections),
        SCHOLARSHIPS(3, R.string.globalMenu_Scholarships),
        SETTINGS(4, R.string.globalMenu_Settings),
        INVITE(5, R.string.globalMenu_Invite);

        private final int mIndex;
        /**
         * Not final, unlike the index, so setLabel can swap the label resource of the shared
         * constant.
         */
        private int mLabel;

        private LoggedInMenuItem(int index, int label) {
            this.mIndex = index;
            this.mLabel = label;
        }

        public final int getIndex() {
            return mIndex;
        }

        public final int getLabel() {
            return mLabel;
        }

        public final void setLabel(int label) {
            mLabel = label;
        }

        /**
         * Walks the constants in order; an index outside 0 to 5 returns null.
         */
        public static LoggedInMenuItem getLoggedInMenuItemWithIndex(int index) {
            for (final LoggedInMenuItem item : LoggedInMenuItem.values()) {
                if (index == item.getIndex()) {
                    return item;
                }
            }

            return null;
        }
    }
    /**
     * Anonymous menu with three entries at indexes 0 to 2, a subset of the signed-in entries.
     */
    public static enum AnonymousMenuItem {
        HOME(0, R.string.globalMenu_home),
        CHANNELS(1, R.string.globalMenu_discoverChannels),
        SCHOLARSHIPS(2, R.string.globalMenu_Scholarships);

        private final int mIndex;
        private int mLabel;

        private AnonymousMenuItem(int index, int label) {
            this.mIndex = index;
            this.mLabel = label;
        }

        public final int getIndex() {
            return mIndex;
        }

        public final int getLabel() {
            return mLabel;
        }

        public final void setLabel(int label) {
            mLabel = label;
        }

        /**
         * Returns null for any index outside 0 to 2, such as 3, which is SETTINGS in the signed-in
         * menu.
         */
        public static AnonymousMenuItem getAnonymousInMenuItemWithIndex(int index) {
            for (final AnonymousMenuItem item : AnonymousMenuItem.values()) {
                if (index == item.getIndex()) {
                    return item;
                }
            }

            return null;
        }
    }

}
