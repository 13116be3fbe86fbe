package com.ixvelix.socialexchange.model.users;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A phone number of a profile, under the JSON key "value".
 */
public class PhoneProperty extends ProfileProperty implements Parcelable {

    @SerializedName("value")
    private Phone phone;

    public PhoneProperty() {
    }

    public PhoneProperty(Phone phone) {
        this.phone = phone;
    }

    public Phone getPhone() {
        return phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(phone, 0);
    }

    private PhoneProperty(Parcel in) {
        super(in);
        phone = in.readParcelable(Phone.class.getClassLoader());
    }

    public static final Creator<PhoneProperty> CREATOR = new Creator<PhoneProperty>() {
        @Override
        public PhoneProperty createFromParcel(Parcel in) {
            return new PhoneProperty(in);
        }

        @Override
        public PhoneProperty[] newArray(int size) {
            return new PhoneProperty[size];
        }
    };
}
