package com.ixvelix.socialexchange.model.users;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.viewholders.properties.EmailViewHolder;

/**
 * An email address and its type (e.g. "work") as held by an EmailProperty.
 */
public class Email implements Parcelable {

    private String address;
    private String type;

    public Email() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Inflates one profile row for this email without attaching it; the caller adds it to the
     * container.
     */
    public View getView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.cv_email, container, false);
        EmailViewHolder viewHolder = new EmailViewHolder(view);
        view.setTag(viewHolder);
        viewHolder.addressTextView.setText(address);
        viewHolder.typeTextView.setText(type);
        return view;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(type);
    }

    private Email(Parcel in) {
        address = in.readString();
        type = in.readString();
    }

    public static final Parcelable.Creator<Email> CREATOR = new Parcelable.Creator<Email>() {
        public Email createFromParcel(Parcel in) {
            return new Email(in);
        }

        public Email[] newArray(int size) {
            return new Email[size];
        }
    };
}
