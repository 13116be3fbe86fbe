/*
 * Cover model with an id, a type and a media collection. Gson fills it, reading the collection
 * from "media_collection", and it is passed between components as a Parcelable. The Parcel
 * constructor reads the three fields in the order writeToParcel writes them, with the collection
 * nested as its own parcelable.
 */
package com.ixvelix.socialexchange.model.channels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvelix.socialexchange.model.media.MediaCollection;

public class Cover implements Parcelable {

    private Integer id;

    private String type;

    @SerializedName(value = "media_collection")
    private MediaCollection mediaCollection;

    public Cover() {

    }

    /**
     * Takes a primitive id, which is boxed into the Integer field.
     */
    public Cover(int id, String type, MediaCollection mediaCollection) {
        this.id = id;
        this.type = type;
        this.mediaCollection = mediaCollection;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MediaCollection getMediaCollection() {
        return mediaCollection;
    }

    public void setMediaCollection(MediaCollection mediaCollection) {
        this.mediaCollection = mediaCollection;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Public, so callers can build a Cover straight from a Parcel as well as through CREATOR.
     */
    public Cover(Parcel in){
        this.id = in.readInt();
        this.type = in.readString();
        this.mediaCollection = in.readParcelable(MediaCollection.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt unboxes the Integer id, so id must be non-null when parceling.
        dest.writeInt(this.id);
        dest.writeString(this.type);
        dest.writeParcelable(this.mediaCollection, 0);
    }

    public static final Parcelable.Creator<Cover> CREATOR = new Parcelable.Creator<Cover>() {
        @Override
        public Cover createFromParcel(Parcel source) {
            return new Cover(source);
        }

        @Override
        public Cover[] newArray(int size) {
            return new Cover[size];
        }
    };
}
