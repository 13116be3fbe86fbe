/*
 * Holds a screen name as a handle paired with a service, and can be passed as a Parcelable that
 * writes and reads both strings in the same order. getView builds its own display row for it.
 */
package com.ixvelix.socialexchange.model.users;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.viewholders.properties.ScreenNameViewHolder;

public class ScreenName implements Parcelable {

    private String handle;
    private String service;

    public ScreenName() {
    }

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(handle);
        dest.writeString(service);
    }

    private ScreenName(Parcel in) {
        handle = in.readString();
        service = in.readString();
    }

    public static final Parcelable.Creator<ScreenName> CREATOR
            = new Parcelable.Creator<ScreenName>() {
        public ScreenName createFromParcel(Parcel in) {
            return new ScreenName(in);
        }

        public ScreenName[] newArray(int size) {
            return new ScreenName[size];
        }
    };

    public View getView(LayoutInflater inflater, ViewGroup container) {
        // The row is inflated without attaching it to the container, so the caller must add the
        // returned view itself.
        View view = inflater.inflate(R.layout.cv_screen_name, container, false);
        ScreenNameViewHolder viewHolder = new ScreenNameViewHolder(view);
        // Storing the holder as the view's tag lets later code find the text views again without
        // searching the view tree.
        view.setTag(viewHolder);

        // A null field leaves whatever text the layout already shows, rather than setting null.
        if(handle != null) {
            viewHolder.handleTextView.setText(handle);
        }

        if(service != null) {
            viewHolder.serviceTextView.setText(service);
        }
        return view;
    }
}
