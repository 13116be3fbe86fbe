/*
 * Extends Post with its own created_at field, and offers a constructor that builds a post from a
 * body plus share and comment flags. Parceling appends createdAt after the parent's data, so the
 * parent's write and read must finish before this class's field is handled.
 */
package com.ixvelix.socialexchange.model.posts;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SocialPost extends Post implements Parcelable {

    public SocialPost() {

    }

    public SocialPost(String body, boolean shareable, boolean commentable) {
        super();

        setBody(body);
        setShareable(shareable);
        setCommentable(commentable);
    }

    @SerializedName(value = "created_at")
    private String createdAt;

    /**
     * Overrides the parent's accessor to use this class's field, which is the one Gson fills from
     * created_at and the one written to the Parcel.
     */
    @Override
    public String getCreatedAt() {
        return createdAt;
    }

    @Override
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.createdAt);
    }

    private SocialPost(Parcel in) {
        super(in);
        this.createdAt = in.readString();
    }

    public static final Parcelable.Creator<SocialPost> CREATOR = new Parcelable.Creator<SocialPost>() {
        @Override
        public SocialPost createFromParcel(Parcel source) {
            return new SocialPost(source);
        }

        @Override
        public SocialPost[] newArray(int size) {
            return new SocialPost[size];
        }
    };
}
