package com.ixvelix.socialexchange.ui.channel;

import android.support.v7.widget.RecyclerView;

class ChannelListFragmentFollowingScrollListener extends RecyclerView.OnScrollListener {

    final ChannelListFragment fragment;
    ChannelListFragmentFollowingScrollListener(ChannelListFragment pFragment) {

        fragment = pFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Same rule as ChannelListFragmentAllChannelsScrollListener, applied to the following
        // list: refresh is re-enabled after 800 ms, or disabled at once on a downward scroll.
        if (dy <= 0) {
            fragment.followingRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragment.followingRefreshLayout.setEnabled(true);
                }
            }, 800);
        } else {
            fragment.followingRefreshLayout.setEnabled(false);
        }
    }
}
