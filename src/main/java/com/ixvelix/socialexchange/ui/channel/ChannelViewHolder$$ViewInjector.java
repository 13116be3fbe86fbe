/*
 * Binds a channel row's views onto ChannelViewHolder. inject finds the wrapper, image, title and
 * default image as required views, and the stats, description and both follow buttons as optional
 * ones, storing each in its holder field. reset nulls all eight fields.
 */
package com.ixvelix.socialexchange.ui.channel;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView;
import com.ixvelix.socialexchange.ui.widgets.fontawesome.ConnectionFollowButton;
import com.ixvelix.socialexchange.ui.widgets.fontawesome.FollowingButton;

public class ChannelViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChannelViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.channel_item_wrapper, "field 'channelWrapper'");
    target.channelWrapper = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.channel_item_image, "field 'channelImage'");
    target.channelImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.channel_item_title, "field 'channelTitle'");
    target.channelTitle = (TextView) view;
    // Optional lookups give null when the id is absent. So the holder fields for stats,
    // description and both follow buttons can be null in a row layout that leaves them out.
    view = finder.findOptionalView(source, R.id.channel_item_stats);
    target.subtitleTextView = (TextView) view;
    view = finder.findOptionalView(source, R.id.channel_item_description);
    target.descriptionTextView = (TextView) view;
    view = finder.findOptionalView(source, R.id.channel_item_following_button);
    target.followingButton = (FollowingButton) view;
    view = finder.findOptionalView(source, R.id.channel_item_connection_follow_button);
    target.connectionFollowButton = (ConnectionFollowButton) view;
    // Required like the wrapper, image and title, so a row layout without the default image fails
    // during binding.
    view = finder.findRequiredView(source, R.id.channel_item_default_image, "field 'defaultImage'");
    target.defaultImage = (FontAwesomeTextView) view;
  }

  /**
   * Clears every field that inject sets, the optional ones included, so the holder drops its view
   * references.
   */
  public static void reset(ChannelViewHolder target) {
    target.channelWrapper = null;
    target.channelImage = null;
    target.channelTitle = null;
    target.subtitleTextView = null;
    target.descriptionTextView = null;
    target.followingButton = null;
    target.connectionFollowButton = null;
    target.defaultImage = null;
  }
}
