package com.ixvelix.socialexchange.model.channels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The author of a social hub post ("created_by"), known only by name.
 */
public class SocialNetworkCreatedBy implements Parcelable {

    private String name;

    public SocialNetworkCreatedBy() {
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    private SocialNetworkCreatedBy(Parcel in) {
        name = in.readString();
    }

    public static final Creator<SocialNetworkCreatedBy> CREATOR = new Creator<SocialNetworkCreatedBy>() {
        @Override
        public SocialNetworkCreatedBy createFromParcel(Parcel in) {
            return new SocialNetworkCreatedBy(in);
        }

        @Override
        public SocialNetworkCreatedBy[] newArray(int size) {
            return new SocialNetworkCreatedBy[size];
        }
    };
}
