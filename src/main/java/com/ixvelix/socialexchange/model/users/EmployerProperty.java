package com.ixvelix.socialexchange.model.users;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An employer of a profile, under the JSON key "value".
 */
public class EmployerProperty extends ProfileProperty implements Parcelable {

    @SerializedName("value")
    private Employer employer;

    public EmployerProperty() {
    }

    public EmployerProperty(Employer employer) {
        this.employer = employer;
    }

    public Employer getEmployer() {
        return employer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(employer, 0);
    }

    private EmployerProperty(Parcel in) {
        super(in);
        employer = in.readParcelable(Employer.class.getClassLoader());
    }

    public static final Creator<EmployerProperty> CREATOR = new Creator<EmployerProperty>() {
        @Override
        public EmployerProperty createFromParcel(Parcel in) {
            return new EmployerProperty(in);
        }

        @Override
        public EmployerProperty[] newArray(int size) {
            return new EmployerProperty[size];
        }
    };
}
