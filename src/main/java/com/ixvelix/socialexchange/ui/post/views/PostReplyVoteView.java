/*
 * Reply variant of the vote view: it supplies its own reply layout, and the shared vote base class
 * handles all remaining setup.
 */
package com.ixvelix.socialexchange.ui.post.views;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvelix.socialexchange.R;

public class PostReplyVoteView extends BasePostVoteView  {

    public PostReplyVoteView(Context context) {
        super(context);
    }

    public PostReplyVoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void init() {
        // Inflating first means the base setup runs with this layout's children already attached.
        inflate(getContext(), R.layout.view_post_reply_vote, this);

        super.init();
    }

}
