package com.ixvelix.socialexchange.ui.channel;

import android.support.v4.widget.SwipeRefreshLayout;

class ChannelShareActivity$1 implements SwipeRefreshLayout.OnRefreshListener {
  private ChannelShareActivity activity;

  ChannelShareActivity$1(ChannelShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    // Pull-to-refresh just delegates to the recycler view's own refresh.
    activity.recyclerView.refresh();
  }
}
