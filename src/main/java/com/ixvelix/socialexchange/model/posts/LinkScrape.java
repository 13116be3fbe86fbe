package com.ixvelix.socialexchange.model.posts;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Preview of a web page from GET /scrape/url: its title, description, the provider's address
 * and an image URL. Keys as in Link.
 */
public class LinkScrape implements Parcelable {

    private String title;

    private String description;

    @SerializedName("providerUrl")
    private String providerUrl;

    private String image;

    public LinkScrape() {
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getProviderUrl() {
        return providerUrl;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(providerUrl);
        dest.writeString(image);
    }

    private LinkScrape(Parcel in) {
        title = in.readString();
        description = in.readString();
        providerUrl = in.readString();
        image = in.readString();
    }

    public static final Creator<LinkScrape> CREATOR = new Creator<LinkScrape>() {
        @Override
        public LinkScrape createFromParcel(Parcel in) {
            return new LinkScrape(in);
        }

        @Override
        public LinkScrape[] newArray(int size) {
            return new LinkScrape[size];
        }
    };
}
