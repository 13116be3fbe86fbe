package com.ixvelix.socialexchange.model.users;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A postal address of a profile, under the JSON key "value".
 */
public class AddressProperty extends ProfileProperty implements Parcelable {

    @SerializedName("value")
    private Address address;

    public AddressProperty() {
    }

    public AddressProperty(Address address) {
        this.address = address;
    }

    public Address getAddress() {
        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(address, 0);
    }

    private AddressProperty(Parcel in) {
        super(in);
        address = in.readParcelable(Address.class.getClassLoader());
    }

    public static final Creator<AddressProperty> CREATOR = new Creator<AddressProperty>() {
        @Override
        public AddressProperty createFromParcel(Parcel in) {
            return new AddressProperty(in);
        }

        @Override
        public AddressProperty[] newArray(int size) {
            return new AddressProperty[size];
        }
    };
}
