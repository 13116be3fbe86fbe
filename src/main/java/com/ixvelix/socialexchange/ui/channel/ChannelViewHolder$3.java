package com.ixvelix.socialexchange.ui.channel;

import android.view.View;

class ChannelViewHolder$3 implements View.OnClickListener {
  private ChannelViewHolder holder;

  ChannelViewHolder$3(ChannelViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    // Same decision as the connection follow button, so both buttons toggle from one shared state.
    if (holder.followingButton.isActive()) {
      holder.channelManager.unfollowChannel(null, holder.channel);
    } else {
      holder.channelManager.followChannel(null, holder.channel);
    }
  }
}
