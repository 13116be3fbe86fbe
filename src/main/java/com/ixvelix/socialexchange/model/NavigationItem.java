/*
 * Base for navigation entries that holds an active flag and parcels it as one byte, 1 when active.
 * The Parcel constructor reads any nonzero byte as true.
 */
package com.ixvelix.socialexchange.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NavigationItem implements Parcelable {
    private boolean mActive;

    public boolean isActive() {
        return mActive;
    }

    public void setActive(boolean active) {
        mActive = active;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(mActive ? (byte) 1 : (byte) 0);
    }

    public NavigationItem() {
    }

    private NavigationItem(Parcel in) {
        this.mActive = in.readByte() != 0;
    }
}
