/*
 * Holds the actions allowed on a post as pairs of flags, one for each action and one for its
 * removal (smile, upvote, downvote), plus single flags for delete, reply and share. upvoted,
 * downvoted and smiled flip a pair to record that an action was done or undone, and the query
 * methods combine the pairs. Parceling writes the nine flags as bytes in declaration order.
 */
package com.ixvelix.socialexchange.model.posts;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserActions implements Parcelable {

    @SerializedName(value = "smile")
    private boolean canSmile;
    @SerializedName(value = "remove_smile")
    private boolean canRemoveSmile;
    @SerializedName(value = "upvote")
    private boolean canUpvote;
    @SerializedName(value = "remove_upvote")
    private boolean canRemoveUpvote;
    @SerializedName(value = "downvote")
    private boolean canDownvote;
    @SerializedName(value = "remove_downvote")
    private boolean canRemoveDownvote;
    @SerializedName(value = "delete")
    private boolean canDelete;
    @SerializedName(value = "reply")
    private boolean canReply;
    @SerializedName(value = "share")
    private boolean canShare;

    /**
     * No-argument constructor that leaves every flag false until Gson or a caller sets them.
     */
    public UserActions() {

    }

    public UserActions(boolean canSmile,
                       boolean canRemoveSmile,
                       boolean canUpvote,
                       boolean canRemoveUpvote,
                       boolean canDownvote,
                       boolean canRemoveDownvote,
                       boolean canDelete,
                       boolean canReply,
                       boolean canShare) {
        this.canSmile = canSmile;
        this.canRemoveSmile = canRemoveSmile;
        this.canUpvote = canUpvote;
        this.canRemoveUpvote = canRemoveUpvote;
        this.canDownvote = canDownvote;
        this.canRemoveDownvote = canRemoveDownvote;
        this.canDelete = canDelete;
        this.canReply = canReply;
        this.canShare = canShare;
    }

    public boolean canSmile() {
        return canSmile;
    }

    public boolean canRemoveSmile() {
        return canRemoveSmile;
    }

    public boolean canUpvote() {
        return canUpvote;
    }

    public boolean canRemoveUpvote() {
        return canRemoveUpvote;
    }

    public boolean canDownvote() {
        return canDownvote;
    }

    public boolean canRemoveDownvote() {
        return canRemoveDownvote;
    }

    public boolean canDelete() {
        return canDelete;
    }

    public boolean canReply() {
        return canReply;
    }

    public boolean canShare() {
        return canShare;
    }

    /**
     * Sets the upvote pair: true leaves only removal allowed (canUpvote false, canRemoveUpvote
     * true), and false does the reverse. Downvote flags are not touched, so switching from a
     * downvote to an upvote needs a separate downvoted call.
     */
    public void upvoted(boolean is) {

        if (is) {
            canUpvote = false;
            canRemoveUpvote = true;
        } else {
            canUpvote = true;
            canRemoveUpvote = false;
        }
    }

    /**
     * Same toggle for the downvote pair, leaving the upvote flags as they are.
     */
    public void downvoted(boolean is) {

        if (is) {
            canDownvote = false;
            canRemoveDownvote = true;
        } else {
            canDownvote = true;
            canRemoveDownvote = false;
        }
    }

    /**
     * True if any flag in either vote pair is set; the same as isUpvoteable() || isDownvotable().
     */
    public boolean canVote() {
        return canUpvote || canRemoveUpvote  || isDownvotable();
    }

    public boolean isUpvoteable(){
        return canUpvote || canRemoveUpvote;
    }

    public boolean isDownvotable() {
        return canDownvote || canRemoveDownvote;
    }

    public boolean isSmilable() {
        return canSmile || canRemoveSmile;
    }

    /**
     * Sets the smile pair to opposite values: smiled(true) gives canRemoveSmile true and canSmile
     * false.
     */
    public void smiled(boolean is) {
        canRemoveSmile = is;
        canSmile = !is;
    }

    /**
     * Shows as upvoted only when removal is allowed and a new upvote is not; if both flags come in
     * true, this is false.
     */
    public boolean displayUpvoted(){
        return canRemoveUpvote() && !canUpvote();
    }

    public boolean displayDownvoted(){
        return canRemoveDownvote() && !canDownvote();
    }

    /**
     * This check and hasUpvotePermission give the same results as isDownvotable and isUpvoteable.
     */
    public boolean hasDownvotePermission(){
        return canDownvote || canRemoveDownvote;
    }

    public boolean hasUpvotePermission(){
        return canUpvote || canRemoveUpvote;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.canSmile ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canRemoveSmile ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canUpvote ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canRemoveUpvote ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canDownvote ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canRemoveDownvote ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canDelete ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canReply ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canShare ? (byte) 1 : (byte) 0);
    }

    private UserActions(Parcel in) {
        this.canSmile = in.readByte() != 0;
        this.canRemoveSmile = in.readByte() != 0;
        this.canUpvote = in.readByte() != 0;
        this.canRemoveUpvote = in.readByte() != 0;
        this.canDownvote = in.readByte() != 0;
        this.canRemoveDownvote = in.readByte() != 0;
        this.canDelete = in.readByte() != 0;
        this.canReply = in.readByte() != 0;
        this.canShare = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UserActions> CREATOR = new Parcelable.Creator<UserActions>() {
        @Override
        public UserActions createFromParcel(Parcel source) {
            return new UserActions(source);
        }

        @Override
        public UserActions[] newArray(int size) {
            return new UserActions[size];
        }
    };
}
