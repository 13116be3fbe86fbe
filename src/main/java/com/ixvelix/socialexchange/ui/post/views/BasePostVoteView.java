/*
 * Vote row with up and down arrows around a vote count. bindPost loads the count, arrow states and
 * highlight from the post and keeps its UserActions for permission checks; setCallback attaches
 * arrow listeners that change the count on screen and then report each vote change through
 * PostVoteRowCallback. Call bindPost before any arrow tap, since the listeners read userActions.
 */
package com.ixvelix.socialexchange.ui.post.views;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.posts.Post;
import com.ixvelix.socialexchange.model.posts.UserActions;

public class BasePostVoteView extends BaseReactionView {

    protected VoteArrowView downvoteArrow;
    protected VoteArrowView upvoteArrow;

    public BasePostVoteView(Context context) {
        super(context, R.attr.reactionViewStyle);
    }

    public BasePostVoteView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.reactionViewStyle);
    }

    @Override
    protected void init(){
        super.init();
        // Injection runs here, inside the base constructor, before this subclass's own field
        // initializers.
        Injector.inject(this);
        downvoteArrow = (VoteArrowView) findViewById(R.id.post_row_downvote_arrow);
        upvoteArrow = (VoteArrowView) findViewById(R.id.post_row_upvote_arrow);
        countView = (VoteCountView) findViewById(R.id.post_row_vote_count);
    }

    UserActions userActions;

    @Override
    public final void bindPost(Post post) {
        super.bindPost(post);
        userActions = post.getPostActions();
        setCount(post.getStats().getVoteTotal());
        UserActions postActions = post.getPostActions();
        this.userActions=postActions;
        boolean selected = false;

        if(postActions.displayUpvoted()){
            upvoteArrow.activate();
            selected=true;
        }else{
            upvoteArrow.deactivate();
        }

        if(postActions.displayDownvoted()){
            downvoteArrow.activate();
            selected=true;
        }else{
            downvoteArrow.deactivate();
        }
        // The count is highlighted when either arrow is on.
        countView.setHighlighted(selected);
    }

    @Override
    public final void setActive(boolean active) {
        super.setActive(active);
    }

    PostVoteRowCallback callback;

    public final void setCallback(PostVoteRowCallback callback) {
        this.callback = callback;

        downvoteArrow.setArrowClickListener(new VoteArrowView.ArrowClickListener() {
            @Override
            public final boolean onArrowClick(boolean isActive) {
                // isActive() is this view's active flag, while the isActive parameter is the
                // arrow's new state; both the flag and the down-vote permission must hold, or
                // nothing changes and the denial is reported.
                if(isActive() && userActions.hasDownvotePermission()) {
                    if (isActive) {
                        decrementCount();
                        // Moving from an upvote to a downvote removes two: a count of 10 with the
                        // upvote on drops to 8.
                        if (upvoteArrow.isActive()) {
                            decrementCount();
                            upvoteArrow.deactivate();
                        }
                        // The arrow is disabled for 500 ms so quick repeat taps cannot change the
                        // count again.
                        downvoteArrow.setEnabled(false);
                        downvoteArrow.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                downvoteArrow.setEnabled(true);
                            }
                        }, 500);
                        countView.setHighlighted(true);
                        BasePostVoteView.this.callback.onDownvoted(postId);
                    } else {
                        incrementCount();
                        countView.setHighlighted(false);
                        BasePostVoteView.this.callback.onDownvoteRemoved(postId);
                    }
                    return true;
                }else{
                    BasePostVoteView.this.callback.onVotePermissionDenied(postId);
                    // Returns false when the tap was refused and true when the vote changed.
                    return false;
                }

            }

        });
        upvoteArrow.setArrowClickListener(new VoteArrowView.ArrowClickListener() {
            @Override
            public final boolean onArrowClick(boolean isActive) {
                if(isActive() && userActions.hasUpvotePermission()) {
                    if (isActive) {
                        incrementCount();
                        // Mirrors the downvote case: a count of 8 with the downvote on rises to
                        // 10.
                        if (downvoteArrow.isActive()) {
                            incrementCount();
                            downvoteArrow.deactivate();
                        }
                        upvoteArrow.setEnabled(false);
                        upvoteArrow.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                upvoteArrow.setEnabled(true);
                            }
                        }, 500);
                        countView.setHighlighted(true);
                        BasePostVoteView.this.callback.onUpvoted(postId);
                    } else {
                        decrementCount();
                        countView.setHighlighted(false);
                        BasePostVoteView.this.callback.onUpvoteRemoved(postId);
                    }
                    return true;
                }else{
                    BasePostVoteView.this.callback.onVotePermissionDenied(postId);
                    return false;
                }

            }

        });
    }

    public interface PostVoteRowCallback {
        void onUpvoted(int postId);
        void onUpvoteRemoved(int postId);
        void onDownvoted(int postId);
        void onDownvoteRemoved(int postId);
        void onVotePermissionDenied(int postId);
    }

}
