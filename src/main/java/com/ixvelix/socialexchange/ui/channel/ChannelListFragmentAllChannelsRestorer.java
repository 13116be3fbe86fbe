package com.ixvelix.socialexchange.ui.channel;

import com.ixvelix.socialexchange.otto.channels.SelectAllChannelsEvent;
import com.ixvelix.socialexchange.ui.MainActivity;

class ChannelListFragmentAllChannelsRestorer implements Runnable {

    private ChannelListFragmentSubToolbarSelectionHandler owner;

    ChannelListFragmentAllChannelsRestorer(ChannelListFragmentSubToolbarSelectionHandler pOwner) {
        owner = pOwner;
    }

    /**
     * Runs after the selection callback has returned, for a level-0 user and for a session that is
     * not authenticated alike. It moves back to all channels and posts
     * SelectAllChannelsEvent, the same event onDestroy posts to restore the all-channels
     * selection.
     */
    @Override
    public void run() {
        // Enable toolbar scrolling.
        ((MainActivity)owner.fragment.getActivity()).enableToolbarScrolling(3);

        owner.fragment.channelListViewPager.setCurrentItem(ChannelListFragment.Titles.ALL_CHANNELS.ordinal());
        owner.fragment.eventBus.post(new SelectAllChannelsEvent());
    }
}
