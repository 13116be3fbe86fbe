/*
 * Wraps one ScreenName as a profile property, and Gson fills it from the JSON key "value".
 * Profile's screen-name list holds these wrappers.
 */
package com.ixvelix.socialexchange.model.users;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ScreenNameProperty extends ProfileProperty implements Parcelable {

    @SerializedName(value = "value")
    private ScreenName screenName;

    public ScreenNameProperty() {
    }

    public ScreenNameProperty(ScreenName screenName) {
        this.screenName = screenName;
    }

    public ScreenName getScreenName() {
        return screenName;
    }

    public void setScreenName(ScreenName screenName) {
        this.screenName = screenName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the nested ScreenName is written, and the Parcel constructor reads back exactly
        // that one value.
        dest.writeParcelable(screenName, 0);
    }
    private ScreenNameProperty(Parcel in) {
        screenName = in.readParcelable(ScreenName.class.getClassLoader());
    }
    /**
     * Profile passes this CREATOR to readTypedList when it rebuilds its screen-name list.
     */
    public static final Parcelable.Creator<ScreenNameProperty> CREATOR
            = new Parcelable.Creator<ScreenNameProperty>() {
        public ScreenNameProperty createFromParcel(Parcel in) {
            return new ScreenNameProperty(in);
        }

        public ScreenNameProperty[] newArray(int size) {
            return new ScreenNameProperty[size];
        }
    };

}
