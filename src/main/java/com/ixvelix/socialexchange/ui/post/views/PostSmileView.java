/*
 * Top-level smile view: it supplies its own smile layout, and the shared smile base class handles
 * the rest of the setup.
 */
package com.ixvelix.socialexchange.ui.post.views;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvelix.socialexchange.R;

public class PostSmileView extends BasePostSmileView  {

    public PostSmileView(Context context) {
        super(context);
    }

    public PostSmileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void init() {
        // Inflating first means the base setup runs with this layout's children already attached.
        inflate(getContext(), R.layout.view_post_smile, this);

        super.init();
    }
}
