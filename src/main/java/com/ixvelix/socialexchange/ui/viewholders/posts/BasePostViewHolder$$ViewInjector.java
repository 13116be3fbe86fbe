package com.ixvelix.socialexchange.ui.viewholders.posts;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.ui.post.views.BasePostSmileView;
import com.ixvelix.socialexchange.ui.post.views.BasePostVoteView;
import com.ixvelix.socialexchange.ui.post.views.MultiImageView;
import com.ixvelix.socialexchange.ui.widgets.GCProfilePhoto;

/**
 * Binds the views of BasePostViewHolder.
 */
public class BasePostViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BasePostViewHolder target, Object source) {
        target.usernameTextView = (TextView)finder.findRequiredView(source, 2131559252, "field 'usernameTextView'");
        target.postVoteView = (BasePostVoteView)finder.findRequiredView(source, 2131559196, "field 'postVoteView'");
        target.postSmileView = (BasePostSmileView)finder.findRequiredView(source, 2131559197, "field 'postSmileView'");
        target.profilePhoto = (GCProfilePhoto)finder.findRequiredView(source, 2131559251, "field 'profilePhoto'");
        target.userPostDetails = (TextView)finder.findRequiredView(source, 2131559254, "field 'userPostDetails'");
        target.bodyTextView = (TextView)finder.findRequiredView(source, 2131559256, "field 'bodyTextView'");
        // Optional lookup: layouts without this view leave readMoreView null. The body code checks
        // for this.
        target.readMoreView = (TextView)finder.findOptionalView(source, 2131559257);
        // The other lookups are required and fail when the view is absent from the layout.
        target.multiImageView = (MultiImageView)finder.findRequiredView(source, 2131559194, "field 'multiImageView'");
    }

    /**
     * Clears every bound view, including the optional one.
     */
    public static void reset(BasePostViewHolder target) {
        target.usernameTextView = null;
        target.postVoteView = null;
        target.postSmileView = null;
        target.profilePhoto = null;
        target.userPostDetails = null;
        target.bodyTextView = null;
        target.readMoreView = null;
        target.multiImageView = null;
    }
}
