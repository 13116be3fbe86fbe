package com.ixvelix.socialexchange.ui.channel;

import android.content.Intent;
import android.view.View;

import com.ixvelix.socialexchange.model.enums.IntentType;

class ChannelViewHolder$4 implements View.OnClickListener {
  private ChannelViewHolder holder;

  ChannelViewHolder$4(ChannelViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    Intent channelIntent = new Intent(holder.context, ChannelDetailActivity.class);
    // The channel goes under the "channel" key. holder.context must be able to start activities,
    // since no new-task flag is added.
    channelIntent.putExtra("channel", holder.channel);
    channelIntent.putExtra("intentType", IntentType.INTERNAL);
    holder.context.startActivity(channelIntent);
  }
}
