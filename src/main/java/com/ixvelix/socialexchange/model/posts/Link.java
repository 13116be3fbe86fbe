/*
 * Describes a link preview from the API, with its title, description, URL, type, provider details
 * and a list of media, and can pass between Android components as a Parcel. The type and provider
 * name are plain strings. The LinkType and VideoProvider annotations are checked only by lint at
 * build time, so any string from JSON is still stored. writeToParcel and the private Parcel
 * constructor handle the same fields in the same order with the media list last, so an added field
 * must go at the same position in both.
 */
package com.ixvelix.socialexchange.model.posts;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.StringDef;

import com.google.gson.annotations.SerializedName;
import com.ixvelix.socialexchange.model.media.Media;

import java.util.ArrayList;
import java.util.List;

/**
 * Link model for information retrieved from an API link description
 */
public class Link implements Parcelable {
    @StringDef({LINK, PHOTO, VIDEO})
    public @interface LinkType{}
    public static final String LINK = "link";
    public static final String PHOTO = "photo";
    public static final String VIDEO = "video";

    @StringDef({YOUTUBE, VIMEO})
    public @interface VideoProvider{}
    public static final String YOUTUBE = "YouTube";
    public static final String VIMEO = "Vimeo";

    private String title;
    private String description;
    private String url;
    private String type;
    @SerializedName("providerUrl")
    private String providerUrl;
    @SerializedName("providerId")
    private String providerId;
    @SerializedName("providerName")
    private String providerName;
    /**
     * Exposed through getMedia and setMedia despite its name.
     */
    private List<Media> image;

    public Link() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @LinkType
    public String getType() {
        return type;
    }

    public void setType(@LinkType String type) {
        this.type = type;
    }

    public String getProviderUrl() {
        return providerUrl;
    }

    public void setProviderUrl(String providerUrl) {
        this.providerUrl = providerUrl;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    @VideoProvider
    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(@VideoProvider String providerName) {
        this.providerName = providerName;
    }

    public List<Media> getMedia() {
        return image;
    }

    public void setMedia(List<Media> media) {
        this.image = media;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.description);

        dest.writeString(this.url);
        dest.writeString(this.type);
        dest.writeString(this.providerUrl);
        dest.writeString(this.providerId);
        dest.writeString(this.providerName);

        // Written last, after the seven strings, which matches the read order in the constructor.
        dest.writeTypedList(this.image);
    }

    public static final Parcelable.Creator<Link> CREATOR = new Parcelable.Creator<Link>() {
        public Link createFromParcel(Parcel in) {
            return new Link(in);
        }

        public Link[] newArray(int size) {
            return new Link[size];
        }
    };

    private Link(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();

        this.url = in.readString();
        this.type = in.readString();
        this.providerUrl = in.readString();
        this.providerId = in.readString();
        this.providerName = in.readString();

        // A fresh list is created before reading, so a restored Link always has a non-null media
        // list, even when none was set before writing.
        this.image = new ArrayList<>();
        in.readTypedList(this.image, Media.CREATOR);
    }
}
