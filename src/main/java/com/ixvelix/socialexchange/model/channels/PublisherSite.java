/*
 * Holds one publisher site's data: id, logo media, status, host, gcid, feedkey, cover, two flags
 * and a list of favorite channels. It can be filled through the full constructor, through setters
 * or from JSON via the Gson names on two fields. It can be passed between Android components as a
 * Parcelable. writeToParcel and the private Parcel constructor must handle the same fields in the
 * same order, or every later field is read from the wrong position.
 */
package com.ixvelix.socialexchange.model.channels;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvelix.socialexchange.model.media.Media;

import java.util.ArrayList;
import java.util.List;

public class PublisherSite implements Parcelable {
    private int id;
    private Media logo;
    private String status;
    private String host;
    private String gcid;
    private boolean active;
    private String feedkey;
    /**
     * The JSON key "has_webcurtain" fills this flag when the object is built with Gson.
     */
    @SerializedName(value = "has_webcurtain")
    private boolean hasWebcurtain;
    private Cover cover;
    /**
     * Filled from the JSON key "favorite_channels"; it starts as an empty list so that the Parcel
     * constructor has a non-null list for readTypedList to fill.
     */
    @SerializedName(value = "favorite_channels")
    private List<FavoriteChannel> publisherFavoriteChannels = new ArrayList<FavoriteChannel>();

    public PublisherSite() {
        super();
    }

    /**
     * Keeps the given list reference as it is, so passing null replaces the default empty list
     * with null.
     */
    public PublisherSite(int id, Media logo, String status, String host, String gcid, boolean active, String feedkey, boolean hasWebcurtain, List<FavoriteChannel> favoriteChannels, Cover cover) {
        this.id = id;
        this.logo = logo;
        this.status = status;
        this.host = host;
        this.gcid = gcid;
        this.active = active;
        this.feedkey = feedkey;
        this.hasWebcurtain = hasWebcurtain;
        this.publisherFavoriteChannels = favoriteChannels;
        this.cover = cover;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Media getLogo() {
        return logo;
    }

    public void setLogo(Media logo) {
        this.logo = logo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getGcid() {
        return gcid;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getFeedkey() {
        return feedkey;
    }

    public void setFeedkey(String feedkey) {
        this.feedkey = feedkey;
    }

    public boolean isHasWebcurtain() {
        return hasWebcurtain;
    }

    public void setHasWebcurtain(boolean hasWebcurtain) {
        this.hasWebcurtain = hasWebcurtain;
    }

    public Cover getCover() {
        return cover;
    }

    public void setCover(Cover cover) {
        this.cover = cover;
    }

    public List<FavoriteChannel> getPublisherFavoriteChannels() {
        return publisherFavoriteChannels;
    }

    public void setPublisherFavoriteChannels(List<FavoriteChannel> publisherFavoriteChannels) {
        this.publisherFavoriteChannels = publisherFavoriteChannels;
    }

    /**
     * Returns an empty string instead of failing when no logo is set; otherwise the logo Media
     * object builds the URL from the context.
     */
    public String getLogoUrl(Context context) {
        return logo != null ? logo.getLogo(context) : "";
    }

    //region Parcelable implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, logo, status, host, gcid, active, feedkey, hasWebcurtain, favorite
        // channels, cover, and the Parcel constructor must read in exactly this order.
        dest.writeInt(this.id);
        dest.writeParcelable(this.logo, 0);
        dest.writeString(this.status);
        dest.writeString(this.host);
        dest.writeString(this.gcid);
        // Parcel is written here without a boolean writer, so each flag is stored as one byte, 1
        // for true and 0 for false.
        dest.writeByte(active ? (byte) 1 : (byte) 0);
        dest.writeString(this.feedkey);
        dest.writeByte(hasWebcurtain ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.publisherFavoriteChannels);
        dest.writeParcelable(this.cover, 0);
    }

    /**
     * Field initializers run before this body, so publisherFavoriteChannels is already an empty
     * ArrayList when readTypedList adds the unparcelled items to it.
     */
    private PublisherSite(Parcel in) {
        this.id = in.readInt();
        this.logo = in.readParcelable(Media.class.getClassLoader());
        this.status = in.readString();
        this.host = in.readString();
        this.gcid = in.readString();
        // Any nonzero byte reads back as true, matching the 1 or 0 written by writeToParcel.
        this.active = in.readByte() != 0;
        this.feedkey = in.readString();
        this.hasWebcurtain = in.readByte() != 0;
        in.readTypedList(publisherFavoriteChannels, FavoriteChannel.CREATOR);
        this.cover = in.readParcelable(Cover.class.getClassLoader());
    }

    /**
     * Android uses this creator to rebuild PublisherSite objects and typed arrays from a Parcel.
     */
    public static final Creator<PublisherSite> CREATOR = new Creator<PublisherSite>() {
        public PublisherSite createFromParcel(Parcel source) {
            return new PublisherSite(source);
        }

        public PublisherSite[] newArray(int size) {
            return new PublisherSite[size];
        }
    };
    //endregion
}
