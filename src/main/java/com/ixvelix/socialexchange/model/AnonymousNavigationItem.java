/*
 * Wraps one anonymous menu entry as a navigation item that can be passed in an Android Parcel.
 * writeToParcel stores the entry as its enum ordinal, and CREATOR rebuilds the item through the
 * private Parcel constructor.
 */
package com.ixvelix.socialexchange.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvelix.socialexchange.model.enums.MenuDrawerItem;

public class AnonymousNavigationItem extends NavigationItem implements Parcelable {

    private MenuDrawerItem.AnonymousMenuItem anonymousMenuItem;

    public AnonymousNavigationItem(MenuDrawerItem.AnonymousMenuItem anonymousMenuItem) {
        this.anonymousMenuItem = anonymousMenuItem;
    }

    public MenuDrawerItem.AnonymousMenuItem getAnonymousMenuItem() {
        return anonymousMenuItem;
    }

    public void setAnonymousMenuItem(MenuDrawerItem.AnonymousMenuItem anonymousMenuItem) {
        this.anonymousMenuItem = anonymousMenuItem;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is written, with -1 standing for null. The inherited active flag is not
        // written, so a rebuilt item starts inactive.
        dest.writeInt(this.anonymousMenuItem == null ? -1 : this.anonymousMenuItem.ordinal());
    }

    private AnonymousNavigationItem(Parcel in) {
        int tmpAnonymousMenuItem = in.readInt();
        // Reverses writeToParcel: an ordinal of 2 becomes values()[2], so the enum order must be
        // the same when writing and reading.
        this.anonymousMenuItem = tmpAnonymousMenuItem == -1 ? null : MenuDrawerItem.AnonymousMenuItem.values()[tmpAnonymousMenuItem];
    }

    public static final Parcelable.Creator<AnonymousNavigationItem> CREATOR = new Parcelable.Creator<AnonymousNavigationItem>() {
        @Override
        public AnonymousNavigationItem createFromParcel(Parcel source) {
            return new AnonymousNavigationItem(source);
        }

        @Override
        public AnonymousNavigationItem[] newArray(int size) {
            return new AnonymousNavigationItem[size];
        }
    };
}
