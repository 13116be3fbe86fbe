/*
 * Binds the five views of a social network header: inject finds each id in source, casts it and
 * stores it in rootView, channelImageView, socialNetworkImageView, socialNetworkFollowersWrapper
 * and followersTextView. It fails if an id is missing. reset nulls the same five fields.
 */
package com.ixvelix.socialexchange.ui.viewholders.channels;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView;

public class SocialNetworkHeaderListViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SocialNetworkHeaderListViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.social_header_root, "field 'rootView'");
    target.rootView = (LinearLayout) view;

    view = finder.findRequiredView(source, R.id.social_header_channel_image, "field 'channelImageView'");
    target.channelImageView = (ImageView) view;

    // The network icon is a FontAwesomeTextView, so the header shows the network as a text glyph
    // set from a string resource rather than an image.
    view = finder.findRequiredView(source, R.id.social_header_network_icon, "field 'socialNetworkImageView'");
    target.socialNetworkImageView = (FontAwesomeTextView) view;

    view = finder.findRequiredView(source, R.id.social_header_followers_wrapper, "field 'socialNetworkFollowersWrapper'");
    target.socialNetworkFollowersWrapper = (LinearLayout) view;

    view = finder.findRequiredView(source, R.id.social_header_followers, "field 'followersTextView'");
    target.followersTextView = (TextView) view;
  }

  public static void reset(SocialNetworkHeaderListViewHolder target) {
    target.rootView = null;
    target.channelImageView = null;
    target.socialNetworkImageView = null;
    target.socialNetworkFollowersWrapper = null;
    target.followersTextView = null;
  }
}
