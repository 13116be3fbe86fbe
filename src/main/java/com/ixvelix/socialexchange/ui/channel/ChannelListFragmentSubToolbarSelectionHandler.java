/*
 * Receives each sub-toolbar selection string and moves the channel pager to match. The
 * all-channels option selects page 0 and enables toolbar scrolling. The following option is
 * guarded: a level-zero user gets the subscribe-level-0 alert and a session that is not
 * authenticated gets the subscribe alert. In both guarded cases
 * ChannelListFragmentAllChannelsRestorer is posted to switch back, and otherwise page 1 is
 * selected.
 */
package com.ixvelix.socialexchange.ui.channel;

import android.os.Handler;
import android.view.View;

import com.ixvelix.socialexchange.model.enums.VerificationLevel;
import com.ixvelix.socialexchange.model.subtoolbar.SubToolbarManager;
import com.ixvelix.socialexchange.otto.post.DisplayCustomAlertEvent;
import com.ixvelix.socialexchange.ui.MainActivity;

import rx.functions.Action1;

class ChannelListFragmentSubToolbarSelectionHandler
        implements Action1 {

    final ChannelListFragment fragment;

    ChannelListFragmentSubToolbarSelectionHandler(ChannelListFragment pFragment) {
        fragment = pFragment;
    }

    @Override
    public void call(Object obj) {
        // Null and unrecognised strings change nothing; a value that is not a String fails this
        // cast.
        String option = (String) obj;
        if (option != null) {
            if (option.equals(SubToolbarManager.ALL_CHANNELS_SELECTED_SUB_TOOLBAR)) {
                // Selecting the all channels page
                fragment.channelListViewPager.setCurrentItem(ChannelListFragment.Titles.ALL_CHANNELS.ordinal());
                // Enable toolbar scrolling.
                ((MainActivity)fragment.getActivity()).enableToolbarScrolling(3);

            } else if (option.equals(SubToolbarManager.FOLLOWING_CHANNELS_SELECTED_SUB_TOOLBAR)) {
                // User chose subscribe
                // If the user has verification level 0, display an alert DialogFragment
                // that lets the user know why they can't subscribe, otherwise display
                // the subscribed view pager.
                if (fragment.verificationLevelCache.getVerificationLevel() == VerificationLevel.ZERO) {
                    // The level is checked before authentication, so a level-zero user sees only
                    // the level-0 alert.
                    fragment.eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.SUBSCRIBE_LEVEL_0));
                    // Select all channels
                    final Handler handler = new Handler();
                    // The new Handler is tied to the calling thread's looper, so the restorer runs
                    // after this callback has returned.
                    handler.post(new ChannelListFragmentAllChannelsRestorer(this));
                } else if (!fragment.sessionCache.isSessionAuthenticated()) {
                    fragment.eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.SUBSCRIBE));
                    // Select all channels
                    final Handler handler = new Handler();
                    handler.post(new ChannelListFragmentAllChannelsRestorer(this));
                } else {
                    // Selecting the following page
                    fragment.channelListViewPager.setCurrentItem(ChannelListFragment.Titles.FOLLOWING.ordinal());
                    // When the following page's empty state is showing, toolbar scrolling is
                    // turned off, the same as onSubscribedEmpty does.
                    if (fragment.emptyStateLayout.getVisibility() == View.VISIBLE) {
                        ((MainActivity)fragment.getActivity()).disableToolbarScrolling(3);
                    }
                }
            }
        }
    }
}
