/*
 * Top-level vote view that inflates its own layout and, after the normal layout pass, moves the
 * two vote arrows held by the base class.
 */
package com.ixvelix.socialexchange.ui.post.views;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvelix.socialexchange.R;

public class PostVoteView extends BasePostVoteView {

    public PostVoteView(Context context) {
        super(context);
    }

    public PostVoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void init() {
        inflate(getContext(), R.layout.view_post_vote, this);

        super.init();
    }

    /*
        Positions the two vote arrows absolutely, centered at one quarter
        and three quarters of this view's width.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Base layout runs first; setX then overrides only the horizontal position it produced.
        super.onLayout(changed, left, top, right, bottom);

        // Example: a 400px view with a 40px arrow gives 100 - 20 = 80px; the arrow width is halved
        // with integer division, so odd widths round down.
        float upvoteArrowXPos = getMeasuredWidth()*(float).25 - upvoteArrow.getMeasuredWidth()/2;
        upvoteArrow.setX(upvoteArrowXPos);

        float downvoteArrowXPos = getMeasuredWidth()*(float).75 - downvoteArrow.getMeasuredWidth()/2;
        downvoteArrow.setX(downvoteArrowXPos);
    }
}
