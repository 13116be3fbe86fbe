package com.ixvelix.socialexchange.model.users;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.viewholders.properties.PhoneViewHolder;

/**
 * A phone number with its country calling code and type (e.g. "mobile"), as held by a
 * PhoneProperty.
 */
public class Phone implements Parcelable {

    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("phone_number")
    private String phoneNumber;
    private String type;

    public Phone() {
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Inflates one profile row for this phone without attaching it; the caller adds it to the
     * container.
     */
    public View getView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.cv_phone, container, false);
        PhoneViewHolder viewHolder = new PhoneViewHolder(view);
        view.setTag(viewHolder);
        viewHolder.countryCodeTextView.setText(countryCode);
        viewHolder.phoneNumberTextView.setText(phoneNumber);
        viewHolder.typeTextView.setText(type);
        return view;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryCode);
        dest.writeString(phoneNumber);
        dest.writeString(type);
    }

    private Phone(Parcel in) {
        countryCode = in.readString();
        phoneNumber = in.readString();
        type = in.readString();
    }

    public static final Parcelable.Creator<Phone> CREATOR = new Parcelable.Creator<Phone>() {
        public Phone createFromParcel(Parcel in) {
            return new Phone(in);
        }

        public Phone[] newArray(int size) {
            return new Phone[size];
        }
    };
}
