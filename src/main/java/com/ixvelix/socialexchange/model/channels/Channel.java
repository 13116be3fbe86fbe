/*
 * Channel model that Gson fills from JSON, where SerializedName maps keys such as "subscribed"
 * onto fields like following. It is passed between Android components as a Parcelable.
 * writeToParcel and the private Parcel constructor must write and read the fields in the same
 * order with matching methods. The context field is transient, so Gson skips it, and it is also
 * left out of the parcel. Equality and hashing rest only on id, so two instances with the same id
 * are equal whatever their other fields hold.
 */
package com.ixvelix.socialexchange.model.channels;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.media.Media;
import com.ixvelix.socialexchange.model.users.User;

public class Channel implements Parcelable {

    private static final String TAG = Channel.class.getSimpleName();

    @SerializedName(value = "created_at")
    private String createdAt;
    private Integer id;
    private String name;
    private String type;
    private Category category;
    @SerializedName(value = "is_mature")
    private boolean isMature;
    @SerializedName(value = "is_published")
    private boolean isPublished;
    @SerializedName(value = "minimum_age")
    private Integer minimumAge;
    private String description;
    @SerializedName(value = "allow_public_posting")
    private boolean allowPublicPosting;
    /**
     * The JSON key is "subscribed", while the field and its accessors use following.
     */
    @SerializedName(value = "subscribed")
    private boolean following;
    @SerializedName(value = "subscribed_users")
    private long subscribedUsers;
    @SerializedName(value = "publisher_site")
    private PublisherSite publisherSite;
    @SerializedName(value = "minifeed_post_count")
    private int minifeedPostCount;

    @SerializedName(value = "created_by")
    private User createdBy;
    /**
     * Because it is transient, Gson neither reads nor writes it; it is set only through
     * setContext.
     */
    private transient Context context;
    private Media icon;

    /**
     * Every field starts at its default here: null for id, type and name, and false or 0 for the
     * primitives.
     */
    public Channel(){

    }

    /**
     * The creator argument is stored as createdBy; context is not among the arguments.
     */
    public Channel(String createdAt, Integer id, String name, String type, Media icon, boolean isMature, boolean isPublished, Integer minimumAge, String description, boolean allowPublicPosting, boolean following, long subscribedUsers, PublisherSite publisherSite, Category category, int minifeedPostCount, User creator) {
        this.createdAt = createdAt;
        this.id = id;
        this.name = name;
        this.type = type;
        this.icon = icon;
        this.isMature = isMature;
        this.isPublished = isPublished;
        this.minimumAge = minimumAge;
        this.description = description;
        this.allowPublicPosting = allowPublicPosting;
        this.following = following;
        this.subscribedUsers = subscribedUsers;
        this.publisherSite = publisherSite;
        this.category = category;
        this.minifeedPostCount = minifeedPostCount;
        this.createdBy = creator;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public User getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(User creator) {
        this.createdBy = creator;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {

        this.type = type;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    /**
     * getIsMature and isMature both return the same isMature field.
     */
    public boolean getIsMature() {
        return isMature;
    }

    public void setIsMature(boolean isMature) {
        this.isMature = isMature;
    }

    public Integer getMinimumAge() {
        return minimumAge;
    }

    public void setMinimumAge(Integer minimumAge) {
        this.minimumAge = minimumAge;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Returns the primitive count boxed as a Long, so it is never null.
     */
    public Long getSubscribedUsers() {
        return subscribedUsers;
    }

    public void setSubscribedUsers(long subscribedUsers) {
        this.subscribedUsers = subscribedUsers;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public boolean isMature() {
        return isMature;
    }

    public void setMature(boolean isMature) {
        this.isMature = isMature;
    }

    public boolean isPublished() {
        return isPublished;
    }

    public void setPublished(boolean isPublished) {
        this.isPublished = isPublished;
    }

    public PublisherSite getPublisherSite() {
        return publisherSite;
    }

    public void setPublisherSite(PublisherSite publisherSite) {
        this.publisherSite = publisherSite;
    }

    public boolean isAllowPublicPosting() {
        return allowPublicPosting;
    }

    public void setAllowPublicPosting(boolean allowPublicPosting) {
        this.allowPublicPosting = allowPublicPosting;
    }

    public int getMinifeedPostCount() {
        return minifeedPostCount;
    }

    public void setMinifeedPostCount(int minifeedPostCount) {
        this.minifeedPostCount = minifeedPostCount;
    }

    public Media getIcon() {
        return icon;
    }

    public void setIcon(Media icon) {
        this.icon = icon;
    }

    /**
     * type must be non-null. Matching is by substring, so "publisher_channel" counts as public and
     * "private" does not.
     */
    public boolean isPublicChannel() {
        return (type.contains("public") || type.contains("publisher"));
    }

    /**
     * Case-insensitive substring match made by upper-casing both sides: filter "news" matches the
     * name "World News". Name and filter must be non-null, and an empty filter matches every name.
     */
    public boolean matchesFilter(String filterText) {
        String channelName = getName();
        return channelName.toUpperCase().contains(filterText.toUpperCase());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the Integer fields so a null id or minimumAge survives the round
        // trip.
        dest.writeValue(id);
        dest.writeParcelable(createdBy, 0);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeParcelable(category, 0);
        dest.writeParcelable(publisherSite, 0);
        // Each boolean travels as one byte, 1 for true and 0 for false; reading treats any nonzero
        // byte as true.
        dest.writeByte((byte) (isMature ? 1 : 0));
        dest.writeValue(minimumAge);
        dest.writeString(description);
        dest.writeString(createdAt);
        dest.writeParcelable(icon, 0);
        dest.writeByte((byte) (following ? 1 : 0));
        dest.writeLong(subscribedUsers);
        dest.writeByte((byte) (isPublished ? 1 : 0));
        dest.writeByte((byte) (allowPublicPosting ? 1 : 0));
        dest.writeInt(minifeedPostCount);
    }

    private Channel(Parcel in) {
        // Reads follow writeToParcel's order exactly; a mismatch would shift every later field.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        createdBy = in.readParcelable(User.class.getClassLoader());
        name = in.readString();
        type = in.readString();
        category = in.readParcelable(Category.class.getClassLoader());
        publisherSite = in.readParcelable(Category.class.getClassLoader());
        isMature = in.readByte() != 0;
        minimumAge = (Integer) in.readValue(Integer.class.getClassLoader());
        description = in.readString();
        createdAt = in.readString();
        icon = in.readParcelable(Media.class.getClassLoader());
        following = in.readByte() != 0;
        subscribedUsers = in.readLong();
        isPublished = in.readByte() != 0;
        allowPublicPosting = in.readByte() != 0;
        minifeedPostCount = in.readInt();
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };

    /**
     * Joins the localized following label and the raw count with one space; with 42 subscribers
     * this gives the label, a space, then 42.
     */
    public String getFollowingDisplay(Context context) {
        String result = context.getString(R.string.following) + " " + String.valueOf(subscribedUsers);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null) {
            if (obj == this) {
                result = true;
            }
            else if (obj instanceof Channel){
                result = this.id.equals(((Channel) obj).id);
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Uses id alone, matching equals; a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }
}
