package com.ixvelix.socialexchange.model.users;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.enums.SchoolResultType;
import com.ixvelix.socialexchange.ui.viewholders.properties.SchoolViewHolder;

/**
 * A school as held by a SchoolProperty. level is a SchoolType key and result a SchoolResultType
 * key; startdate and enddate are date strings.
 */
public class School implements Parcelable {

    private String name;
    private String level;
    private String major;
    private String minor;
    private String result;
    private String startdate;
    private String enddate;

    public School() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getMinor() {
        return minor;
    }

    public void setMinor(String minor) {
        this.minor = minor;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    /**
     * Inflates one profile row for this school without attaching it; the caller adds it to the
     * container. The result is shown by its label.
     */
    public View getView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.cv_school, container, false);
        SchoolViewHolder viewHolder = new SchoolViewHolder(view);
        view.setTag(viewHolder);
        viewHolder.schoolNameTextView.setText(name);
        viewHolder.majorTextView.setText(major);
        viewHolder.resultTextView.setText(SchoolResultType.getLabelFromKey(result));
        return view;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(level);
        dest.writeString(major);
        dest.writeString(minor);
        dest.writeString(result);
        dest.writeString(startdate);
        dest.writeString(enddate);
    }

    private School(Parcel in) {
        name = in.readString();
        level = in.readString();
        major = in.readString();
        minor = in.readString();
        result = in.readString();
        startdate = in.readString();
        enddate = in.readString();
    }

    public static final Parcelable.Creator<School> CREATOR = new Parcelable.Creator<School>() {
        public School createFromParcel(Parcel in) {
            return new School(in);
        }

        public School[] newArray(int size) {
            return new School[size];
        }
    };
}
