package com.ixvelix.socialexchange.ui.home;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.db.DBController;
import com.ixvelix.socialexchange.otto.post.NewChannelPostCreatedEvent;
import com.ixvelix.socialexchange.ui.post.GCListType;
import com.squareup.otto.Subscribe;

/**
 * Trending page of HomeFragment: the trending posts of all channels.
 */
public class HomeTrendingFragment extends HomeListFragment {

    @Override
    int getLayoutId() {
        return R.layout.fragment_home_trending;
    }

    @Override
    GCListType getListType() {
        return GCListType.ALL;
    }

    @Override
    DBController.FeedType getFeedType() {
        return DBController.FeedType.TRENDING;
    }

    @Override
    GCListType.GCItemType getItemType() {
        return GCListType.GCItemType.TRENDING;
    }

    @Subscribe
    public void onNewChannelPostCreated(NewChannelPostCreatedEvent event) {
        refresh(true);
    }
}
