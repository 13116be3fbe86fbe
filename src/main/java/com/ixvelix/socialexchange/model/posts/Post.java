/*
 * Holds one post as received from the posts API and builds the text the feed shows for it. Gson
 * fills the fields, using the snake_case keys in the annotations, and the Parcelable methods carry
 * the whole post between Android components. The display helpers read the media list, the stats,
 * updatedAt and the author objects passed in, and return plain strings or SpannableStrings with
 * colour and click spans. The scope string decides which of the isXxxPost predicates hold, and
 * getPostType turns those predicates into a Type. writeToParcel and Post(Parcel) must handle the
 * fields in the same order.
 */
package com.ixvelix.socialexchange.model.posts;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.google.gson.annotations.SerializedName;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.channels.Category;
import com.ixvelix.socialexchange.model.channels.Channel;
import com.ixvelix.socialexchange.model.enums.IntentType;
import com.ixvelix.socialexchange.model.media.Media;
import com.ixvelix.socialexchange.model.users.User;
import com.ixvelix.socialexchange.ui.user.ProfileActivity;
import com.ixvelix.socialexchange.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The post object created by the posts api
 */
public class Post implements Parcelable {
    private Integer id;
    private String type;
    private String title;
    private String body;
    private Boolean commentable;
    private Boolean shareable;
    private String scope;
    private Boolean isCompressed;
    @SerializedName(value = "updated_at") private String updatedAt;
    @SerializedName(value = "created_at") private String createdAt;
    private List<Media> media;
    @SerializedName(value = "created_by") private User author;
    /**
     * The counters behind getSharesDisplay, getRepliesDisplay, getSmileDisplay and
     * getPostViewsForDisplay, which all dereference it, so it must be set before any of them is
     * called.
     */
    private Stats stats;
    private String visibility;
    @SerializedName(value = "user_actions") private UserActions postActions;
    private boolean deleted;
    private boolean smileable;
    private Channel channel;
    @SerializedName(value = "is_publisher_post") private boolean isPublisherPost;
    private Category category;
    /**
     * A nested Post, parceled recursively through writeParcelable and readParcelable along with
     * the outer post.
     */
    @SerializedName(value = "shared_post") private Post sharedPost;
    @SerializedName(value = "link") private Link link;
    private boolean voteable;

    /**
     * The result of getPostType, which derives it from scope and the publisher flag.
     */
    public enum Type {SOCIAL, CHANNEL, PUBLISHER, SOCIALHUB, REPLY}

    public Post() {
        super();
    }

    /**
     * creates list of media for display
     *
     * @return string array of media for display, or null if the post has no media
     */
    public String[] getMediaForDisplay(Context context) {
        // The method returns null rather than an empty array when the post has no media, so
        // callers must check for null.
        String[] postMedia = null;

        if (media != null && media.size() > 0) {
            postMedia = new String[media.size()];
            for (int i = 0; i < media.size(); i++) {
                // Each entry keeps the position of its Media in the list, so index i of the result
                // belongs to media.get(i).
                postMedia[i] = media.get(i).getPostMedia(context);
            }
        }
        return postMedia;
    }

    /*
        Builds the shared post line with clickable sharer and original author names
     */
    public SpannableString getSharedPostUserDisplay(final Context context, final Resources resources,
                                                    final User sharer, final User originalAuthor) {
        StringBuilder builder = new StringBuilder("");

        // Clicking the sharer's name opens ProfileActivity for that user, passing the id as
        // "profileID" and the intent type as INTERNAL.
        ClickableSpan clickableSpanForSharer = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent profile = new Intent(context, ProfileActivity.class);
                profile.putExtra("profileID", sharer.getId());
                profile.putExtra("intentType", IntentType.INTERNAL);
                context.startActivity(profile);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // updateDrawState replaces the default link look, which is underlined and in the
                // link colour, with bold text in the primary colour and no underline.
                ds.setUnderlineText(false); // set to false to remove underline on link
                ds.setColor(resources.getColor(R.color.colorPrimary));
                ds.setTypeface(Typeface.DEFAULT_BOLD);
            }
        };

        ClickableSpan clickableSpanForOriginalAuthor = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // This span still covers the fallback word when there is no original author, so
                // the click does nothing in that case.
                if (originalAuthor != null) {
                    Intent profile = new Intent(context, ProfileActivity.class);
                    profile.putExtra("profileID", originalAuthor.getId());
                    profile.putExtra("intentType", IntentType.INTERNAL);
                    context.startActivity(profile);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); // set to false to remove underline on link
                ds.setColor(resources.getColor(R.color.colorPrimary));
                ds.setTypeface(Typeface.DEFAULT_BOLD);
            }
        };

        // sharer is dereferenced here and in its click handler, so it must be non-null.
        // originalAuthor may be null.
        builder.append(sharer.getDisplayName());
        // The span offsets are read right after each append, so every span covers exactly one
        // name. For example, a 3-character sharer name gives endOfSharerName 3, and
        // beginningOfAuthor is 3 plus the length of the share word plus 2 for the spaces.
        int endOfSharerName = builder.length();

        builder.append(" ").append(context.getString(R.string.organisational_share)).append(" ");
        int beginningOfAuthor = builder.length();

        if (originalAuthor != null) {
            // The "'s" suffix lies inside the author span and is clickable along with the name.
            builder.append(originalAuthor.getDisplayName()).append("'s");
        } else {
            // With no original author, the shared-word string takes the author's place and becomes
            // the text under the author span.
            builder.append(context.getString(R.string.social_hub_shared_word));
        }
        int endOfAuthor = builder.length();

        // The trailing word is appended after endOfAuthor, so it stays outside both spans.
        builder.append(" ").append(context.getString(R.string.channel_post_word));

        SpannableString mentionSpanString = new SpannableString(builder.toString());

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at a span's edges out of that span.
        mentionSpanString.setSpan(clickableSpanForSharer, 0, endOfSharerName, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mentionSpanString.setSpan(clickableSpanForOriginalAuthor, beginningOfAuthor, endOfAuthor, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return mentionSpanString;
    }

    /**
     * post time display without the leading separator, in the default colour
     */
    public SpannableString getSocialPostViewsForDisplay(Resources uiResources) {
        // Passing false twice gives no " - " prefix and the primary colour.
        return new SpannableString(getPostTimeForDisplay(uiResources, false, false));
    }


    /**
     * create date display string
     *
     * @param isIntermediateWord should it append a - at the beginning of the string
     * @return string to display when did the post happen
     */
    public SpannableString getPostTimeForDisplay(Resources uiResources, boolean isIntermediateWord, boolean userHasSharedPost) {
        StringBuilder builder = new StringBuilder();

        // The 3-character " - " separator becomes part of the returned text, so the colour span
        // below covers it too.
        if (isIntermediateWord) {
            builder.append(" - ");
        }

        // The relative time comes from updatedAt, not createdAt, so an edited post shows the time
        // of its last update.
        builder.append(DateUtil.timeAgo(uiResources, getUpdatedAt()));

        ForegroundColorSpan postCreationColour;

        // The text is white when userHasSharedPost is true and in the primary colour otherwise.
        if (!userHasSharedPost) {
            postCreationColour = new ForegroundColorSpan(uiResources.getColor(R.color.colorPrimary));
        } else {
            postCreationColour = new ForegroundColorSpan(uiResources.getColor(R.color.colorWhite));
        }

        SpannableString postCreationTime = new SpannableString(builder.toString());

        // The span runs from 0 to the full length, so the separator and the time share one colour.
        postCreationTime.setSpan(postCreationColour, 0, postCreationTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return postCreationTime;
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
        return stats;
    }

    public void setStats(Stats stats) {
        this.stats = stats;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public UserActions getPostActions() {
        return postActions;
    }

    public void setPostActions(UserActions postActions) {
        this.postActions = postActions;
    }

    public User getAuthor() {
        return author;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isSmileable() {
        return smileable;
    }

    public void setSmileable(boolean smileable) {
        this.smileable = smileable;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public boolean isVoteable() {
        return voteable;
    }

    public void setVoteable(boolean voteable) {
        this.voteable = voteable;
    }

    public Post getSharedPost() {
        return sharedPost;
    }

    public void setSharedPost(Post sharedPost) {
        this.sharedPost = sharedPost;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public boolean isChannelPost() {
        // Scope is matched case-insensitively against fixed strings. These predicates dereference
        // scope, or type for isShared, so the field must be set before they are called.
        return scope.equalsIgnoreCase("public channel");
    }

    public boolean isPublisherPost() {
        return isPublisherPost;
    }

    public boolean isSocialPost() {
        return scope.equalsIgnoreCase("newsfeed");
    }

    public boolean isSocialHubPost() {
        return scope.equalsIgnoreCase("socialhub");
    }

    public boolean isReplyPost() {
        return scope.equalsIgnoreCase("reply");
    }

    public boolean isShared() {
        return type.equalsIgnoreCase("shared");
    }

    public Link getLink() {
        return link;
    }

    public void setLink(Link link) {
        this.link = link;
    }

    public Boolean getCompressed() {
        return isCompressed;
    }

    public void setCompressed(Boolean compressed) {
        isCompressed = compressed;
    }

    public Type getPostType() {
        // The checks run in a fixed order and the first match wins. isPublisherPost is a separate
        // flag, not part of scope, so a publisher post whose scope is "public channel" returns
        // CHANNEL. The method returns null when nothing matches.
        if (isSocialPost()) return Type.SOCIAL;
        if (isReplyPost()) return Type.REPLY;
        if (isChannelPost()) return Type.CHANNEL;
        if (isPublisherPost()) return Type.PUBLISHER;
        if (isSocialHubPost()) return Type.SOCIALHUB;
        return null;
    }

    public String getSharesDisplay() {
        return Integer.toString(getStats().getShareTotal());
    }

    public String getRepliesDisplay() {
        return Integer.toString(getStats().getCommentTotal());
    }

    public String getSmileDisplay(Context context) {
        return Integer.toString(getStats().getReactionTotal());
    }

    public String getPostViewsForDisplay(Context context) {
        int views = getStats().getViewTotal();

        // For example, 42 views gives "42" followed by a space and the views label string.
        return String.valueOf(views) + " " + context.getString(R.string.social_posts_views);
    }

    /**
     * Two posts are equal when their ids are equal, whatever their other fields hold, and hashCode
     * hashes the same id, so the two stay consistent in sets and maps.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj != null) {
            if (obj == this) {
                equal = true;
            } else if (obj instanceof Post) {
                equal = this.id.equals(((Post) obj).id);
            }

        }
        return equal;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in Post(Parcel) field for field. writeValue is
     * used for the boxed fields so that null survives the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.body);
        dest.writeValue(this.commentable);
        dest.writeValue(this.shareable);
        dest.writeString(this.scope);
        dest.writeString(this.updatedAt);
        dest.writeString(this.createdAt);
        dest.writeTypedList(media);
        dest.writeParcelable(this.author, 0);
        dest.writeParcelable(this.stats, 0);
        dest.writeString(this.visibility);
        dest.writeParcelable(this.postActions, 0);
        // Each primitive boolean is written as one byte, 1 or 0, and read back as "byte != 0".
        dest.writeByte(deleted ? (byte) 1 : (byte) 0);
        dest.writeByte(smileable ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.channel, 0);
        dest.writeParcelable(this.category, 0);
        dest.writeParcelable(this.sharedPost, 0);
        dest.writeParcelable(this.link, 0);
        dest.writeByte((byte) (voteable ? 1 : 0));
        dest.writeByte(isPublisherPost ? (byte) 1 : (byte) 0);
        // isCompressed is written last, so Post(Parcel) must read it last.
        dest.writeValue(this.isCompressed);


    }

    public Post(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.type = in.readString();
        this.title = in.readString();
        this.body = in.readString();
        this.commentable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.shareable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.scope = in.readString();
        this.updatedAt = in.readString();
        this.createdAt = in.readString();
        // The list is created before reading, so a post written with null media comes back with an
        // empty list, which getMediaForDisplay still treats as having no media.
        this.media = new ArrayList<>();
        in.readTypedList(this.media,Media.CREATOR);
        this.author = in.readParcelable(User.class.getClassLoader());
        this.stats = in.readParcelable(Stats.class.getClassLoader());
        this.visibility = in.readString();
        this.postActions = in.readParcelable(UserActions.class.getClassLoader());
        this.deleted = in.readByte() != 0;
        this.smileable = in.readByte() != 0;
        this.channel = in.readParcelable(Channel.class.getClassLoader());
        this.category = in.readParcelable(Category.class.getClassLoader());
        this.sharedPost = in.readParcelable(Post.class.getClassLoader());
        this.link = in.readParcelable(Link.class.getClassLoader());
        this.voteable = in.readByte() != 0;
        this.isPublisherPost = in.readByte() != 0;
        this.isCompressed = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android calls this creator to rebuild Post instances, and arrays of them, from a Parcel.
     */
    public static final Creator<Post> CREATOR = new Creator<Post>() {
        public final Post createFromParcel(Parcel source) {
            return new Post(source);
        }

        public final Post[] newArray(int size) {
            return new Post[size];
        }
    };
}
