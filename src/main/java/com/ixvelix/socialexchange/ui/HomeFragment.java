/*
 * Hosts a two-page pager of post lists, with trending at page 0 and subscribed trending at page 1.
 * The sub toolbar manager's trending selection drives which page shows, through
 * SubToolbarPageSwitcher. Event bus messages about login, logout and e-mail verification make
 * every live list refresh, and ListPagerAdapter tracks which list fragments currently exist so
 * refreshAllLists can reach them. Events reporting whether the subscribed list is empty set a flag
 * that both the page switcher and setUserVisibleHint read to enable or disable toolbar scrolling
 * in MainActivity.
 */
package com.ixvelix.socialexchange.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.subtoolbar.SubToolbarManager;
import com.ixvelix.socialexchange.otto.EmailVerifiedEvent;
import com.ixvelix.socialexchange.otto.UserActions.LogoutEvent;
import com.ixvelix.socialexchange.otto.UserActions.SuccessfulLoginEvent;
import com.ixvelix.socialexchange.otto.networks.Http401Event;
import com.ixvelix.socialexchange.otto.post.SubscribedTrendingEmptyEvent;
import com.ixvelix.socialexchange.otto.post.SubscribedTrendingNotEmptyEvent;
import com.ixvelix.socialexchange.ui.base.BaseFragment;
import com.ixvelix.socialexchange.ui.customviews.DeactivatablePagingViewPager;
import com.ixvelix.socialexchange.ui.home.HomeListFragment;
import com.ixvelix.socialexchange.ui.home.HomeSubscribedTrendingFragment;
import com.ixvelix.socialexchange.ui.home.HomeTrendingFragment;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

/**
 * This Fragment manages all post listing Fragment views.
 */
public class HomeFragment extends BaseFragment {

    @Inject GCEventBus eventBus;
    @Inject SubToolbarManager subToolbarManager;
    
    RelativeLayout rootLayout;
	DeactivatablePagingViewPager viewPager;
    View viewDimmer;
	
	
	private ListPagerAdapter pagerAdapter;
	/**
	 * Read and cleared only in onResume here; while true, the next resume shows the dimmer.
	 */
	private boolean dimmerPending;
	/**
	 * Created in onCreateView and ended in onDestroyView; onDestroy unsubscribes again only if it
	 * is still active.
	 */
	private Subscription trendingSubscription;
	/**
	 * Holds the latest empty or non-empty event for the subscribed trending list.
	 * setUserVisibleHint and SubToolbarPageSwitcher read it to choose toolbar scrolling, so it is
	 * package-private.
	 */
	boolean subscribedTrendingEmpty;

	public static HomeFragment newInstance() {
		HomeFragment fragment = new HomeFragment();
		return fragment;
	}
	
	 /*
     * Lifecycle Methods
     */

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getActivity();
        // Injecting in onAttach sets eventBus and subToolbarManager before onStart registers with
        // the bus and before onCreateView subscribes to the manager.
        Injector.inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The matching unregister is in onDestroy, not onStop, so handlers keep receiving events
        // while the fragment is stopped.
        eventBus.register(this);
    }


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View root = inflater.inflate(R.layout.fragment_home, container, false);
		ButterKnife.inject(this, root);
		
		// The child fragment manager makes the list fragments belong to this fragment rather than
		// to the activity.
		pagerAdapter = new ListPagerAdapter(getChildFragmentManager());
		
		// A limit of 2 on a two-page adapter keeps both pages instantiated, so refreshAllLists can
		// reach both lists.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(pagerAdapter);
		
		viewPager.disablePaging(false);

        // Switch pages when the trending sub toolbar selection changes.
        trendingSubscription = subToolbarManager.getTrendingSubToolbarSelection().subscribe(new SubToolbarPageSwitcher(this));
		
		
		return root;
	}

	
	@Override
	public void onDestroyView() {
	    super.onDestroyView();
	    // Ends the selection subscription together with the view, because SubToolbarPageSwitcher
	    // writes to viewPager, which belongs to that view.
	    trendingSubscription.unsubscribe();
	}

    @Override
    public void onResume() {
        super.onResume();
        
        // The flag is cleared before the dimmer is shown, so each pending request shows it only
        // once.
        if(dimmerPending) {
        	dimmerPending = false;
        	
        	viewDimmer.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
        // The subscription is normally already ended in onDestroyView; the check skips a second
        // unsubscribe.
        if(!trendingSubscription.isUnsubscribed()){
            trendingSubscription.unsubscribe();
        }
    }

	/*
	 * Event Handlers
	 */

    @Subscribe
    public void on401Event(Http401Event event) {
    }

    /**
     * Login, logout and e-mail verification events all run the same full reload of every live
     * list.
     */
    @Subscribe
    public void onSuccessfulLogin(SuccessfulLoginEvent event) {
        refreshAllLists();
    }

	@Subscribe
	public void onEmailVerified(EmailVerifiedEvent event) {
	    refreshAllLists();
	}
	
	@Subscribe
	public void onLogoutEvent(LogoutEvent event) {
        refreshAllLists();
	}

    @Subscribe
    public void onSubscribedTrendingEmpty(SubscribedTrendingEmptyEvent subscribedTrendingEmptyEvent){
        // Only stored here; the flag takes effect the next time setUserVisibleHint or
        // SubToolbarPageSwitcher runs.
        subscribedTrendingEmpty = true;
    }

    @Subscribe
    public void onSubscribedTrendingNotEmpty(SubscribedTrendingNotEmptyEvent subscribedTrendingNotEmptyEvent){
        subscribedTrendingEmpty = false;
    }
	

    /*
	 * Private Helper Methods
	 */

	private void refreshAllLists() {
		// The adapter returns a copy, so the loop works on a snapshot of the pages instantiated
		// now, and does nothing if there are none.
		List<HomeListFragment> activeFragments = pagerAdapter.getActiveFragments();
		
		for(HomeListFragment fragment : activeFragments) {
		    fragment.hideEmptyState();
			fragment.refresh(true);
		}
	}
	
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before onCreateView, while viewPager is still null;
        // nothing happens then.
        if(viewPager != null){
            // Page 0 always enables toolbar scrolling. Page 1 disables it when the subscribed list
            // was last reported empty and enables it otherwise. A hidden fragment changes nothing.
            // For example, page 1 visible with subscribedTrendingEmpty true calls
            // disableToolbarScrolling(0).
            if(viewPager.getCurrentItem() == 0 && isVisibleToUser){
                if(getActivity() != null) {
                    ((MainActivity) getActivity()).enableToolbarScrolling(0);
                }
            } else {
                if(viewPager.getCurrentItem() == 1 && isVisibleToUser && subscribedTrendingEmpty){
                    if(getActivity() != null) {
                        ((MainActivity) getActivity()).disableToolbarScrolling(0);
                    }
                } else if (viewPager.getCurrentItem() == 1 && isVisibleToUser && !subscribedTrendingEmpty && getActivity() != null){
                    ((MainActivity) getActivity()).enableToolbarScrolling(0);

                }
            }
        }
    }
	
	/*
	 * Inner Classes
	 */
	
	/**
	 * Custom PagerAdapter for home view pager.
	 */
	public class ListPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Its length of 2 is also the page count, so titles and the cases in getItem must stay in
         * step.
         */
        private String[] titles;
        /**
         * Keyed by page index; filled in instantiateItem and emptied in destroyItem, so it holds
         * only the fragments the pager currently keeps.
         */
        private HashMap<Integer, HomeListFragment> fragmentsByPosition;
		
		public ListPagerAdapter(FragmentManager fm) {
			super(fm);
            titles = new String[] { getString(R.string.trending), getString(R.string.subscribed_trending) };
			fragmentsByPosition = new HashMap<Integer, HomeListFragment>();
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
		@Override
		public Fragment getItem(int position) {
			switch(position) {
				case 0: return new HomeTrendingFragment();
				case 1: return new HomeSubscribedTrendingFragment();
				// Not reached while getCount returns 2.
				default: return null;
			}
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Called to keep a reference to active fragments.
			HomeListFragment fragment = (HomeListFragment) super.instantiateItem(container, position);
			// super may return a fragment that already exists instead of calling getItem, so
			// recording it here catches both new and existing pages.
			fragmentsByPosition.put(position, fragment);
			
			return fragment;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Called when active fragments are removed from the view.
			fragmentsByPosition.remove(position);
			
			// The map entry is removed first; super then saves the fragment's state and removes
			// the fragment.
			super.destroyItem(container, position, object);
		}

		@Override
		public int getCount() {
			return titles.length;
		}
		
		public final List<HomeListFragment> getActiveFragments() {
			// Returns a copy, so callers can loop over it while the pager adds or removes pages.
			return new ArrayList<HomeListFragment>(fragmentsByPosition.values());
		}
	}

    public final void hideDimmer() {
    	viewDimmer.setVisibility(View.GONE);
    }

    // Switches the home pager when the trending sub toolbar selection changes.
    static class SubToolbarPageSwitcher implements Action1 {
        /**
         * The fragment whose pager follows the sub toolbar selection.
         */
        private HomeFragment homeFragment;

        /**
         * The switcher keeps a strong reference to the fragment for as long as its subscription
         * lives.
         */
        SubToolbarPageSwitcher(HomeFragment homeFragment) {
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
                    // Scrolling is disabled before the page changes, and only when the subscribed
                    // list was last reported empty; otherwise the current scrolling state is left
                    // unchanged.
                    if (homeFragment.subscribedTrendingEmpty && homeFragment.getActivity() != null) {
                        ((MainActivity) homeFragment.getActivity()).disableToolbarScrolling(0);
                    }
                    homeFragment.viewPager.setCurrentItem(1);
                }
            }
        }
    }
}
