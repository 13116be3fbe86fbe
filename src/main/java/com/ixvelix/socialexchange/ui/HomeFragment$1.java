package com.ixvelix.socialexchange.ui;

import com.ixvelix.socialexchange.model.subtoolbar.SubToolbarManager;

import rx.functions.Action1;

// Switches the home pager when the trending sub toolbar selection changes.
class HomeFragment$1 implements Action1 {
    /**
     * The fragment whose pager follows the sub toolbar selection.
     */
    private HomeFragment homeFragment;

    HomeFragment$1(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    /**
     * Null values are ignored. Any value other than TRENDING_SELECTED_SUB_TOOLBAR selects page 1.
     * The cast throws if the emitted value is not a String.
     */
    @Override
    public void call(Object selectedString) {
        if (selectedString != null) {
            if (((String) selectedString).equals(SubToolbarManager.TRENDING_SELECTED_SUB_TOOLBAR)) {
                homeFragment.viewPager.setCurrentItem(0);
                //Make sure the toolbar scrolling option is set to enable.
                if (homeFragment.getActivity() != null) {
                    ((MainActivity) homeFragment.getActivity()).enableToolbarScrolling(0);
                }
            } else {
                // Scrolling is disabled before the switch when the subscribed list is empty. When
                // it is not empty, nothing here re-enables it.
                if (homeFragment.subscribedTrendingEmpty && homeFragment.getActivity() != null) {
                    ((MainActivity) homeFragment.getActivity()).disableToolbarScrolling(0);
                }
                homeFragment.viewPager.setCurrentItem(1);
            }
        }
    }
}
