/*
 * RecyclerView holder that shows a social-network post: its avatar, its body text with links, and
 * a see-more button for long bodies. The constructor binds the views and then injects the
 * services. bindPost stores the post and calls bindContent, which subclasses can override. The
 * expanded flag is kept on the holder and changed from outside through setExpanded; bindContent
 * reads it when it decides whether to show see-more. openDetail sends the stored post on the event
 * bus, so it needs a post that bindPost has already set.
 */
package com.ixvelix.socialexchange.ui.viewholders.posts;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.api.services.PostApiService;
import com.ixvelix.socialexchange.api.services.channelapi.ChannelManager;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.auth.VerificationLevelCache;
import com.ixvelix.socialexchange.model.posts.SocialNetworkPost;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.otto.post.OpenSocialHubPostDetailEvent;
import com.ixvelix.socialexchange.ui.post.views.MultiImageView;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView;
import com.ixvelix.socialexchange.ui.widgets.GCProfilePhoto;
import com.ixvelix.socialexchange.util.StringUtil;
import com.ixvelix.socialexchange.util.TextViewUtil;

import javax.inject.Inject;

public class BaseSocialNetworkPostViewHolder extends RecyclerView.ViewHolder {

    @Inject protected Context context;
    @Inject ChannelManager channelManager;
    @Inject protected SessionCache sessionCache;
    @Inject protected GCEventBus eventBus;
    @Inject protected CurrentUserWrapper currentUserWrapper;
    @Inject protected PostApiService postApiService;
    @Inject protected VerificationLevelCache verificationLevelCache;

    public TextView usernameTextView;
    GCProfilePhoto profilePhoto;
    TextView userPostDetails;
    FrameLayout postTabColor;
    FontAwesomeTextView socialNetworkIcon;
    public TextView bodyTextView;
    public MultiImageView multiImageView;
    public TextView seeMoreButton;

    protected SocialNetworkPost post;

    private boolean expanded;

    protected BaseSocialNetworkPostViewHolder(View itemView) {
        super(itemView);
        // Runs the generated view injector, which fills the eight view fields; Injector.inject
        // then fills the @Inject fields.
        ButterKnife.inject(this, itemView);
        Injector.inject(this);
    }

    /**
     * Final, so each subclass changes what is shown by overriding bindContent, and the post field
     * is always set before bindContent runs.
     */
    public final void bindPost(SocialNetworkPost post) {
        this.post = post;
        post.getId();
        bindContent();
    }

    protected void bindContent() {
        profilePhoto.loadImageUrl(post.getNetwork().getAvatar());
        // Shared posts skip this whole block, so the body and see-more views keep whatever
        // visibility they had before.
        if (!post.isShared()) {
            String body = post.getBody();
            if (body != null && body.trim().length() > 0) {
                // A null result from filterBody means the body is one bare link, and then the body
                // text is hidden. filterBody is called a second time on the next line to get the
                // text that is actually set.
                if (filterBody(body.trim()) != null) {
                    bodyTextView.setVisibility(View.VISIBLE);
                    bodyTextView.setText(filterBody(body.trim()));
                    // The limit is checked against the untrimmed body. A 300-character body shows
                    // see-more unless the holder is expanded; a 200-character body never shows it.
                    if (body.length() > 250) {
                        seeMoreButton.setVisibility(expanded ? View.GONE : View.VISIBLE);
                    } else {
                        seeMoreButton.setVisibility(View.GONE);
                    }
                } else {
                    bodyTextView.setVisibility(View.GONE);
                    seeMoreButton.setVisibility(View.GONE);
                }
                // Linkify turns every kind of link into a span. applyCustomLinks is then given the
                // web-URL mask and a PostLinkHandler for this holder. Both run even when the body
                // was hidden one step earlier.
                Linkify.addLinks(bodyTextView, Linkify.ALL);
                TextViewUtil.applyCustomLinks(bodyTextView, Linkify.WEB_URLS, new PostLinkHandler(this));
            } else {
                bodyTextView.setVisibility(View.GONE);
                seeMoreButton.setVisibility(View.GONE);
            }
        }

    }

    // A body made of a single word that is a link is not shown as text.
    private static String filterBody(String bodyTrimmed) {
        // A body is dropped only when it has at most one word and findLastUrl returns a URL for
        // it; "hello" is kept, and so is a two-word body that ends in a link.
        final String[] bodyWords = StringUtil.splitWords(bodyTrimmed);
        if (bodyWords.length <= 1 && (StringUtil.findLastUrl(bodyWords) != null)) {
            return null;
        }
        return bodyTrimmed;
    }

    protected final void openDetail() {
        // Sends the post last passed to bindPost; subscribers to OpenSocialHubPostDetailEvent on
        // the bus handle the navigation.
        eventBus.post(new OpenSocialHubPostDetailEvent(post));
    }

    public final boolean getExpanded() {
        return expanded;
    }

    /**
     * Only stores the flag; the see-more button changes when the post is bound again.
     */
    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
