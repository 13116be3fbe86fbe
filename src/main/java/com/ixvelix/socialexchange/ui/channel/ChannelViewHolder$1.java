package com.ixvelix.socialexchange.ui.channel;

import android.view.View;

import com.ixvelix.socialexchange.otto.channels.ChannelSelectedEvent;

class ChannelViewHolder$1 implements View.OnClickListener {
  private ChannelViewHolder holder;

  ChannelViewHolder$1(ChannelViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    // Posts whichever channel bindChannel set last, so a rebound row reports its new channel.
    holder.eventBus.post(new ChannelSelectedEvent(holder.channel));
  }
}
