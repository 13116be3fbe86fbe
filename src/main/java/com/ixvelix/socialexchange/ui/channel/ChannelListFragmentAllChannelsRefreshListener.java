/*
 * Pull-to-refresh listener for the all-channels page: each refresh gesture reloads the fragment's
 * all-channels list, which onCreateView assigns before attaching this listener.
 */
package com.ixvelix.socialexchange.ui.channel;

import android.support.v4.widget.SwipeRefreshLayout;

class ChannelListFragmentAllChannelsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private ChannelListFragment fragment;

    ChannelListFragmentAllChannelsRefreshListener(ChannelListFragment pFragment) {
        fragment = pFragment;
    }

    @Override
    public final void onRefresh() {
        fragment.allChannelsRecyclerView.refresh();
    }
}
