package com.ixvelix.socialexchange.model.users;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The birthday of a profile, a "yyyy-MM-dd" date under the JSON key "value".
 */
public class BirthdayProperty extends ProfileProperty implements Parcelable {

    private String value;

    public BirthdayProperty() {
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

    private BirthdayProperty(Parcel in) {
        super(in);
        value = in.readString();
    }

    public static final Creator<BirthdayProperty> CREATOR = new Creator<BirthdayProperty>() {
        @Override
        public BirthdayProperty createFromParcel(Parcel in) {
            return new BirthdayProperty(in);
        }

        @Override
        public BirthdayProperty[] newArray(int size) {
            return new BirthdayProperty[size];
        }
    };
}
