package com.ixvelix.socialexchange.ui.channel;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView;
import com.ixvelix.socialexchange.ui.widgets.fontawesome.ConnectionFollowButton;
import com.ixvelix.socialexchange.ui.widgets.fontawesome.FollowingButton;

public class ChannelViewHolder$$ViewInjector {
  /**
   * All eight views must exist in the row layout passed as source. Click listeners are set later,
   * in bindChannel.
   */
  public static void inject(ButterKnife.Finder finder, final ChannelViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131559177, "field 'channelWrapper'");
    target.channelWrapper = (RelativeLayout) view;
    view = finder.findRequiredView(source, 2131559182, "field 'channelImage'");
    target.channelImage = (ImageView) view;
    view = finder.findRequiredView(source, 2131559183, "field 'channelTitle'");
    target.channelTitle = (TextView) view;
    view = finder.findOptionalView(source, 2131559184);
    target.subtitleTextView = (TextView) view;
    view = finder.findOptionalView(source, 2131559185);
    target.descriptionTextView = (TextView) view;
    view = finder.findOptionalView(source, 2131559186);
    target.followingButton = (FollowingButton) view;
    view = finder.findOptionalView(source, 2131559179);
    target.connectionFollowButton = (ConnectionFollowButton) view;
    view = finder.findRequiredView(source, 2131559181, "field 'defaultImage'");
    target.defaultImage = (FontAwesomeTextView) view;
  }

  /**
   * Clears every bound view reference. Listeners set in bindChannel stay on their views.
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
