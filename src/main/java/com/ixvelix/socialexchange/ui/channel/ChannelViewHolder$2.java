package com.ixvelix.socialexchange.ui.channel;

import android.view.View;

class ChannelViewHolder$2 implements View.OnClickListener {
  private ChannelViewHolder holder;

  ChannelViewHolder$2(ChannelViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    // Follows or unfollows based on followingButton's state, not this button's own state. The
    // first argument is passed as null.
    if (holder.followingButton.isActive()) {
      holder.channelManager.unfollowChannel(null, holder.channel);
    } else {
      holder.channelManager.followChannel(null, holder.channel);
    }
  }
}
