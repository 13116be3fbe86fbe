package com.ixvelix.socialexchange.model.users;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvelix.socialexchange.model.media.Media;
import com.ixvelix.socialexchange.model.networks.Network;

import java.util.ArrayList;
import java.util.List;

/**
 * A user as sent by the API (the current user, connections, post and channel authors), parsed by
 * Gson and Parcelable so it can travel inside posts and channels. authenticationLevel is the
 * verification level 0..3 (see VerificationLevel).
 */
public class User implements Parcelable, Comparable<User> {

    private String id;

    private String name;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    private Media avatar;

    private Media cover;

    @SerializedName("authentication_level")
    private int authenticationLevel;

    private Profile profile;

    @SerializedName("connected_network")
    private Network connectedNetwork;

    @SerializedName("pending_connection_requests")
    private List<User> usersWithPendingConnectionRequests = new ArrayList<>();

    @SerializedName("posting_reputation")
    private PostReputation postingReputation;

    public User() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * "First Last" when the first name is known, otherwise name (all a user restored from the
     * preferences cache has).
     */
    public String getDisplayName() {
        if (firstName == null) {
            return name;
        }
        return lastName == null ? firstName : firstName + " " + lastName;
    }

    public Media getAvatar() {
        return avatar;
    }

    public void setAvatar(Media avatar) {
        this.avatar = avatar;
    }

    /**
     * The avatar image for this device's density, or null without an avatar.
     */
    public String getAvatarUrl(Context context) {
        return avatar == null ? null : avatar.getAvatar(context);
    }

    public Media getCover() {
        return cover;
    }

    public void setCover(Media cover) {
        this.cover = cover;
    }

    public int getAuthenticationLevel() {
        return authenticationLevel;
    }

    public void setAuthenticationLevel(int authenticationLevel) {
        this.authenticationLevel = authenticationLevel;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public Network getConnectedNetwork() {
        return connectedNetwork;
    }

    public void setConnectedNetwork(Network connectedNetwork) {
        this.connectedNetwork = connectedNetwork;
    }

    public List<User> getUsersWithPendingConnectionRequests() {
        return usersWithPendingConnectionRequests;
    }

    public PostReputation getPostingReputation() {
        return postingReputation;
    }

    /**
     * "Category: 1,234 points" from the posting reputation, or "" when there is none.
     */
    public String getReputationDisplay(Context context) {
        if (postingReputation == null) {
            return "";
        }
        return postingReputation.getCategoryName() + ": " + postingReputation.getPointsDisplay(context);
    }

    /**
     * Case-insensitive substring match on the display name; an empty filter matches everyone.
     */
    public boolean matchesFilter(String filterText) {
        String displayName = getDisplayName();
        return displayName != null && displayName.toUpperCase().contains(filterText.toUpperCase());
    }

    /**
     * Orders users alphabetically by display name, ignoring case.
     */
    @Override
    public int compareTo(User other) {
        return String.valueOf(getDisplayName()).compareToIgnoreCase(String.valueOf(other.getDisplayName()));
    }

    /**
     * Users are equal when their ids are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof User)) {
            return false;
        }
        return id != null && id.equals(((User) obj).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * connectedNetwork and the pending requests are not parcelled.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeParcelable(avatar, 0);
        dest.writeParcelable(cover, 0);
        dest.writeInt(authenticationLevel);
        dest.writeParcelable(profile, 0);
        dest.writeParcelable(postingReputation, 0);
    }

    private User(Parcel in) {
        id = in.readString();
        name = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        avatar = in.readParcelable(Media.class.getClassLoader());
        cover = in.readParcelable(Media.class.getClassLoader());
        authenticationLevel = in.readInt();
        profile = in.readParcelable(Profile.class.getClassLoader());
        postingReputation = in.readParcelable(PostReputation.class.getClassLoader());
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
