/*
 * Holds a post's counters and creation time as Gson deserializes them from snake_case keys,
 * derives a net vote total, and can pass through a Parcel where the write and read order must
 * match.
 */
package com.ixvelix.socialexchange.model.posts;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Stats implements Parcelable {

    /**
     * Every counter is an int that stays 0 when the JSON omits its key.
     */
    @SerializedName(value = "comment_total")
    private int commentTotal;
    @SerializedName(value = "upvote_total")
    private int upvoteTotal;
    @SerializedName(value = "downvote_total")
    private int downvoteTotal;
    @SerializedName(value = "reaction_total")
    private int reactionTotal;
    @SerializedName(value = "view_total")
    private int viewTotal;
    @SerializedName(value = "share_total")
    private int shareTotal;
    /**
     * The creation time is kept as the raw string from post_created_at; nothing here parses it.
     */
    @SerializedName(value = "post_created_at")
    private String postCreatedAt;


    public Stats() {

    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public int getUpvoteTotal() {
        return upvoteTotal;
    }

    public void setUpvoteTotal(int upvoteTotal) {
        this.upvoteTotal = upvoteTotal;
    }

    public int getDownvoteTotal() {
        return downvoteTotal;
    }

    public void setDownvoteTotal(int downvoteTotal) {
        this.downvoteTotal = downvoteTotal;
    }

    public int getReactionTotal() {
        return reactionTotal;
    }

    public void setReactionTotal(int reactionTotal) {
        this.reactionTotal = reactionTotal;
    }

    public int getViewTotal() {
        return viewTotal;
    }

    public void setViewTotal(int viewTotal) {
        this.viewTotal = viewTotal;
    }

    public int getShareTotal() {
        return this.shareTotal;
    }

    public void setShareTotal(int shareTotal) {
        this.shareTotal = shareTotal;
    }

    public String getPostCreatedAt() {
        return postCreatedAt;
    }

    public void setPostCreatedAt(String postCreatedAt) {
        this.postCreatedAt = postCreatedAt;
    }

    /**
     * The net score is upvotes minus downvotes, so it can be negative: 10 upvotes and 3 downvotes
     * give 7, while 2 and 5 give -3.
     */
    public int getVoteTotal() {
        return this.upvoteTotal - this.downvoteTotal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.commentTotal);
        dest.writeInt(this.upvoteTotal);
        dest.writeInt(this.downvoteTotal);
        dest.writeInt(this.reactionTotal);
        dest.writeInt(this.viewTotal);
        dest.writeInt(this.shareTotal);
        dest.writeString(this.postCreatedAt);
    }

    private Stats(Parcel in) {
        this.commentTotal = in.readInt();
        this.upvoteTotal = in.readInt();
        this.downvoteTotal = in.readInt();
        this.reactionTotal = in.readInt();
        this.viewTotal = in.readInt();
        this.shareTotal = in.readInt();
        this.postCreatedAt = in.readString();
    }

    /**
     * Factory that readParcelable uses to rebuild Stats inside SocialNetworkPost.
     */
    public static final Parcelable.Creator<Stats> CREATOR = new Parcelable.Creator<Stats>() {
        @Override
        public Stats createFromParcel(Parcel source) {
            return new Stats(source);
        }

        @Override
        public Stats[] newArray(int size) {
            return new Stats[size];
        }
    };
}
