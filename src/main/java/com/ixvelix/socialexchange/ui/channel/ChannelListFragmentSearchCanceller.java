/*
 * Run from onPause on the HTTP client's executor, it cancels every call in activeCalls, interrupts
 * the latest search thread and removes any search still waiting in the handler.
 */
package com.ixvelix.socialexchange.ui.channel;

import com.squareup.okhttp.Call;

class ChannelListFragmentSearchCanceller implements Runnable {

    private ChannelListFragment fragment;

    ChannelListFragmentSearchCanceller(ChannelListFragment pFragment) {
        fragment = pFragment;
    }

    @Override
    public void run() {
        // Cancel all search threads:
        for (Call call : fragment.activeCalls) {
            call.cancel();
        }
        fragment.searchRunnable.cancel();
        fragment.handler.removeCallbacks(fragment.searchRunnable);
    }
}
