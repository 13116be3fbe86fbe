/*
 * Wraps one logged-in menu entry as a navigation item that can be passed in an Android Parcel.
 * writeToParcel stores the entry as its enum ordinal, and CREATOR rebuilds the item through the
 * private Parcel constructor.
 */
package com.ixvelix.socialexchange.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvelix.socialexchange.model.enums.MenuDrawerItem;

public class LoggedInNavigationItem extends NavigationItem implements Parcelable {

    private MenuDrawerItem.LoggedInMenuItem loggedInMenuItem;

    public LoggedInNavigationItem(MenuDrawerItem.LoggedInMenuItem loggedInMenuItem) {
        this.loggedInMenuItem = loggedInMenuItem;
    }

    public MenuDrawerItem.LoggedInMenuItem getLoggedInMenuItem() {
        return loggedInMenuItem;
    }

    public void setLoggedInMenuItem(MenuDrawerItem.LoggedInMenuItem loggedInMenuItem) {
        this.loggedInMenuItem = loggedInMenuItem;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is written, with -1 standing for null. The inherited active flag is not
        // written, so a rebuilt item starts inactive.
        dest.writeInt(this.loggedInMenuItem == null ? -1 : this.loggedInMenuItem.ordinal());
    }

    private LoggedInNavigationItem(Parcel in) {
        int tmpLoggedInMenuItem = in.readInt();
        // Reverses writeToParcel: an ordinal of 3 becomes values()[3], so the enum order must be
        // the same when writing and reading.
        this.loggedInMenuItem = tmpLoggedInMenuItem == -1 ? null : MenuDrawerItem.LoggedInMenuItem.values()[tmpLoggedInMenuItem];
    }

    public static final Parcelable.Creator<LoggedInNavigationItem> CREATOR = new Parcelable.Creator<LoggedInNavigationItem>() {
        @Override
        public LoggedInNavigationItem createFromParcel(Parcel source) {
            return new LoggedInNavigationItem(source);
        }

        @Override
        public LoggedInNavigationItem[] newArray(int size) {
            return new LoggedInNavigationItem[size];
        }
    };
}
