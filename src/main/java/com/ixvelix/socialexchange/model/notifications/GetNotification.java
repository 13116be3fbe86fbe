/*
 * A notification as read from the API, adding a creation time, a raw status string and a local
 * selection flag to the fields inherited from Notification, and able to pass between Android
 * components as a Parcel. The status stays as text and becomes a NotificationStatus only when
 * read. writeToParcel and the private Parcel constructor must handle fields in the same order, so
 * a new field goes at the same position in both.
 */
package com.ixvelix.socialexchange.model.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvelix.socialexchange.model.enums.NotificationStatus;

public class GetNotification extends Notification implements Parcelable {
    /**
     * Type names are joined by commas with no spaces, and ALL_NOTIFICATIONS adds one more comma
     * between the two lists, so it ends in
     * "channel_post_reply,connection_invite,connection_accept".
     */
    public static final String REACTION_NOTIFICATIONS =
            "feed_post_reply," +
                    "post_reaction," +
                    "channel_post_upvote," +
                    "post_share," +
                    "post_remove," +
                    "channel_post_reply";

    public static final String CONNECTION_INVITE_NOTIFICATIONS =
            "connection_invite," +
                    "connection_accept";

    public static final String ALL_NOTIFICATIONS =
            REACTION_NOTIFICATIONS + "," + CONNECTION_INVITE_NOTIFICATIONS;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("status")
    private String status;

    private boolean isSelected;

    public GetNotification() {
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * The stored text is upper-cased before the enum lookup, so "acknowledged" maps to
     * ACKNOWLEDGED. A null status throws NullPointerException, and text with no matching constant
     * throws IllegalArgumentException.
     */
    public NotificationStatus getStatus() {
        return NotificationStatus.valueOf(this.status.toUpperCase());
    }

    public void setStatus(NotificationStatus status) {
        this.status = status.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createdAt);
        dest.writeString(this.status);
        dest.writeInt(getId());
        dest.writeString(getType() == null ? null : getType().getType());
        dest.writeString(getMessage());
        dest.writeString(getUrl());
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    public static final Parcelable.Creator<GetNotification> CREATOR = new Parcelable.Creator<GetNotification>() {
        public GetNotification createFromParcel(Parcel in) {
            return new GetNotification(in);
        }

        public GetNotification[] newArray(int size) {
            return new GetNotification[size];
        }
    };

    private GetNotification(Parcel in) {
        this.createdAt = in.readString();
        this.status = in.readString();
        setId(in.readInt());
        setType(in.readString());
        setMessage(in.readString());
        setUrl(in.readString());
        this.isSelected = in.readByte() != 0;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public @interface Type {
    }
}
