package com.ixvelix.socialexchange.model.users;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Whether other users can find the user in search: "value" 1 for yes, 0 for no.
 */
public class SearchableProperty extends ProfileProperty implements Parcelable {

    private int value;

    public SearchableProperty() {
    }

    public SearchableProperty(int value) {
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

    private SearchableProperty(Parcel in) {
        super(in);
        value = in.readInt();
    }

    public static final Creator<SearchableProperty> CREATOR = new Creator<SearchableProperty>() {
        @Override
        public SearchableProperty createFromParcel(Parcel in) {
            return new SearchableProperty(in);
        }

        @Override
        public SearchableProperty[] newArray(int size) {
            return new SearchableProperty[size];
        }
    };
}
