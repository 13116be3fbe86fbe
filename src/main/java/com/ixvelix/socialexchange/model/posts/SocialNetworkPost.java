/*
 * Holds one post as Gson parses it from JSON: @SerializedName maps snake_case keys such as
 * created_at and user_actions onto fields, and nested objects (stats, user actions, channel,
 * author, link, a shared post) become their own model types. Besides plain accessors, it derives
 * display values: media URLs, a colored relative-time string, and count strings read from Stats.
 * Scope and type checks classify the post. It can also pass through an Android Parcel, where
 * writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.ixvelix.socialexchange.model.posts;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.google.gson.annotations.SerializedName;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.channels.Category;
import com.ixvelix.socialexchange.model.channels.Channel;
import com.ixvelix.socialexchange.model.channels.SocialNetwork;
import com.ixvelix.socialexchange.model.channels.SocialNetworkCreatedBy;
import com.ixvelix.socialexchange.model.media.Media;
import com.ixvelix.socialexchange.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class SocialNetworkPost implements Parcelable {

    private String id;
    private String type;
    private String title;
    private String body;
    private Boolean commentable;
    private Boolean shareable;
    private String scope;
    private String visibility;
    private SocialNetwork network;
    @SerializedName(value = "created_at")
    private String createdAt;
    @SerializedName(value = "updated_at")
    private String updatedAt;
    private List<Media> media;
    private Stats stats;
    private Category category;
    private Channel channel;
    private boolean smileable;
    private boolean voteable;
    @SerializedName(value = "shared_post")
    private SocialNetworkPost sharedPost;
    @SerializedName(value = "user_actions")
    private UserActions postActions;
    @SerializedName(value = "created_by")
    private SocialNetworkCreatedBy author;
    @SerializedName(value = "is_publisher_post")
    private boolean isPublisherPost;
    @SerializedName(value = "link")
    private Link link;
    private String url;

    /**
     * Maps each Media entry through getPostMedia(context) in list order, so index x of the result
     * matches media.get(x). Two media items give a two-element array. Returns null, not an empty
     * array, when media is null or empty, so callers must check for null.
     */
    public String[] getMediaForDisplay(Context context) {
        String[] mediaUrls = null;
        if (null != media && media.size() > 0) {
            mediaUrls = new String[media.size()];
            for (int x = 0; x < media.size(); x++) {
                mediaUrls[x] = media.get(x).getPostMedia(context);
            }
        }
        return mediaUrls;
    }

    /**
     * Builds the label from updatedAt, not createdAt, via DateUtil.timeAgo. When prependSeperator
     * is true, the text is " - " followed by that value. The time_ago_text color span runs from 0
     * to the full length, so it covers the separator too. SPAN_EXCLUSIVE_EXCLUSIVE keeps the span
     * from growing over text inserted at either edge.
     */
    public SpannableString getPostTimeForDisplay(Resources res, boolean prependSeperator) {
        StringBuilder sb = new StringBuilder();
        if (prependSeperator)
            sb.append(" - ");

        sb.append(DateUtil.timeAgo(res, getUpdatedAt()));

        ForegroundColorSpan color =
                new ForegroundColorSpan(res.getColor(R.color.time_ago_text));

        SpannableString spannable = new SpannableString(sb.toString());
        spannable.setSpan(color, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Boolean getCommentable() {
        return commentable;
    }

    public void setCommentable(Boolean commentable) {
        this.commentable = commentable;
    }

    public Boolean getShareable() {
        return shareable;
    }

    public void setShareable(Boolean shareable) {
        this.shareable = shareable;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public List<Media> getMedia() {
        return media;
    }

    public void setMedia(List<Media> media) {
        this.media = media;
    }

    public Stats getStats() {
        return this.stats;
    }

    public void setStats(Stats stats) {
        this.stats = stats;
    }

    public String getVisibility() {
        return this.visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public UserActions getPostActions() {
        return this.postActions;
    }

    public void setPostActions(UserActions userActions) {
        this.postActions = userActions;
    }

    public boolean isSmileable() {
        return this.smileable;
    }

    public void setSmileable(boolean smileable) {
        this.smileable = smileable;
    }

    public Channel getChannel() {
        return this.channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public Category getCategory() {
        return this.category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public boolean isVoteable() {
        return this.voteable;
    }

    public void setVoteable(boolean voteable) {
        this.voteable = voteable;
    }


    public SocialNetworkPost getSharedPost() {
        return sharedPost;
    }

    public void setSharedPost(SocialNetworkPost sharedPost) {
        this.sharedPost = sharedPost;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Compares scope with "public channel" ignoring case, so "Public Channel" also matches. scope
     * must be non-null here and in isSocialPost and isReplyPost, because calling equalsIgnoreCase
     * on null throws NullPointerException.
     */
    public boolean isChannelPost() {
        return scope.equalsIgnoreCase("public channel");
    }

    public boolean isPublisherPost() {
        return isPublisherPost;
    }

    public boolean isSocialPost() {
        return scope.equalsIgnoreCase("newsfeed");
    }

    public boolean isReplyPost() {
        return scope.equalsIgnoreCase("reply");
    }

    /**
     * Same pattern on type: "shared" in any case counts, and a null type throws.
     */
    public boolean isShared() {
        return type.equalsIgnoreCase("shared");
    }

    /**
     * Only newsfeed-scoped posts map to Post.Type.SOCIALHUB; every other scope returns null, so
     * callers must handle a null type.
     */
    public Post.Type getPostType() {
        return isSocialPost() ? Post.Type.SOCIALHUB : null;
    }

    public SocialNetworkCreatedBy getAuthor() {
        return author;
    }

    public void setAuthor(SocialNetworkCreatedBy author) {
        this.author = author;
    }

    /**
     * These count helpers read from stats with no null check, so stats must be set. Each turns its
     * int into a decimal string; for example, a shareTotal of 12 gives "12".
     */
    public String getSharesDisplay() {
        return Integer.toString(getStats().getShareTotal());
    }

    public String getRepliesDisplay() {
        return Integer.toString(getStats().getCommentTotal());
    }


    public String getSmileDisplay(Context context) {
        return Integer.toString(getStats().getReactionTotal());
    }

    /**
     * Appends a space and the localized R.string.views text to the view count, so 42 views gives
     * "42 " followed by that string.
     */
    public String getPostViewsForDisplay(Context context) {
        return String.valueOf(getStats().getViewTotal()) + " " + context.getString(R.string.views);
    }

    public SocialNetwork getNetwork() {
        return network;
    }

    public void setNetwork(SocialNetwork network) {
        this.network = network;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Link getLink() {
        return link;
    }

    public void setLink(Link link) {
        this.link = link;
    }

    /**
     * Two posts are equal when they are the same object, or when both are SocialNetworkPost and
     * their ids match. Null or any other type gives false. this.id must be non-null when comparing
     * with a different object, because equals is called on it.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if ((o != null)) {
            if (o == this) {
                result = true;
            } else if (o instanceof SocialNetworkPost) {
                SocialNetworkPost post = (SocialNetworkPost)o;
                String thisObjectId = this.id;
                String otherObjectId = post.id;
                result = thisObjectId.equals(otherObjectId);
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes only id, in line with equals, and gives 0 for a null id.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format. The Parcel constructor must read the same fields in
     * the same order with matching calls: readValue for id and the Boolean flags, readByte for
     * primitive booleans. Adding, removing or reordering a field on one side only shifts every
     * later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for id and the two Boolean fields, so a null value comes back as null
        // rather than failing or becoming a primitive default.
        dest.writeValue(this.id);
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.body);
        dest.writeValue(this.commentable);
        dest.writeValue(this.shareable);
        dest.writeString(this.scope);
        dest.writeString(this.updatedAt);
        dest.writeString(this.createdAt);
        dest.writeTypedList(this.media);
        dest.writeParcelable(this.stats, 0);
        dest.writeString(this.visibility);
        dest.writeParcelable(this.postActions, 0);
        // Each primitive boolean goes out as one byte, 1 for true and 0 for false; the reader
        // treats any nonzero byte as true.
        dest.writeByte(this.smileable ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.channel, 0);
        dest.writeParcelable(this.category, 0);
        dest.writeParcelable(this.sharedPost, 0);
        dest.writeByte(this.voteable ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.network, 0);
        dest.writeParcelable(this.author, 0);
        dest.writeParcelable(this.link, 0);
        dest.writeString(this.url);
        dest.writeByte(this.isPublisherPost ? (byte) 1 : (byte) 0);
    }

    /**
     * No-argument constructor for building a post through setters or for Gson to fill in.
     */
    public SocialNetworkPost() {

    }

    public SocialNetworkPost(Parcel in) {
        this.id = (String) in.readValue(String.class.getClassLoader());
        this.type = in.readString();
        this.title = in.readString();
        this.body = in.readString();
        this.commentable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.shareable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.scope = in.readString();
        this.updatedAt = in.readString();
        this.createdAt = in.readString();
        // media is always a fresh ArrayList before readTypedList fills it, so an unparceled post
        // never has a null media list, even if the written post had none.
        this.media = new ArrayList<Media>();
        in.readTypedList(this.media, Media.CREATOR);
        this.stats = in.readParcelable(Stats.class.getClassLoader());
        this.visibility = in.readString();
        this.postActions = in.readParcelable(UserActions.class.getClassLoader());
        this.smileable = in.readByte() != 0;
        this.channel = in.readParcelable(Channel.class.getClassLoader());
        this.category = in.readParcelable(Category.class.getClassLoader());
        this.sharedPost = in.readParcelable(Post.class.getClassLoader());
        this.voteable = in.readByte() != 0;
        this.network = in.readParcelable(SocialNetwork.class.getClassLoader());
        this.author = in.readParcelable(SocialNetworkCreatedBy.class.getClassLoader());
        this.link = in.readParcelable(Link.class.getClassLoader());
        this.url = in.readString();
        this.isPublisherPost = in.readByte() != 0;
    }

    /**
     * Factory Android uses to rebuild posts and post arrays from a Parcel; nested shared posts and
     * the items list in SocialNetworkPosts are rebuilt through it.
     */
    public static final Creator<SocialNetworkPost> CREATOR = new Creator<SocialNetworkPost>() {
        @Override
        public SocialNetworkPost createFromParcel(Parcel source) {
            return new SocialNetworkPost(source);
        }

        @Override
        public SocialNetworkPost[] newArray(int size) {
            return new SocialNetworkPost[size];
        }
    };
}
