package com.ixvelix.socialexchange.ui.home;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.db.DBController;
import com.ixvelix.socialexchange.otto.post.NewChannelPostCreatedEvent;
import com.ixvelix.socialexchange.otto.post.SubscribedTrendingEmptyEvent;
import com.ixvelix.socialexchange.otto.post.SubscribedTrendingNotEmptyEvent;
import com.ixvelix.socialexchange.ui.post.GCListType;
import com.squareup.otto.Subscribe;

/**
 * Following page of HomeFragment: the trending posts of the channels the user follows, with an
 * empty state while there are none.
 */
public class HomeSubscribedTrendingFragment extends HomeListFragment {

    @Override
    int getLayoutId() {
        return R.layout.fragment_home_subscribed_trending;
    }

    @Override
    GCListType getListType() {
        return GCListType.FOLLOWING;
    }

    @Override
    DBController.FeedType getFeedType() {
        return DBController.FeedType.FOLLOWING;
    }

    @Override
    GCListType.GCItemType getItemType() {
        return GCListType.GCItemType.TRENDING;
    }

    @Subscribe
    public void onSubscribedTrendingEmpty(SubscribedTrendingEmptyEvent event) {
        showEmptyState();
    }

    @Subscribe
    public void onSubscribedTrendingNotEmpty(SubscribedTrendingNotEmptyEvent event) {
        hideEmptyState();
    }

    @Subscribe
    public void onNewChannelPostCreated(NewChannelPostCreatedEvent event) {
        refresh(true);
    }
}
