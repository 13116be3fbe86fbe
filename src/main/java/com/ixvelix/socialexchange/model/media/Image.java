package com.ixvelix.socialexchange.model.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One size variant in a MediaCollection: the image URL and its size in pixels.
 */
public class Image implements Parcelable {

    private String location;

    private int width;

    private int height;

    public Image() {
    }

    public String getLocation() {
        return location;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(location);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    private Image(Parcel in) {
        location = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
