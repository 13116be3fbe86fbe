package com.ixvelix.socialexchange.ui.viewholders.channels;

import butterknife.ButterKnife;

public class ChannelListItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChannelListItemViewHolder target, Object source) {
    // Each lookup result is discarded. target goes unused because the holder has no fields.
    finder.findRequiredView(source, 2131559177, "field 'channelWrapper'");
    finder.findRequiredView(source, 2131559182, "field 'channelImage'");
    finder.findRequiredView(source, 2131559183, "field 'channelTitle'");
    finder.findRequiredView(source, 2131559184, "field 'channelStats'");
    finder.findRequiredView(source, 2131559185, "field 'channelDescription'");
    finder.findRequiredView(source, 2131559186, "field 'followingButton'");
    finder.findRequiredView(source, 2131559181, "field 'defaultImage'");
  }

  /**
   * Empty because inject stored nothing that needs clearing.
   */
  public static void reset(ChannelListItemViewHolder target) {
  }
}
