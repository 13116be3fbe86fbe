package com.ixvelix.socialexchange.ui.channel;

import android.support.v4.widget.SwipeRefreshLayout;

class ChannelListFragment$1
        implements SwipeRefreshLayout.OnRefreshListener {

    private ChannelListFragment fragment;

    ChannelListFragment$1(ChannelListFragment pFragment) {
        fragment = pFragment;
    }

    /**
     * Pull-to-refresh on the following page reloads only the following list.
     */
    @Override
    public final void onRefresh() {
        fragment.followingRecyclerView.refresh();
    }
}
