/*
 * Hosts a two-page pager inside a fragment that switches between a connections list and an
 * all-channels list. After injection in onCreate, onCreateView binds the pager, attaches the page
 * adapter and subscribes to the sub-toolbar selection stream. That stream picks the page and may
 * post alert and select-all-channels events on the bus. Bus events saying whether connections are
 * empty set a flag, which setUserVisibleHint reads together with the current page to enable or
 * disable toolbar scrolling on MainActivity.
 */
package com.ixvelix.socialexchange.ui.search_all;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.auth.VerificationLevelCache;
import com.ixvelix.socialexchange.model.enums.VerificationLevel;
import com.ixvelix.socialexchange.model.subtoolbar.SubToolbarManager;
import com.ixvelix.socialexchange.otto.emptystates.ConnectionsEmptyEvent;
import com.ixvelix.socialexchange.otto.emptystates.ConnectionsNotEmptyEvent;
import com.ixvelix.socialexchange.otto.post.DisplayCustomAlertEvent;
import com.ixvelix.socialexchange.otto.search.SearchAllSelectAllChannelsEvent;
import com.ixvelix.socialexchange.ui.MainActivity;
import com.ixvelix.socialexchange.ui.base.BaseFragment;
import com.ixvelix.socialexchange.ui.connections.ConnectionsFragment;
import com.ixvelix.socialexchange.ui.customviews.DeactivatablePagingViewPager;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

public class SearchAllFragment extends Fragment {

    //Injections
    @Inject GCEventBus              eventBus;
    @Inject SubToolbarManager       subToolbarManager;
    @Inject VerificationLevelCache  verificationLevelCache;
    @Inject SessionCache            sessionCache;

    /**
     * Filled by the view injector in onCreateView and null before that, which setUserVisibleHint
     * checks for.
     */
    DeactivatablePagingViewPager viewPager;

    private ListPagerAdapter pagerAdapter;
    /**
     * Holds the single live sub-toolbar subscription so that a recreated view can drop the old
     * one.
     */
    private Subscription subscription;
    /**
     * Starts true, so the very first people selection that has to be redirected skips the alert
     * dialog; either redirect branch sets it false.
     */
    boolean firstSelection = true;
    /**
     * Set from the connections-empty and not-empty bus events and read only in setUserVisibleHint.
     */
    private boolean showingEmptyState;

    //==============================================================================================
    //Static Constructor

    //==============================================================================================
    public static SearchAllFragment newInstance() {
        SearchAllFragment fragment = new SearchAllFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which uses subToolbarManager and both caches right away.
        Injector.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.search_all_fragment, container, false);
        ButterKnife.inject(this, rootView);

        pagerAdapter = new ListPagerAdapter(getChildFragmentManager());
        viewPager.disablePaging(false);
        // With a limit of 1 and only two pages, both page fragments stay created once the pager is
        // laid out.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);

        viewPager.disablePaging(false);
        // onCreateView can run again for the same fragment after its view is destroyed;
        // unsubscribing first keeps a single listener driving the pager.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = subToolbarManager.getSearchAllSubToolbarSelection().subscribe(new Action1() {
            @Override
            public void call(Object o) {
                String temp = (String) o;
                // A null selection is ignored, and any value other than the people selection
                // simply shows the channels page at index 1.
                if (temp != null) {
                    if (temp.equals(SubToolbarManager.SEARCH_ALL_PEOPLE_SELECTED_SUB_TOOLBAR)) {
                        // People stay on page 0 only when the session is valid and authenticated
                        // and the verification level is not ZERO; every other case falls back to
                        // the channels page.
                        if (sessionCache.isSessionValid() && sessionCache.isSessionAuthenticated()) {
                            if (verificationLevelCache.getVerificationLevel() == VerificationLevel.ZERO) {
                                // Example: the first redirected people selection only clears
                                // firstSelection, while a later one posts the level 0 alert before
                                // switching.
                                if (!firstSelection) {
                                    eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.CONNECTIONS_LEVEL_0));
                                } else {
                                    firstSelection = false;
                                }
                                // The new Handler posts to the current thread's looper, so the
                                // page switch and the select-all-channels event run after this
                                // callback returns rather than inside it.
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        viewPager.setCurrentItem(1);
                                        eventBus.post(new SearchAllSelectAllChannelsEvent());
                                    }
                                });
                            } else {
                                viewPager.setCurrentItem(0);
                            }
                        } else {
                            // Same redirect as above, but the alert uses the connections dialog
                            // type for a session that is invalid or not authenticated.
                            if (!firstSelection) {
                                eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.CONNECTIONS));
                            } else {
                                firstSelection = false;
                            }
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    viewPager.setCurrentItem(1);
                                    eventBus.post(new SearchAllSelectAllChannelsEvent());
                                }
                            });
                        }
                    } else {
                        viewPager.setCurrentItem(1);
                    }
                }
            }
        });
        return rootView;
    }

    /**
     * Bus handlers are delivered only while the fragment is registered, from onStart until
     * onDestroy.
     */
    @Subscribe
    public void showEmptyState(ConnectionsEmptyEvent event) {
        showingEmptyState = true;
    }

    @Subscribe
    public void showNotEmptyState(ConnectionsNotEmptyEvent event) {
        showingEmptyState = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);

        if (!subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView has bound the pager, and in that case nothing is
        // done.
        if (viewPager == null) {
            return;
        }
        // Acts only while visible. Page 0 with empty connections disables toolbar scrolling, while
        // page 0 with content or page 1 enables it. The host activity is cast to MainActivity.
        if (isVisibleToUser && viewPager.getCurrentItem() == 0 && showingEmptyState) {
            if (getActivity() != null) {
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.disableToolbarScrolling(2);
            }
        } else if (isVisibleToUser && viewPager.getCurrentItem() == 0 && !showingEmptyState) {
            if (getActivity() != null) {
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.enableToolbarScrolling(2);
            }
        } else if (isVisibleToUser && viewPager.getCurrentItem() == 1) {
            if (getActivity() != null) {
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.enableToolbarScrolling(2);
            }
        }
    }

    /**
     * An inner, non-static class, because the titles call the fragment's getString, which needs
     * the fragment attached when onCreateView builds the adapter.
     */
    public class ListPagerAdapter extends FragmentStatePagerAdapter {

        private String[] pageTitles = new String[]{ getString(R.string.all_connections),
                                                    getString(R.string.all_channels)
                                                  };
        /**
         * Tracks the fragment currently instantiated at each position; entries are added in
         * instantiateItem and removed in destroyItem.
         */
        private HashMap<Integer, BaseFragment> fragmentCache;

        //==========================================================================================
        //Constructor
        //==========================================================================================
        public ListPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentCache = new HashMap<>();
        }

        //==========================================================================================
        //Adapter Overrides
        //==========================================================================================
        @Override
        public CharSequence getPageTitle(int position) {
            // Valid only for positions 0 and 1; any other position throws
            // ArrayIndexOutOfBoundsException.
            return pageTitles[position];
        }

        @Override
        public Fragment getItem(final int position) {
            Fragment fragment = null;

            // Position 0 gives the connections list and 1 the all-channels list; any other
            // position returns null.
            switch (position) {
                case 0:
                    ConnectionsFragment tempFragment = new ConnectionsFragment();
                    fragment = ConnectionsFragment.newInstance(true);
                    break;
                case 1:
                    AllChannelsListFragment tempFragment2 = new AllChannelsListFragment();
                    fragment = AllChannelsListFragment.newInstance();
                    break;
            }

            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The cast requires both page fragments to extend BaseFragment, because the superclass
            // may return an already created fragment instead of calling getItem.
            BaseFragment tempFragment = (BaseFragment) super.instantiateItem(container, position);
            fragmentCache.put(position, tempFragment);
            return tempFragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            fragmentCache.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // Two titles give a page count of 2, which also bounds every position the pager passes
            // in.
            return pageTitles.length;
        }

    }
}
