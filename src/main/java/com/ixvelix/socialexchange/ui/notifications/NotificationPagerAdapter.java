/*
 * Supplies the notification pager's two pages: the reaction fragment at position 0 and the
 * connection fragment at position 1. getItem and getCount use a list built once in the
 * constructor, and getPageTitle asks the fragment at each position for its title text.
 */
package com.ixvelix.socialexchange.ui.notifications;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

class NotificationPagerAdapter extends FragmentStatePagerAdapter {

    private final ReactionNotificationsFragment reactionFragment;

    private final ConnectionNotificationFragment connectionFragment;

    private List<Fragment> fragments;

    NotificationPagerAdapter(FragmentManager fragmentManager, ReactionNotificationsFragment reactionFragment,
                             ConnectionNotificationFragment connectionFragment) {
        super(fragmentManager);
        this.reactionFragment = reactionFragment;
        this.connectionFragment = connectionFragment;

        // The list order fixes the page positions, and getPageTitle's switch assumes the same
        // order.
        fragments = new ArrayList<>(2);
        fragments.add(reactionFragment);
        fragments.add(connectionFragment);

        this.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return reactionFragment.getSelectionTitle();
            case 1:
                return connectionFragment.getTitleText();
            default:
                // Any position other than 0 or 1 is rejected. This matches getCount, which is
                // always 2.
                throw new IllegalStateException("Unexpected fragment position");
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void notifyDataSetChanged() {
        // Only hands the call on to the superclass, which makes the pager query getCount and its
        // pages again.
        super.notifyDataSetChanged();
    }
}
