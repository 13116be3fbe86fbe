/*
 * Reaction row that shows a post's total reactions in a SmileView and turns smile taps into count
 * changes plus callbacks. bindPost loads the count and highlight from the post; setCallback wires
 * the tap listener, and setActive decides whether taps count or are refused.
 */
package com.ixvelix.socialexchange.ui.post.views;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.posts.Post;
import com.ixvelix.socialexchange.model.posts.UserActions;

public abstract class BasePostSmileView extends BaseReactionView {

    public BasePostSmileView(Context context) {
        super(context, R.attr.reactionViewStyle);
    }

    public BasePostSmileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(){
        super.init();
        countView = (SmileView) findViewById(R.id.smile_post_row_count);
    }

    @Override
    public final void bindPost(Post post) {
        super.bindPost(post);
        setCount(post.getStats().getReactionTotal());
        updateSmileState(post.getPostActions());
    }

    public final void updateSmileState(UserActions postActions) {
        // Highlighted when the user can no longer smile, which is shown as already having smiled.
        countView.setHighlighted(!postActions.canSmile());
    }

    @Override
    public final void setActive(boolean active) {
        super.setActive(active);
        ((SmileView) countView).setToggleable(active);
    }

    PostSmileRowCallback callback;

    public final void setCallback(PostSmileRowCallback callback) {
        this.callback = callback;

        ((SmileView) countView).setSmileClickedListener(new SmileView.SmileClickedListener() {
            @Override
            public final void onSmileClicked(boolean smiled) {
                // On an active view the count changes on screen at once, before the callback runs;
                // an inactive view leaves the count unchanged and only reports the denial.
                if (isActive()) {
                    if (smiled) {
                        incrementCount();
                        BasePostSmileView.this.callback.onSmileAdded(postId);
                    } else {
                        decrementCount();
                        BasePostSmileView.this.callback.onSmileRemoved(postId);
                    }
                } else {
                    BasePostSmileView.this.callback.onSmileDenied();
                }
            }
        });
    }

    public interface PostSmileRowCallback {
        void onSmileAdded(int postId);
        void onSmileRemoved(int postId);
        void onSmileDenied();
    }

}
