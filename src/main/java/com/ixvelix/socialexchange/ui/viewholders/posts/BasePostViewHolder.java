/*
 * Abstract RecyclerView row holder that renders the parts common to every post: profile photo,
 * clickable display name, body text, and either a vote control or a smile control. It also handles
 * the user's vote and smile actions on that post. The constructor binds views and then injects
 * services. After that, bind(Post) stores the post, which every other method reads. Vote and smile
 * callbacks change the post's action flags and counters locally and send the request through
 * PostApiService. A failed send undoes the local change and may post an alert. Alerts, post-detail
 * and overflow-menu requests all go out as events on GCEventBus rather than being shown here.
 */
package com.ixvelix.socialexchange.ui.viewholders.posts;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.PostApiService;
import com.ixvelix.socialexchange.api.services.channelapi.ChannelManager;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.auth.VerificationLevelCache;
import com.ixvelix.socialexchange.model.channels.Channel;
import com.ixvelix.socialexchange.model.enums.ReactionType;
import com.ixvelix.socialexchange.model.enums.VerificationLevel;
import com.ixvelix.socialexchange.model.posts.Post;
import com.ixvelix.socialexchange.model.posts.Reaction;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.model.users.User;
import com.ixvelix.socialexchange.otto.post.DisplayCustomAlertEvent;
import com.ixvelix.socialexchange.otto.post.OpenPostDetailEvent;
import com.ixvelix.socialexchange.otto.post.RequestDisplayPostOverflowMenu;
import com.ixvelix.socialexchange.ui.LinkWebViewActivity;
import com.ixvelix.socialexchange.ui.post.views.BasePostSmileView;
import com.ixvelix.socialexchange.ui.post.views.BasePostVoteView;
import com.ixvelix.socialexchange.ui.post.views.MultiImageView;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.widgets.GCProfilePhoto;
import com.ixvelix.socialexchange.util.CustomLinkHandler;
import com.ixvelix.socialexchange.util.NavUtil;
import com.ixvelix.socialexchange.util.StringUtil;
import com.ixvelix.socialexchange.util.TextViewUtil;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The vote and smile views call back into the holder through these interfaces once bind has
 * registered it with setCallback. The two follow callbacks do nothing.
 */
public abstract class BasePostViewHolder extends RecyclerView.ViewHolder implements ChannelManager.FollowCallback, BasePostSmileView.PostSmileRowCallback, BasePostVoteView.PostVoteRowCallback {


    public TextView usernameTextView;
    BasePostVoteView postVoteView;
    BasePostSmileView postSmileView;
    GCProfilePhoto profilePhoto;
    TextView userPostDetails;

    public TextView bodyTextView;
    /**
     * readMoreView can be null because its lookup is optional, so every use below checks for null
     * first.
     */
    public TextView readMoreView;


    public MultiImageView multiImageView;

    @Inject protected Context context;

    @Inject ChannelManager channelManager;
    @Inject protected SessionCache sessionCache;
    @Inject protected GCEventBus eventBus;
    @Inject protected CurrentUserWrapper currentUserWrapper;
    @Inject protected PostApiService postApiService;
    @Inject protected VerificationLevelCache verificationLevelCache;

    /**
     * Set from outside through setExpanded. bindBody and stripReadMore read it to hide the
     * read-more view once the post is expanded.
     */
    private boolean expanded;
    /**
     * Records whether onUpvoted removed an existing downvote, so that a failed upvote can put it
     * back.
     */
    private boolean downvoteClearedForUpvote;
    /**
     * sendReaction's failure handler compares its argument against these three instances with
     * equals to decide which change to roll back.
     */
    protected final Reaction upVoteReaction = new Reaction(ReactionType.UP_VOTE);
    protected final Reaction downVoteReaction = new Reaction(ReactionType.DOWN_VOTE);
    protected final Reaction smileReaction = new Reaction(ReactionType.SMILE);



    /**
     * Set by bind. The callbacks and bind helpers dereference it, so bind has to run before any of
     * them.
     */
    protected Post post;

    protected BasePostViewHolder(View itemView) {
        super(itemView);
        // Views are bound before injection, and bind needs both to be done.
        ButterKnife.inject(this, itemView);
        Injector.inject(this);
    }

    public void bind(Post item) {
        post = item;
        final int followState = item.getId();
        // bindCommon picks which of the vote or smile view is visible before they receive the post
        // data.
        bindCommon();
        postVoteView.bindPost(item);
        postVoteView.setCallback(this);
        // Voting is active only when the session is valid and the verification level is above
        // zero. For example, a valid session at level 0 leaves the view inactive.
        postVoteView.setActive(sessionCache.isSessionValid() && verificationLevelCache.getVerificationLevel().getLevel() > 0);
        postSmileView.bindPost(item);
        postSmileView.setCallback(this);
        postSmileView.setActive(sessionCache.isSessionValid() && verificationLevelCache.getVerificationLevel().getLevel() > 0);
    }

    /**
     * Checks if this post is from a user or a Channel and sets the appropriate profile photo
     * Also toggles PostVoteView vs SmileView based on whether the post is voteable.
     */
    protected void bindCommon() {
        // Publisher posts show the channel's photo; any other post shows its author's.
        if (!post.isPublisherPost()) {
            profilePhoto.setUser(post.getAuthor());
        } else {
            profilePhoto.setChannel(post.getChannel());
        }

        if (post.isVoteable()) {
            postVoteView.setVisibility(View.VISIBLE);
            postSmileView.setVisibility(View.GONE);
        }
        else {
            postVoteView.setVisibility(View.GONE);
            postSmileView.setVisibility(View.VISIBLE);
        }


        // Shared posts skip body binding here, because bindBody(true) reads the body of the inner
        // shared post instead.
        if (!post.isShared()) {
            bindBody(false);
        }

    }

    protected void bindUsername() {
        // LinkMovementMethod is what delivers taps to the name's ClickableSpan; without it the
        // span cannot be clicked.
        usernameTextView.setText(createDisplayName(context));
        usernameTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void updateVoteTotal() {
        postVoteView.setCount(post.getStats().getVoteTotal());
    }

    private void updatePostActions() {
        postSmileView.updateSmileState(post.getPostActions());
    }

    /**
     * Undoes a local upvote by applying false and then refreshes the shown total and action state
     * from the post. For example, 5 upvotes drop back to 4.
     */
    protected final void rollbackUpvote(boolean countUpdated) {
        applyUpvote(false);
        updateVoteTotal();
        updatePostActions();
    }

    protected final void rollbackDownvote(boolean countUpdated){
        applyDownvote(false);
        updateVoteTotal();
        updatePostActions();
    }

    protected final void rollbackSmile(boolean countUpdated){
        applySmile(false);
        postSmileView.setCount(post.getStats().getReactionTotal());
        updatePostActions();
    }

    /**
     * Each apply method sets the action flag and moves the matching counter by one in the same
     * direction. For example, a reaction total of 3 becomes 4 after applySmile(true).
     */
    private void applySmile(boolean value){
        post.getPostActions().smiled(value);
        if (value)
            post.getStats().setReactionTotal(post.getStats().getReactionTotal() + 1);
        else
            post.getStats().setReactionTotal(post.getStats().getReactionTotal() - 1);

    }

    private void applyUpvote(boolean value){
        post.getPostActions().upvoted(value);
        if (value)
            post.getStats().setUpvoteTotal(post.getStats().getUpvoteTotal() + 1);
        else
            post.getStats().setUpvoteTotal(post.getStats().getUpvoteTotal() - 1);
    }

    private void applyDownvote(boolean value){
        post.getPostActions().downvoted(value);
        if (value)
            post.getStats().setDownvoteTotal(post.getStats().getDownvoteTotal() + 1);
        else
            post.getStats().setDownvoteTotal(post.getStats().getDownvoteTotal() - 1);
    }


    protected final void bindBody(boolean isShared) {
        // When isShared is true, the text comes from the shared post's body and post.getBody() is
        // not read.
        String sb = isShared ? post.getSharedPost().getBody() : post.getBody();
        // A null or whitespace-only body hides both the body view and the read-more view.
        if (sb != null && sb.trim().length() > 0) {
            // The read-more marker means the body was shortened by the server
            if (sb.contains("<read-more><span></span></read-more>")) {
                // The marker is removed only from the local string; the post's stored body keeps
                // it, unlike stripReadMore below.
                sb = sb.replace("<read-more><span></span></read-more>", "");
                post.setCompressed(true);
                if (readMoreView != null)
                    readMoreView.setVisibility(isExpanded() ? View.GONE : View.VISIBLE);
            } else {
                post.setCompressed(false);
                if (readMoreView != null)
                    readMoreView.setVisibility(View.GONE);
            }
            // A body that trims down to a single link is hidden. Link processing still runs on the
            // view below either way.
            if (nullIfTrivial(sb.trim()) != null) {
                bodyTextView.setText(nullIfTrivial(sb.trim()));
                bodyTextView.setVisibility(View.VISIBLE);
            } else {
                bodyTextView.setVisibility(View.GONE);
            }
            // Linkify.ALL marks web, email, phone and map links. The custom-link handler then
            // opens each tapped URL in LinkWebViewActivity, using the item view's context and
            // passing the URL as the "url" extra.
            Linkify.addLinks(bodyTextView, Linkify.ALL);
            TextViewUtil.applyCustomLinks(bodyTextView, 1, url -> {
                Context context = itemView.getContext();
                Intent intent = new Intent(context, LinkWebViewActivity.class);
                intent.putExtra("url", url);
                context.startActivity(intent);
            });
        } else {
            bodyTextView.setVisibility(View.GONE);
            if (readMoreView != null)
                readMoreView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same marker check as bindBody but writes the stripped body back into the post. A
     * second call therefore finds no marker and sets compressed back to false.
     */
    protected final void stripReadMore() {
        if (post.getBody() != null && post.getBody().trim().length() > 0) {
            if (post.getBody().contains("<read-more><span></span></read-more>")) {
                post.setBody(post.getBody().replace("<read-more><span></span></read-more>", ""));
                post.setCompressed(true);
                if (readMoreView != null)
                    readMoreView.setVisibility(isExpanded() ? View.GONE : View.VISIBLE);
            } else {
                post.setCompressed(false);
                if (readMoreView != null)
                    readMoreView.setVisibility(View.GONE);
            }
        }
    }

    // Returns null for a single-word body that is a link, so no text is shown for it
    private static String nullIfTrivial(String sb) {
        return StringUtil.splitWords(sb).length > 1
                || StringUtil.findLastUrl(StringUtil.splitWords(sb)) == null
                ? sb : null;
    }

    protected final void openPostDetail() {
        // Navigation is left to whichever subscriber handles OpenPostDetailEvent.
        eventBus.post(new OpenPostDetailEvent(post));
    }

    protected final void onOverflowClick() {
        // The checks run in order. Without an authenticated session a login alert is posted. An
        // authenticated user at level 0 or below gets the level-0 alert. Otherwise the menu is
        // requested with the adapter position and the current user.
        if (!sessionCache.isSessionAuthenticated()) {
            eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.FLAG_NOT_LOGGED));
        } else {
            if (verificationLevelCache.getVerificationLevel().getLevel() <= 0) {
                eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.POST_OVERFLOW_LEVEL_0));
            } else
                eventBus.post(new RequestDisplayPostOverflowMenu(post, getPosition(), currentUserWrapper.getCurrentUser()));
        }
    }

    private void sendReaction(Reaction r) {
        // A successful send does nothing, because the local state already reflects the change.
        postApiService.reactionToPost(post.getId(), r, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {

            }

            @Override
            public void failure(RetrofitError error) {
                if (r.equals(downVoteReaction)) {
                    // With no HTTP response, the code falls back to 404. No dialog is shown in
                    // that case, but the downvote is still rolled back.
                    int errorCode = error.getResponse() == null ? 404 : error.getResponse().getStatus();
                    if (errorCode == 403)
                        showVoteLoginDialog();
                    rollbackDownvote(false);
                } else if (r.equals(upVoteReaction)) {
                    int errorCode = error.getResponse() == null ? 400 : error.getResponse().getStatus();
                    // The level-one dialog appears only for a 403 at verification level 1.
                    if (errorCode == 403 && verificationLevelCache.getVerificationLevel().getLevel() == 1)
                        showVoteLevelOneDialog();
                    // For example, a post with 2 downvotes and 7 upvotes is upvoted by someone who
                    // had downvoted: onUpvoted gives 1 and 8. On failure the downvote is reapplied
                    // to 2, then rollbackUpvote brings the upvotes back to 7.
                    if (downvoteClearedForUpvote)
                        applyDownvote(true);
                    rollbackUpvote(false);
                } else if (r.equals(smileReaction)) {
                    rollbackSmile(false);
                }
            }
        });
    }

    private void deleteReaction() {
        // The call carries no reaction type, so it serves upvote, downvote and smile removal
        // alike. Its result is ignored and nothing is rolled back on failure.
        postApiService.deleteReactionToPost(post.getId(), new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }


    /**
     * This dialog, which carries the self-vote message, is shown for a 403 on a downvote and when
     * downvote permission is missing.
     */
    protected final void showVoteLoginDialog() {
        DisplayCustomAlertEvent.DialogType type = DisplayCustomAlertEvent.DialogType.VOTE;
        type.setError(R.string.dialog_cant_self_vote_description);
        type.setShowLoginButton(false);
        eventBus.post(new DisplayCustomAlertEvent(type));
    }

    protected final void showVoteLevelOneDialog() {
        DisplayCustomAlertEvent.DialogType type = DisplayCustomAlertEvent.DialogType.VOTE;
        type.setError(R.string.dialog_vote_level_1_message);
        type.setShowLoginButton(false);
        eventBus.post(new DisplayCustomAlertEvent(type));
    }

    /**
     * createDisplayName calls this hook, so a subclass can change what tapping the name does.
     */
    protected ClickableSpan createNameSpan(Context context, Post post) {
        return new BasePostViewHolder.DisplayNameClickableSpan(context, post);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void onFollowed(Channel channel) {
    }

    @Override
    public void onFollowFailed(RetrofitError error) {
    }

    @Override
    public void onUpvoted(int position) {
        // Any downvote is cleared locally before sending, so canUpvote is evaluated against the
        // cleared state.
        downvoteClearedForUpvote = post.getPostActions().canRemoveDownvote();
        if (downvoteClearedForUpvote)
            applyDownvote(false);
        sendReaction(upVoteReaction);
        applyUpvote(post.getPostActions().canUpvote());
    }

    @Override
    public void onUpvoteRemoved(int position) {
        deleteReaction();
        applyUpvote(post.getPostActions().canUpvote());
    }

    @Override
    public void onDownvoted(int position) {
        // A cleared upvote is not recorded here, so a failed downvote rolls back only the
        // downvote.
        if (post.getPostActions().canRemoveUpvote())
            applyUpvote(false);
        sendReaction(downVoteReaction);
        applyDownvote(post.getPostActions().canDownvote());
    }

    @Override
    public void onDownvoteRemoved(int position) {
        deleteReaction();
        applyDownvote(post.getPostActions().canDownvote());
    }

    @Override
    public void onVotePermissionDenied(int position) {
        // The checks run in order: anonymous users, then level zero, then the post's own author,
        // then missing downvote permission. If none matches, no dialog is posted.
        if (verificationLevelCache.getVerificationLevel() == VerificationLevel.ANONYMOUS)
            eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.VOTE));
        else if (verificationLevelCache.getVerificationLevel() == VerificationLevel.ZERO)
            eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.VOTE_LEVEL_0));
        else if (post.getAuthor().equals(currentUserWrapper.getCurrentUser()))
            eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.VOTE_POST_AUTHOR));
        else if (!post.getPostActions().hasDownvotePermission())
            showVoteLoginDialog();
    }

    @Override
    public void onSmileAdded(int position) {
        // A failed send undoes this through rollbackSmile, which also refreshes the shown smile
        // count.
        applySmile(true);
        sendReaction(smileReaction);
    }

    @Override
    public void onSmileRemoved(int position) {
        // The local removal stands even if the delete request fails.
        applySmile(false);
        deleteReaction();
    }

    @Override
    public void onSmileDenied() {
        // Only the anonymous and zero levels produce a dialog; any other level posts nothing.
        if (verificationLevelCache.getVerificationLevel() == VerificationLevel.ANONYMOUS)
            eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.SMILE));
        else if (verificationLevelCache.getVerificationLevel() == VerificationLevel.ZERO)
            eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.SMILE_LEVEL_0));
    }



    protected final SpannableString createDisplayName(Context context) {
        boolean isPublisherPost = post.isPublisherPost();
        ClickableSpan nameSpan = createNameSpan(context, post);
        SpannableString displayName;

        if (!isPublisherPost) {
            User author = post.getAuthor();
            displayName = new SpannableString(author.getDisplayName());
        } else {
            Channel channel = post.getChannel();
            displayName = new SpannableString(channel.getName());
        }
        // The span covers the whole name. With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either
        // end is not included in it.
        displayName.setSpan(nameSpan, 0, displayName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return displayName;
    }



    /**
     * Captures the post when it is created, so a tap opens the channel by id for publisher posts
     * and the author's profile for any other post.
     */
    protected static class DisplayNameClickableSpan extends ClickableSpan {
        protected final Post post;
        private Context context;

        public DisplayNameClickableSpan(Context context, Post post) {
            this.context = context;
            this.post = post;
        }

        @Override
        public void onClick(View widget) {
            if (post.isPublisherPost()) {
                NavUtil.openChannel(context, post.getChannel().getId());
            } else {
                NavUtil.openUserProfile(context, post.getAuthor());
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // This replaces ClickableSpan's default drawing without calling super, so neither the
            // link color nor the underline is applied and the name keeps the TextView's own text
            // style.
            ds.setUnderlineText(false);
        }
    }
}
