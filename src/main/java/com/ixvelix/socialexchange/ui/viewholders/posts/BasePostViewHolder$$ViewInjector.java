/*
 * Connects a BasePostViewHolder to the views in its item layout through ButterKnife. inject looks
 * up eight views by resource id, casts each one to its widget type and stores it on the holder.
 * reset sets those same eight fields back to null.
 */
package com.ixvelix.socialexchange.ui.viewholders.posts;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.post.views.BasePostSmileView;
import com.ixvelix.socialexchange.ui.post.views.BasePostVoteView;
import com.ixvelix.socialexchange.ui.post.views.MultiImageView;
import com.ixvelix.socialexchange.ui.widgets.GCProfilePhoto;

/**
 * Binds the views of BasePostViewHolder.
 */
public class BasePostViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BasePostViewHolder target, Object source) {
        // findRequiredView fails when the id is absent, and its message includes the quoted field
        // name, so a layout that lacks one of these ids fails at bind time.
        target.usernameTextView = (TextView)finder.findRequiredView(source, R.id.post_username, "field 'usernameTextView'");
        target.postVoteView = (BasePostVoteView)finder.findRequiredView(source, R.id.post_vote_view, "field 'postVoteView'");
        target.postSmileView = (BasePostSmileView)finder.findRequiredView(source, R.id.post_smile_view, "field 'postSmileView'");
        target.profilePhoto = (GCProfilePhoto)finder.findRequiredView(source, R.id.post_profile_photo, "field 'profilePhoto'");
        target.userPostDetails = (TextView)finder.findRequiredView(source, R.id.post_user_details, "field 'userPostDetails'");
        target.bodyTextView = (TextView)finder.findRequiredView(source, R.id.post_body_text, "field 'bodyTextView'");
        // This is the one optional lookup: layouts without R.id.post_see_more leave readMoreView
        // null, which is why the holder null-checks it.
        target.readMoreView = (TextView)finder.findOptionalView(source, R.id.post_see_more);
        target.multiImageView = (MultiImageView)finder.findRequiredView(source, R.id.post_multi_image_view, "field 'multiImageView'");
    }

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
