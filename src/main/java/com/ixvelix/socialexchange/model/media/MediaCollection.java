/*
 * Holds the size variants of one media item, each an Image deserialized by Gson and kept through
 * Parcel round trips. Media passes the whole collection to MediaUrlFetcherFactory, and getOriginal
 * reads the original variant straight from it. The *Url helpers return a variant's location
 * without checking that the variant exists. Any variant may be null when the JSON omits its key.
 */
package com.ixvelix.socialexchange.model.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MediaCollection implements Parcelable {
    Image original;
    Image normal;
    /**
     * JSON keys such as "2x" start with a digit and cannot be Java identifiers, so SerializedName
     * maps them onto these fields.
     */
    @SerializedName("2x")
    Image twoX;
    @SerializedName("3x") Image threeX;
    @SerializedName("3xplus") Image threeXPlus;
    @SerializedName("tile2x") Image tile2x;
    @SerializedName("tile3x") Image tile3x;

    public MediaCollection() {

    }

    public Image getOriginal() {
        return original;
    }

    public void setOriginal(Image original) {
        this.original = original;
    }

    public Image getNormal() {
        return normal;
    }

    public void setNormal(Image normal) {
        this.normal = normal;
    }

    public Image getTwoX() {
        return twoX;
    }

    public void setTwoX(Image twoX) {
        this.twoX = twoX;
    }

    public Image getThreeX() {
        return threeX;
    }

    public void setThreeX(Image threeX) {
        this.threeX = threeX;
    }

    public Image getThreeXPlus() {
        return threeXPlus;
    }

    public void setThreeXPlus(Image threeXPlus) {
        this.threeXPlus = threeXPlus;
    }

    public Image getTile2x() {
        return tile2x;
    }

    public void setTile2x(Image tile2x) {
        this.tile2x = tile2x;
    }

    public Image getTile3x() {
        return tile3x;
    }

    public void setTile3x(Image tile3x) {
        this.tile3x = tile3x;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven variants are written in a fixed order that the Parcel constructor reads back the
        // same way; null variants are written as null markers.
        dest.writeParcelable(original, 0);
        dest.writeParcelable(normal, 0);
        dest.writeParcelable(twoX, 0);
        dest.writeParcelable(threeX, 0);
        dest.writeParcelable(threeXPlus, 0);
        dest.writeParcelable(tile2x, 0);
        dest.writeParcelable(tile3x, 0);
    }

    private MediaCollection(Parcel in) {
        // Image's class loader lets readParcelable find Image's CREATOR for each variant.
        original = in.readParcelable(Image.class.getClassLoader());
        normal = in.readParcelable(Image.class.getClassLoader());
        twoX = in.readParcelable(Image.class.getClassLoader());
        threeX = in.readParcelable(Image.class.getClassLoader());
        threeXPlus = in.readParcelable(Image.class.getClassLoader());
        tile2x = in.readParcelable(Image.class.getClassLoader());
        tile3x = in.readParcelable(Image.class.getClassLoader());
    }


    /**
     * Parcelable requires this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<MediaCollection> CREATOR = new Creator<MediaCollection>() {
        public MediaCollection createFromParcel(Parcel in) {
            return new MediaCollection(in);
        }

        public MediaCollection[] newArray(int size) {
            return new MediaCollection[size]; }
    };

    /**
     * Each *Url helper dereferences its variant directly, so it throws NullPointerException when
     * that variant is absent; use the Image getters and check for null when the key may be
     * missing.
     */
    public String get2xUrl() {
        return twoX.getLocation();
    }

    public String get3xUrl() {
        return threeX.getLocation();
    }

    public String getNormalUrl() {
        return normal.getLocation();
    }

    public String get3xPlusUrl() {
        return threeXPlus.getLocation();
    }

    public String get2xTileUrl() {
        return tile2x.getLocation();
    }

    public String get3xTileUrl() {
        return tile3x.getLocation();
    }

    public String getOriginalUrl() {
        return original.getLocation();
    }

}
