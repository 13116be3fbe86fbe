package com.ixvelix.socialexchange.model.users;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.viewholders.properties.EmployerViewHolder;

/**
 * An employer's name and the user's job title there, as held by an EmployerProperty.
 */
public class Employer implements Parcelable {

    private String name;
    private String title;

    public Employer() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Inflates one profile row for this employer without attaching it; the caller adds it to the
     * container.
     */
    public View getView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.cv_employer, container, false);
        EmployerViewHolder viewHolder = new EmployerViewHolder(view);
        view.setTag(viewHolder);
        viewHolder.nameTextView.setText(name);
        viewHolder.titleTextView.setText(title);
        return view;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(title);
    }

    private Employer(Parcel in) {
        name = in.readString();
        title = in.readString();
    }

    public static final Parcelable.Creator<Employer> CREATOR = new Parcelable.Creator<Employer>() {
        public Employer createFromParcel(Parcel in) {
            return new Employer(in);
        }

        public Employer[] newArray(int size) {
            return new Employer[size];
        }
    };
}
