/*
 * Butter Knife view binder for BaseSocialNetworkPostViewHolder. inject looks up each required view
 * by resource id in the source and casts it into the holder's matching field, and reset sets those
 * same eight fields back to null.
 */
package com.ixvelix.socialexchange.ui.viewholders.posts;

import com.ixvelix.socialexchange.R;

import android.view.View;

import butterknife.ButterKnife;

// Target: com.ixvelix.socialexchange.ui.viewholders.posts.BaseSocialNetworkPostViewHolder
public class BaseSocialNetworkPostViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.viewholders.posts.BaseSocialNetworkPostViewHolder target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the quoted field description when the id
    // is missing from the layout, so each of these ids must be present in every layout this holder
    // inflates.
    view = finder.findRequiredView(source, R.id.social_post_username, "field 'usernameTextView'");
    target.usernameTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.post_profile_photo, "field 'profilePhoto'");
    // Each cast must match the widget class declared in the layout; a different class there throws
    // ClassCastException while the holder is being constructed.
    target.profilePhoto = (com.ixvelix.socialexchange.ui.widgets.GCProfilePhoto) view;
    view = finder.findRequiredView(source, R.id.post_user_details, "field 'userPostDetails'");
    target.userPostDetails = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.social_post_tab_color, "field 'postTabColor'");
    target.postTabColor = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.social_post_network_icon, "field 'socialNetworkIcon'");
    target.socialNetworkIcon = (com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView) view;
    view = finder.findRequiredView(source, R.id.post_body_text, "field 'bodyTextView'");
    target.bodyTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.post_multi_image_view, "field 'multiImageView'");
    target.multiImageView = (com.ixvelix.socialexchange.ui.post.views.MultiImageView) view;
    view = finder.findRequiredView(source, R.id.post_see_more, "field 'seeMoreButton'");
    target.seeMoreButton = (android.widget.TextView) view;
  }

  public static void reset(com.ixvelix.socialexchange.ui.viewholders.posts.BaseSocialNetworkPostViewHolder target) {
    target.usernameTextView = null;
    target.profilePhoto = null;
    target.userPostDetails = null;
    target.postTabColor = null;
    target.socialNetworkIcon = null;
    target.bodyTextView = null;
    target.multiImageView = null;
    target.seeMoreButton = null;
  }
}
