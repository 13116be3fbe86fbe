package com.ixvelix.socialexchange.model.users;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An email address of a profile, under the JSON key "value".
 */
public class EmailProperty extends ProfileProperty implements Parcelable {

    @SerializedName("value")
    private Email email;

    public EmailProperty() {
    }

    public EmailProperty(Email email) {
        this.email = email;
    }

    public Email getEmail() {
        return email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(email, 0);
    }

    private EmailProperty(Parcel in) {
        super(in);
        email = in.readParcelable(Email.class.getClassLoader());
    }

    public static final Creator<EmailProperty> CREATOR = new Creator<EmailProperty>() {
        @Override
        public EmailProperty createFromParcel(Parcel in) {
            return new EmailProperty(in);
        }

        @Override
        public EmailProperty[] newArray(int size) {
            return new EmailProperty[size];
        }
    };
}
