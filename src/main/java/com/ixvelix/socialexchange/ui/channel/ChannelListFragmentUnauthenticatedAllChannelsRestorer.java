package com.ixvelix.socialexchange.ui.channel;

import com.ixvelix.socialexchange.otto.channels.SelectAllChannelsEvent;
import com.ixvelix.socialexchange.ui.MainActivity;

class ChannelListFragmentUnauthenticatedAllChannelsRestorer implements Runnable {

    private ChannelListFragmentSubToolbarSelectionHandler owner;

    ChannelListFragmentUnauthenticatedAllChannelsRestorer(ChannelListFragmentSubToolbarSelectionHandler pOwner) {
        owner = pOwner;
    }

    /**
     * Same return to all channels as ChannelListFragmentLevelZeroAllChannelsRestorer, used when
     * the session is not authenticated.
     */
    @Override
    public void run() {
        ((MainActivity)owner.fragment.getActivity()).enableToolbarScrolling(3);

        owner.fragment.channelListViewPager.setCurrentItem(ChannelListFragment.Titles.ALL_CHANNELS.ordinal());
        owner.fragment.eventBus.post(new SelectAllChannelsEvent());
    }
}
