package com.ixvelix.socialexchange.model.users;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A school of a profile, under the JSON key "value".
 */
public class SchoolProperty extends ProfileProperty implements Parcelable {

    @SerializedName("value")
    private School school;

    public SchoolProperty() {
    }

    public SchoolProperty(School school) {
        this.school = school;
    }

    public School getSchool() {
        return school;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(school, 0);
    }

    private SchoolProperty(Parcel in) {
        super(in);
        school = in.readParcelable(School.class.getClassLoader());
    }

    public static final Creator<SchoolProperty> CREATOR = new Creator<SchoolProperty>() {
        @Override
        public SchoolProperty createFromParcel(Parcel in) {
            return new SchoolProperty(in);
        }

        @Override
        public SchoolProperty[] newArray(int size) {
            return new SchoolProperty[size];
        }
    };
}
