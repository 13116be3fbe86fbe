/*
 * Turns swipe-to-refresh on the all-channels page off while the list scrolls down, and back on 800
 * ms after an upward or zero vertical scroll.
 */
package com.ixvelix.socialexchange.ui.channel;

import android.support.v7.widget.RecyclerView;

class ChannelListFragmentAllChannelsScrollListener extends RecyclerView.OnScrollListener {

    final ChannelListFragment fragment;
    ChannelListFragmentAllChannelsScrollListener(ChannelListFragment pFragment) {

        fragment = pFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A positive dy is a downward scroll. Each zero or negative dy posts its own delayed
        // re-enable, so a downward scroll within those 800 ms can be followed by a re-enable.
        if (dy <= 0) {
            fragment.allChannelsRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragment.allChannelsRefreshLayout.setEnabled(true);
                }
            }, 800);
        } else {
            fragment.allChannelsRefreshLayout.setEnabled(false);
        }
    }
}
