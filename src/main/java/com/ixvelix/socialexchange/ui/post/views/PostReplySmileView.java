/*
 * Reply variant of the smile view: it supplies its own reply layout, and the shared smile base
 * class handles all remaining setup.
 */
package com.ixvelix.socialexchange.ui.post.views;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvelix.socialexchange.R;

public class PostReplySmileView extends BasePostSmileView {

    public PostReplySmileView(Context context) {
        super(context);
    }

    public PostReplySmileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void init() {
        // Inflating first means the base setup runs with this layout's children already attached.
        inflate(getContext(), R.layout.view_post_reply_smile, this);

        super.init();
    }
}
