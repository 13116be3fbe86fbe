package com.ixvelix.socialexchange.model.channels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel and post category (GET /categories, and nested in channels and posts). Lists show it by
 * its name.
 */
public class Category implements Parcelable {

    private int id;

    private String name;

    @SerializedName("related_categories")
    private List<Category> relatedCategories = new ArrayList<>();

    public Category() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Category> getRelatedCategories() {
        return relatedCategories;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeTypedList(relatedCategories);
    }

    private Category(Parcel in) {
        id = in.readInt();
        name = in.readString();
        in.readTypedList(relatedCategories, CREATOR);
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
