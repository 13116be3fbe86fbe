/*
 * Pull-to-refresh listener for the following page: each refresh gesture reloads the fragment's
 * following list, which onCreateView assigns before attaching this listener.
 */
package com.ixvelix.socialexchange.ui.channel;

import android.support.v4.widget.SwipeRefreshLayout;

class ChannelListFragmentFollowingRefreshListener
        implements SwipeRefreshLayout.OnRefreshListener {

    private ChannelListFragment fragment;

    ChannelListFragmentFollowingRefreshListener(ChannelListFragment pFragment) {
        fragment = pFragment;
    }

    @Override
    public final void onRefresh() {
        fragment.followingRecyclerView.refresh();
    }
}
