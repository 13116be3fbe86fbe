/*
 * Looks up seven views by id in source, each one required, so inject fails with an error naming
 * the listed field if any id is missing. The found views are not stored on the target, and reset
 * has nothing to clear.
 */
package com.ixvelix.socialexchange.ui.viewholders.channels;

import com.ixvelix.socialexchange.R;

import butterknife.ButterKnife;

public class ChannelListItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChannelListItemViewHolder target, Object source) {
    finder.findRequiredView(source, R.id.channel_item_wrapper, "field 'channelWrapper'");
    finder.findRequiredView(source, R.id.channel_item_image, "field 'channelImage'");
    finder.findRequiredView(source, R.id.channel_item_title, "field 'channelTitle'");
    finder.findRequiredView(source, R.id.channel_item_stats, "field 'channelStats'");
    finder.findRequiredView(source, R.id.channel_item_description, "field 'channelDescription'");
    finder.findRequiredView(source, R.id.channel_item_following_button, "field 'followingButton'");
    finder.findRequiredView(source, R.id.channel_item_default_image, "field 'defaultImage'");
  }

  public static void reset(ChannelListItemViewHolder target) {
  }
}
