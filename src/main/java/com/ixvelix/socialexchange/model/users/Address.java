package com.ixvelix.socialexchange.model.users;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.viewholders.properties.AddressViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A postal address as held by an AddressProperty.
 */
public class Address implements Parcelable {

    private String address1;
    private String address2;
    private String city;
    private String region;
    private String country;
    @SerializedName("postal_code")
    private String postalCode;

    public Address() {
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    /**
     * Inflates one profile row for this address without attaching it; the caller adds it to the
     * container. The first line holds the street lines, the second city, region, postal code and
     * country, each skipping empty parts.
     */
    public View getView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.cv_address, container, false);
        AddressViewHolder viewHolder = new AddressViewHolder(view);
        view.setTag(viewHolder);
        viewHolder.addressLine1.setText(join(" ", address1, address2));
        viewHolder.addressline2.setText(join(", ", city, region, postalCode, country));
        return view;
    }

    private static String join(String separator, String... parts) {
        List<String> present = new ArrayList<>();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                present.add(part);
            }
        }
        return TextUtils.join(separator, present);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(city);
        dest.writeString(region);
        dest.writeString(country);
        dest.writeString(postalCode);
    }

    private Address(Parcel in) {
        address1 = in.readString();
        address2 = in.readString();
        city = in.readString();
        region = in.readString();
        country = in.readString();
        postalCode = in.readString();
    }

    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
