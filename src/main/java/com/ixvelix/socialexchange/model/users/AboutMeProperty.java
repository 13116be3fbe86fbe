package com.ixvelix.socialexchange.model.users;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The "about me" text of a profile, under the JSON key "value".
 */
public class AboutMeProperty extends ProfileProperty implements Parcelable {

    private String value;

    public AboutMeProperty() {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(value);
    }

    private AboutMeProperty(Parcel in) {
        super(in);
        value = in.readString();
    }

    public static final Creator<AboutMeProperty> CREATOR = new Creator<AboutMeProperty>() {
        @Override
        public AboutMeProperty createFromParcel(Parcel in) {
            return new AboutMeProperty(in);
        }

        @Override
        public AboutMeProperty[] newArray(int size) {
            return new AboutMeProperty[size];
        }
    };
}
