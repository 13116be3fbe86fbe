/*
 * Uses ButterKnife to set the fragment's swipe-refresh layout and channel list from views looked
 * up by id in the given source. reset nulls both fields so the fragment no longer holds those
 * views.
 */
package com.ixvelix.socialexchange.ui.search_all;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.recyclerviews.ChannelRecyclerView;

public class AllChannelsListFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AllChannelsListFragment target, Object source) {
        // findRequiredView fails when the id is absent from the source, and the quoted text names
        // the field in that failure.
        target.swipeRefreshLayout = (SwipeRefreshLayout)
                finder.findRequiredView(source, R.id.allChannels_swipeRefresh, "field 'allChannelsSwipeRefresh'");
        target.channelRecyclerView = (ChannelRecyclerView)
                finder.findRequiredView(source, R.id.allChannel_recyclerView, "field 'allChannelRecyclerView'");
    }

    public static void reset(AllChannelsListFragment target) {
        target.swipeRefreshLayout = null;
        target.channelRecyclerView = null;
    }
}
