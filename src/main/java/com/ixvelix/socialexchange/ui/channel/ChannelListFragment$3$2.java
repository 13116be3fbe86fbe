package com.ixvelix.socialexchange.ui.channel;

import com.ixvelix.socialexchange.otto.channels.SelectAllChannelsEvent;
import com.ixvelix.socialexchange.ui.MainActivity;

class ChannelListFragment$3$2 implements Runnable {

    private ChannelListFragment$3 owner;

    ChannelListFragment$3$2(ChannelListFragment$3 pOwner) {
        owner = pOwner;
    }

    /**
     * Same return to all channels as ChannelListFragment$3$1, used when the session is not
     * authenticated.
     */
    @Override
    public void run() {
        ((MainActivity)owner.fragment.getActivity()).enableToolbarScrolling(3);

        owner.fragment.channelListViewPager.setCurrentItem(ChannelListFragment.Titles.ALL_CHANNELS.ordinal());
        owner.fragment.eventBus.post(new SelectAllChannelsEvent());
    }
}
