/*
 * Binds a social network post into its card. The constructor binds the views and, for a collapsed
 * card, makes the root open the detail screen. bindContent then fills the share text, title,
 * network styling and stats, plus either a scraped link preview or a video preview. bindContent
 * reads eventBus and registers the holder on it, so members injection must run before the first
 * bind. While registered, the holder releases both preview web views whenever a channel tab change
 * event arrives. Taps on a preview or on the shares count go through the two nested listeners,
 * which read the holder's context and caches.
 */
package com.ixvelix.socialexchange.ui.viewholders.posts;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.posts.Link;
import com.ixvelix.socialexchange.model.posts.SocialNetworkPost;
import com.ixvelix.socialexchange.otto.channels.ChannelDetailChangedTabEvent;
import com.ixvelix.socialexchange.otto.post.DisplayCustomAlertEvent;
import com.ixvelix.socialexchange.otto.post.OpenSocialHubShareComposerEvent;
import com.ixvelix.socialexchange.ui.LinkWebViewActivity;
import com.ixvelix.socialexchange.ui.post.views.LinkScrapView;
import com.ixvelix.socialexchange.ui.post.views.SocialNetworkPostStatsView;
import com.ixvelix.socialexchange.ui.post.views.VideoLinkView;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class SocialNetworkPostViewHolder extends BaseSocialNetworkPostViewHolder {

    public LinkScrapView linkScrapView;
    public VideoLinkView linkScrapViewVideo;

    /**
     * Package-private so the inject adapter in this package can assign it; it stays null until
     * members injection runs.
     */
    @Inject GCEventBus eventBus;
    /**
     * These fields are package-private so the view injector can assign them by id.
     */
    TextView shareTextView;
    RelativeLayout rootViewRelativeLayout;
    SocialNetworkPostStatsView postStatsView;
    CardView contentCardView;
    TextView titleTextView;
    TextView views;

    public SocialNetworkPostViewHolder(SocialNetworkPostViewHolderBuilder.ConstructorParamsHolder<? extends
            SocialNetworkPostViewHolder> builder) {
        super(builder.getView());
        ButterKnife.inject(this, builder.getView());
        // The builder flag becomes the expanded state; for example, a holder built with
        // setFlag(false) gets the click-to-detail listener below.
        setExpanded(builder.getFlag());
        if (!getExpanded()) {
            // The holder is captured in a final local so the anonymous listener can call
            // openDetail on it.
            final SocialNetworkPostViewHolder viewHolder = this;
            rootViewRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.openDetail();
                }
            });
        }
    }

    /**
     * Each call makes a new builder with its own params holder, and its delegate constructs this
     * class from those params.
     */
    public static SocialNetworkPostViewHolderBuilder<SocialNetworkPostViewHolder, SocialNetworkPostViewHolderBuilder.ConstructorParamsHolder<SocialNetworkPostViewHolder>> builder() {
        return new SocialNetworkPostViewHolderBuilder<>(new SocialNetworkPostViewHolderBuilder.PostViewHolderBuilderDelegate(), new SocialNetworkPostViewHolderBuilder.ConstructorParamsHolder<SocialNetworkPostViewHolder>());
    }

    @Override protected final void bindContent() {
        // The base binding runs first, so values set below, such as the username text, replace
        // whatever it set.
        super.bindContent();

        // Registration is what lets onChanneleDetailTabChangedEvent receive tab change events.
        eventBus.register(this);

        views.setVisibility(View.GONE);

        // The username slot shows the network's title, so getNetwork must be non-null for every
        // post bound here.
        usernameTextView.setText(this.post.getNetwork().getTitle());

        if (this.post.isShared()) {
            // A null or empty body hides the share line instead of showing a blank row.
            if (this.post.getBody() != null && !this.post.getBody().isEmpty()) {
                shareTextView.setVisibility(View.VISIBLE);
                shareTextView.setText(this.post.getBody());
            } else {
                shareTextView.setVisibility(View.GONE);
            }

            usernameTextView.setTextColor(ContextCompat.getColor(context, R.color.gc_purple));
            usernameTextView.setSingleLine(false);
            usernameTextView.setMaxLines(2);
            // Shared posts clear any click listener on the inner card.
            contentCardView.setOnClickListener(null);
            titleTextView.setVisibility(View.GONE);
        } else {
            shareTextView.setVisibility(View.GONE);

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // 4dp is converted to pixels with the display density; at density 2.0 this gives 8 px,
            // so the card extends 8 px past each side of its parent.
            int margin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
            // The cast assumes the card's parent supplies margin layout params; other params types
            // throw ClassCastException.
            @SuppressWarnings("ConstantConditions") ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)contentCardView.getLayoutParams();
            params.rightMargin = -margin;
            params.leftMargin = -margin;
            params.topMargin = 0;

            // Zero elevation and a white background make the card look flat for posts that are not
            // shares.
            contentCardView.setCardElevation(0);

            contentCardView.setCardBackgroundColor(context.getResources().getColor(R.color.background_white));

            String title = this.post.getTitle();
            if (title != null && !title.isEmpty()) {
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(title);
            } else {
                titleTextView.setVisibility(View.GONE);
            }
        }

        // The network name is compared ignoring case. A name outside these four leaves the details
        // text, tab color and icon unchanged by this method.
        if (post.getNetwork().getName().equalsIgnoreCase("youtube")) {
            userPostDetails.setText(post.getPostTimeForDisplay(context.getResources(), false));
            postTabColor.setBackgroundColor(ContextCompat.getColor(context, R.color.youtube));
            socialNetworkIcon.setText(context.getString(R.string.fa_youtube));
            socialNetworkIcon.setTextColor(ContextCompat.getColor(context, R.color.youtube));
        } else if (post.getNetwork().getName().equalsIgnoreCase("facebook")) {
            userPostDetails.setText(post.getPostTimeForDisplay(context.getResources(), false));
            postTabColor.setBackgroundColor(ContextCompat.getColor(context, R.color.facebook));
            socialNetworkIcon.setText(context.getString(R.string.fa_facebook));
            socialNetworkIcon.setTextColor(ContextCompat.getColor(context, R.color.facebook));

            // Hide link scrap for facebook
            linkScrapView.setVisibility(View.GONE);
        } else if (post.getNetwork().getName().equalsIgnoreCase("twitter")) {
            userPostDetails.setText(post.getPostTimeForDisplay(context.getResources(), false));
            postTabColor.setBackgroundColor(ContextCompat.getColor(context, R.color.twitter));
            socialNetworkIcon.setText(context.getString(R.string.fa_twitter));
            socialNetworkIcon.setTextColor(ContextCompat.getColor(context, R.color.twitter));

            // Hide link scrap for twitter
            linkScrapView.setVisibility(View.GONE);
        } else if (post.getNetwork().getName().equalsIgnoreCase("instagram")) {
            userPostDetails.setText(post.getPostTimeForDisplay(context.getResources(), false));
            // Instagram clears the icon glyph and shows a drawable background in its place.
            socialNetworkIcon.setText("");
            //noinspection deprecation
            socialNetworkIcon.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.instagram_icon_background));

            postTabColor.setBackgroundColor(ContextCompat.getColor(context, R.color.instagram));
            socialNetworkIcon.setTextColor(ContextCompat.getColor(context, R.color.instagram));

            // Turn off link scrap for instagram
            linkScrapView.setVisibility(View.GONE);
        }

        // Stats and the shares action use the original post when this post is a share, and
        // otherwise the post itself.
        SocialNetworkPost postStatsPost;
        if (this.post.getSharedPost() == null) {
            postStatsPost = this.post;
        } else {
            postStatsPost = this.post.getSharedPost();
        }
        postStatsView.bindStats(postStatsPost.getStats(), postStatsPost.getShareable(), postStatsPost);

        postStatsView.sharesTextView.setOnClickListener(new SharesClickListener(this, postStatsPost));

        // Save link into this variable.
        Link link;
        // Without a link, a video preview is built when the first media item has type "video",
        // compared ignoring case. With a link, the scraped link preview is used instead.
        if (this.post.getLink() == null) {
            // Hide link scrap.
            linkScrapView.setVisibility(View.GONE);

            // Check to see if there is any media.
            if (this.post.getMedia() != null && !this.post.getMedia().isEmpty()) {
                // Check whether the first media item is a video.
                if (this.post.getMedia().get(0).getType().equalsIgnoreCase("video")) {
                    // A synthetic link is built from the post's own fields, so the video view and
                    // its click listener share the same data.
                    link = new Link();
                    // Add video (can be either YouTube or Vimeo).
                    if (this.post.getNetwork().getName().equalsIgnoreCase("youtube")) {
                        linkScrapView.setVisibility(View.GONE);

                        link.setTitle(this.post.getTitle());
                        // YouTube videos open the post URL, while any other network's video opens
                        // the first media item's src and is labelled Vimeo.
                        link.setUrl(this.post.getUrl());
                        link.setDescription(this.post.getBody());
                        link.setMedia(this.post.getMedia());
                        link.setType("video");
                        link.setProviderName("YouTube");
                    }
                    else {
                        link.setTitle(this.post.getTitle());
                        // For example, a Facebook post whose first media item is a video gets the
                        // URL of that item's src.
                        link.setUrl(this.post.getMedia().get(0).getSrc());
                        link.setDescription(this.post.getBody());
                        link.setMedia(this.post.getMedia());
                        link.setType("video");
                        link.setProviderName("Vimeo");
                    }
                    linkScrapViewVideo.setVisibility(View.VISIBLE);
                    linkScrapViewVideo.setLink(link);
                    linkScrapViewVideo.setOnClickListener(new LinkClickListener(this, link));
                }
                else {
                    linkScrapViewVideo.setVisibility(View.GONE);
                }
            }
            else {
                linkScrapViewVideo.setVisibility(View.GONE);
            }

            // The video binding runs a second time; its click listener is the one that stays.
            linkScrapView.setVisibility(View.GONE);

            if (this.post.getMedia() != null && !this.post.getMedia().isEmpty()) {
                if (this.post.getMedia().get(0).getType().equalsIgnoreCase("video")) {
                    link = new Link();
                    if (this.post.getNetwork().getName().equalsIgnoreCase("youtube")) {
                        linkScrapView.setVisibility(View.GONE);

                        link.setTitle(this.post.getTitle());
                        link.setUrl(this.post.getUrl());
                        link.setDescription(this.post.getBody());
                        link.setMedia(this.post.getMedia());
                        link.setType("video");
                        link.setProviderName("YouTube");
                    }
                    else {
                        link.setTitle(this.post.getTitle());
                        link.setUrl(this.post.getMedia().get(0).getSrc());
                        link.setDescription(this.post.getBody());
                        link.setMedia(this.post.getMedia());
                        link.setType("video");
                        link.setProviderName("Vimeo");
                    }
                    linkScrapViewVideo.setVisibility(View.VISIBLE);
                    linkScrapViewVideo.setLink(link);
                    linkScrapViewVideo.setOnClickListener(new LinkClickListener(this, link));
                }
                else {
                    linkScrapViewVideo.setVisibility(View.GONE);
                }
            }
            else {
                linkScrapViewVideo.setVisibility(View.GONE);
            }
        }
        else {
            linkScrapViewVideo.setVisibility(View.GONE);
            // Only this post's own link decides this branch, but a shared post's link is displayed
            // instead whenever a shared post exists.
            if (this.post.getSharedPost() != null) {
                link = this.post.getSharedPost().getLink();
            } else {
                link = this.post.getLink();
            }

            linkScrapView.setVisibility(View.VISIBLE);
            linkScrapView.bindLink(link);
            linkScrapView.setOnClickListener(new LinkClickListener(this, link));
        }
    }

    // Releases the web views of the link previews
    public final void recycle() {
        // The null checks cover a holder whose views were cleared by the view injector's reset.
        if (this.linkScrapView != null) {
            this.linkScrapView.destroyWebView();
        }
        if (this.linkScrapViewVideo != null) {
            this.linkScrapViewVideo.releaseWebView();
        }
    }

    /**
     * Any channel tab change reaches every registered holder and releases the web views of both of
     * its previews.
     */
    @Subscribe
    public void onChanneleDetailTabChangedEvent(ChannelDetailChangedTabEvent event) {
        recycle();
    }

    /**
     * Opens a video or scraped link preview in LinkWebViewActivity, with the link URL as written,
     * without percent-decoding. The new-task flag allows a non-Activity context.
     */
    static class LinkClickListener implements View.OnClickListener {
        private SocialNetworkPostViewHolder holder;
        private Link link;
        LinkClickListener(SocialNetworkPostViewHolder holder, Link link) {
            this.holder = holder;
            this.link = link;
        }

        @Override
        public void onClick(View v) {
            // holder.context comes from the base holder and must be set before a tap.
            Intent intent = new Intent(holder.context, LinkWebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // An empty URL string falls back to the link URL object itself.
            String decodedURL = link.getUrl().toString();

            if (decodedURL.isEmpty()) {
                intent.putExtra("url", link.getUrl());
            }
            else {
                intent.putExtra("url", decodedURL);
            }

            holder.context.startActivity(intent);
        }
    }

    /**
     * Chooses what a tap on the shares count does. An invalid session shows the SHARE alert. A
     * valid session with a verification level above 0 opens the share composer for the post. A
     * level of 0 or below shows the SHARE_LEVEL_0 alert.
     */
    static class SharesClickListener implements View.OnClickListener {
        private SocialNetworkPostViewHolder holder;
        private SocialNetworkPost post;
        SharesClickListener(SocialNetworkPostViewHolder holder, SocialNetworkPost post) {
            this.holder = holder;
            this.post = post;
        }

        @Override
        public void onClick(View v) {
            if (holder.sessionCache.isSessionValid()) {
                if (holder.verificationLevelCache.getVerificationLevel().getLevel() > 0) {
                    // The composer receives the same post whose stats were bound, which is the
                    // original post when this one is a share.
                    holder.eventBus.post(new OpenSocialHubShareComposerEvent(post));
                } else {
                    holder.eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.SHARE_LEVEL_0));
                }
            } else {
                holder.eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.SHARE));
            }
        }
    }
}
