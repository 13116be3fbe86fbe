package com.ixvelix.socialexchange.model.users;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Whether the user gets newsletter emails: "value" 1 for yes, 0 for no.
 */
public class NewsletterProperty extends ProfileProperty implements Parcelable {

    private int value;

    public NewsletterProperty() {
    }

    public NewsletterProperty(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(value);
    }

    private NewsletterProperty(Parcel in) {
        super(in);
        value = in.readInt();
    }

    public static final Creator<NewsletterProperty> CREATOR = new Creator<NewsletterProperty>() {
        @Override
        public NewsletterProperty createFromParcel(Parcel in) {
            return new NewsletterProperty(in);
        }

        @Override
        public NewsletterProperty[] newArray(int size) {
            return new NewsletterProperty[size];
        }
    };
}
