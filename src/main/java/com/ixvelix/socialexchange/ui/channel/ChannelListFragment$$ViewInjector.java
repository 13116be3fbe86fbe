/*
 * Looks up the required channel list pager by id in the source and casts it into the fragment's
 * field for the pager. reset sets that field back to null so the fragment no longer holds the
 * view.
 */
package com.ixvelix.socialexchange.ui.channel;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.customviews.DeactivatablePagingViewPager;

public class ChannelListFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ChannelListFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.channel_list_view_pager, "field 'channelListViewPager'");
        target.channelListViewPager = (DeactivatablePagingViewPager) view;
    }

    public static void reset(ChannelListFragment target) {
        target.channelListViewPager = null;
    }
}
