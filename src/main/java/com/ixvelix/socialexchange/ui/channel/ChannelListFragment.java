/*
 * Shows a two-page channel screen, all channels and following, where each page is a swipe-refresh
 * list, and runs local filtering plus a delayed remote search on the visible page. onCreate
 * injects services and builds the search state. onCreateView inflates both pages, wires their
 * listeners and hands the pages to ListPagerAdapter, while helper classes in this package receive
 * the fragment and read or write its package-private fields. Bus subscribers react to search text,
 * search results, empty states, network errors, follows and logins. A search goes from
 * onSearchChannelsEvent through a one-second handler delay to SearchRunnable, which runs an OkHttp
 * call on its own thread and posts the result back onto the bus.
 */
package com.ixvelix.socialexchange.ui.channel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.ChannelApiService;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.auth.VerificationLevelCache;
import com.ixvelix.socialexchange.model.channels.Channel;
import com.ixvelix.socialexchange.model.subtoolbar.SubToolbarManager;
import com.ixvelix.socialexchange.otto.ChannelFollowFailedEvent;
import com.ixvelix.socialexchange.otto.UserActions.SuccessfulLoginEvent;
import com.ixvelix.socialexchange.otto.channels.AddChannelClickEvent;
import com.ixvelix.socialexchange.otto.channels.AddChannelIconHideEvent;
import com.ixvelix.socialexchange.otto.channels.ChannelFollowedEvent;
import com.ixvelix.socialexchange.otto.channels.SearchChannelsEvent;
import com.ixvelix.socialexchange.otto.channels.SelectAllChannelsEvent;
import com.ixvelix.socialexchange.otto.connections.SearchFailedEvent;
import com.ixvelix.socialexchange.otto.connections.SearchSuccessfulEvent;
import com.ixvelix.socialexchange.otto.emptystates.ChannelsEmptyEvent;
import com.ixvelix.socialexchange.otto.emptystates.ChannelsNotEmptyEvent;
import com.ixvelix.socialexchange.otto.networks.Http500Event;
import com.ixvelix.socialexchange.otto.networks.NoConnectivityEvent;
import com.ixvelix.socialexchange.otto.networks.ReEstablishedConnectionEvent;
import com.ixvelix.socialexchange.otto.networks.TimeoutEvent;
import com.ixvelix.socialexchange.otto.post.DisplayCustomAlertEvent;
import com.ixvelix.socialexchange.otto.search.SearchBoxClosedEvent;
import com.ixvelix.socialexchange.ui.MainActivity;
import com.ixvelix.socialexchange.ui.base.BaseFragment;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.customviews.DeactivatablePagingViewPager;
import com.ixvelix.socialexchange.ui.post.GCListType;
import com.ixvelix.socialexchange.ui.recyclerviews.ChannelRecyclerAdapter;
import com.ixvelix.socialexchange.ui.recyclerviews.ChannelRecyclerView;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.widgets.EmptyStateLayout;
import com.ixvelix.socialexchange.util.ViewUtil;
import com.ixvelix.socialexchange.util.UrlUtil;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

import retrofit.client.Response;

import rx.Subscription;

/**
 * Hosts two pages, all channels and following, in a pager whose swiping is turned off. The page
 * changes only through the sub-toolbar selection that ChannelListFragmentSubToolbarSelectionHandler
 * handles. Bus events arrive after onResume registers this fragment, and stop when onDestroy
 * unregisters it.
 */
public class ChannelListFragment extends BaseFragment{

    /**
     * Tag
     **/

    private final static String TAG = ChannelListFragment.class.getSimpleName();

    /**
     * The injected fields are filled by Injector.inject in onCreate, and are null before that.
     * They are package-private because ChannelListFragment$$InjectAdapter and the
     * ChannelListFragment* helper classes assign or read them directly.
     */
    @SuppressWarnings("unused") @Inject
    GCEventBus eventBus;

    @SuppressWarnings("unused") @Inject
    SessionCache sessionCache;

    @SuppressWarnings("unused") @Inject
    UserApiService userApiService;

    @SuppressWarnings("unused") @Inject
    VerificationLevelCache verificationLevelCache;

    @SuppressWarnings("unused") @Inject
    ChannelApiService channelApiService;

    @SuppressWarnings("unused") @Inject
    SubToolbarManager subToolbarManager;

    /**
     * Butterknife views
     **/

    DeactivatablePagingViewPager channelListViewPager;

    /**
     * View pagers enum
     **/

    @SuppressWarnings("unused")
    enum Titles {
        /**
         * Declaration order is the page order: ALL_CHANNELS is ordinal 0 and FOLLOWING ordinal 1,
         * matching the order ListPagerAdapter adds its pages. The handlers turn a pager position
         * back into a constant with values()[position], and the checks for current item 1 mean the
         * following page.
         */
        ALL_CHANNELS(R.string.all_channels),
        FOLLOWING(R.string.activity_channels_title);

        int titleResId;

        Titles(int titleResId) {
            this.titleResId = titleResId;
        }
    }
    /**
     * View pagers adapter class definition
     **/

    public class ListPagerAdapter extends PagerAdapter {

        /**
         * Holds the two page views built in onCreateView. The constructor reads allChannelsPage
         * and followingPage, so both must be inflated before the adapter is created, as
         * onCreateView does.
         */
        private List<View> pages = new ArrayList<>();
        private ChannelListFragment owner;

        public ListPagerAdapter() {
            owner = ChannelListFragment.this;
            pages.add(allChannelsPage);
            pages.add(followingPage);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position indexes Titles.values(), so 0 gives the all-channels title and 1 the
            // following title; any other position throws ArrayIndexOutOfBoundsException.
            return owner.getString(Titles.values()[position].titleResId);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Page views are built once per onCreateView and reused: this attaches the stored view
            // and returns that same view as the page key. destroyItem only detaches it, so the
            // same view objects, with their list contents, come back.
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from Titles, two pages, and must match the size of pages.
            return Titles.values().length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Page keys are the views themselves, so identity comparison is enough.
            return view == object;
        }
    }

    /**
     * View pager adapter
     **/

    private ListPagerAdapter pagerAdapter;

    /**
     * Activity reference instance
     **/

    private BaseFragmentActivity activity;

    /**
     * Following fragment page
     **/

    private FrameLayout followingPage;

    /**
     * Following fragment recycler view
     **/

    ChannelRecyclerView followingRecyclerView;

    /**
     * AllChannels fragment page
     **/

    private FrameLayout allChannelsPage;

    /**
     * AllChannels recycler view
     **/

    ChannelRecyclerView allChannelsRecyclerView;

    /**
     * Swipe refresh layouts
     **/

    SwipeRefreshLayout allChannelsRefreshLayout;
    SwipeRefreshLayout followingRefreshLayout;

    /**
     * Empty states
     **/

    EmptyStateLayout emptyStateLayout;

    /**
     * Search stuff
     */

    Handler handler;
    /**
     * One runnable serves every search. The handler posts it, setQuery replaces its query, and
     * ChannelListFragmentSearchCanceller interrupts its thread and removes it from the handler.
     */
    SearchRunnable searchRunnable;
    /**
     * Creates each search call, and its dispatcher's executor runs the canceller from onPause.
     */
    private OkHttpClient httpClient;
    /**
     * Copy-on-write, so worker threads removing finished calls do not disturb the canceller's
     * loop, which runs on the HTTP client's executor.
     */
    List<Call> activeCalls;
    /**
     * Set true when SearchRunnable.run starts a request and false when a success or failure event
     * arrives; passed to updateChannel when a follow happens.
     */
    private boolean searchInProgress;

    /**
     * Set by ChannelListFragmentChannelRequestsCheckCallback on a 400 failure; null until then.
     */
    AlertDialog alertDialog;

    /**
     * Rx Subscriptions
     **/

    private Subscription subToolbarSubscription;

    /**
     * Search Fragment
     **/

    private boolean fromSearchAll;

    /**
     * This is the content filter for search.
     **/

    private String searchQuery = "";

    /**
     * Empty constructor
     */

    public ChannelListFragment() {
    }

    /**
     * Creates a new fragment channel
     *
     * @return The fragment's instance
     */

    public  static ChannelListFragment newInstance(boolean fromSearchAll) {
        // onCreate reads this flag from getArguments() with no null check, so the fragment needs
        // these arguments and is meant to be built here.
        Bundle args = new Bundle();
        args.putBoolean("from_search_all", fromSearchAll);

        ChannelListFragment instance = new ChannelListFragment();
        instance.setArguments(args);

        return instance;
    }

    /**
     * Life cycle callbacks
     **/

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseFragmentActivity or this cast throws; the reference is later
        // passed to both recycler views.
        this.activity = (BaseFragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inject all of our dependencies.
        Injector.inject(this);
        setHasOptionsMenu(true);
        handler = new Handler();
        // Starts with no query, so a run before setQuery returns at once.
        searchRunnable = new SearchRunnable(null);
        // Holds the in-flight HTTP calls so ChannelListFragmentSearchCanceller can cancel them on
        // pause.
        activeCalls = new CopyOnWriteArrayList<>();
        httpClient = new OkHttpClient();

        // When true, onAddChannelClickEvent does nothing.
        fromSearchAll = getArguments().getBoolean("from_search_all");

    }

    @Override
    public void onResume() {
        super.onResume();

        // Otto event bus registration of subscribers.
        eventBus.register(this);

        if (!searchQuery.isEmpty()) {
            searchQuery = "";
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancel all search threads:
        httpClient.getDispatcher().getExecutorService().execute(new ChannelListFragmentSearchCanceller(this));
        // Dismisses the too-many-pending dialog that ChannelListFragmentChannelRequestsCheckCallback
        // stores, so it is not left showing over a paused screen.
        if (alertDialog != null) {
            // The dialog may already be gone through its OK button, so only a showing one is
            // dismissed.
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both events go out for other subscribers before unregistering; after unregister no bus
        // event reaches this fragment.
        eventBus.post(new SelectAllChannelsEvent());
        eventBus.post(new AddChannelIconHideEvent());
        eventBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The subscription is made in onCreateView. Ending it stops
        // ChannelListFragmentSubToolbarSelectionHandler from touching the pager after its view is
        // gone.
        if (!subToolbarSubscription.isUnsubscribed()) {
            subToolbarSubscription.unsubscribe();
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Not attached to the container here; the returned view is attached by the fragment
        // framework.
        View view = inflater.inflate(R.layout.fragment_channel_list, container, false);
        ButterKnife.inject(this, view);
        // Inflating the FrameLayout containers
        followingPage = (FrameLayout) inflater.inflate(R.layout.my_channels_list, null).findViewById(R.id.followingFrameLayout);
        // The spinner offsets set next are 0 dp at the start and 72 dp at the end, converted to
        // pixels and truncated to int; the all-channels page uses the same values.
        followingRefreshLayout = (SwipeRefreshLayout) followingPage.findViewById(R.id.followingSwipeRefreshLayout);
        // Set progress bar trigger
        followingRefreshLayout.setProgressViewOffset(false,
                (int)ViewUtil.dpToPx(getActivity().getApplicationContext(), 0),
                (int)ViewUtil.dpToPx(getActivity().getApplicationContext(), 72));
        followingRefreshLayout.setOnRefreshListener(new ChannelListFragmentFollowingRefreshListener(this));
        // Color stylizing
        BaseFragmentActivity.styleSwipeRefresh(followingRefreshLayout);
        // Following recycler view
        followingRecyclerView = (ChannelRecyclerView) followingPage.findViewById(R.id.followingRecyclerView);
        followingRecyclerView.configure(GCListType.FOLLOWING, 10, true, followingRefreshLayout, activity);
        // The empty state exists on the following page only. It starts hidden, and
        // ChannelsEmptyEvent, ChannelsNotEmptyEvent and showConnectionError toggle it.
        emptyStateLayout = (EmptyStateLayout) followingPage.findViewById(R.id.emptyState);
        // Empty state for the following fragment
        emptyStateLayout.setVisibility(View.GONE);
        // All channels page store
        allChannelsPage = (FrameLayout) inflater.inflate(R.layout.fragment_all_channels, null).findViewById(R.id.allChannelsFrameLayout);
        allChannelsRefreshLayout = (SwipeRefreshLayout) allChannelsPage.findViewById(R.id.allChannelsSwiperefreshLayout);
        // Set progress bar trigger
        allChannelsRefreshLayout.setProgressViewOffset(false,
                (int)ViewUtil.dpToPx(getActivity().getApplicationContext(), 0),
                (int)ViewUtil.dpToPx(getActivity().getApplicationContext(), 72));
        allChannelsRefreshLayout.setOnRefreshListener(new ChannelListFragmentAllChannelsRefreshListener(this));
        // Color stylizing
        BaseFragmentActivity.styleSwipeRefresh(allChannelsRefreshLayout);
        // All channels recycler view
        allChannelsRecyclerView = (ChannelRecyclerView) allChannelsPage.findViewById(R.id.allChannelsRecyclerView);
        allChannelsRecyclerView.configureWithMax(GCListType.ALL, 10, 100, true, allChannelsRefreshLayout, activity);
        // Sub-toolbar selection subscription
        subToolbarSubscription = subToolbarManager.getChannelsSubToolbarSelection().subscribe(new ChannelListFragmentSubToolbarSelectionHandler(this));
        // The view pager adapter
        pagerAdapter = new ListPagerAdapter();
        channelListViewPager.setAdapter(pagerAdapter);
        // A new view opens on page 0, all channels.
        channelListViewPager.setCurrentItem(Titles.ALL_CHANNELS.ordinal());
        // The first load is requested only when the list holds no items.
        if (allChannelsRecyclerView.getItems().size() == 0) {
            allChannelsRecyclerView.loadMore();
        }
        channelListViewPager.setPagingEnabled(false);

        // Toggles swipe to refresh while scrolling all channels
        allChannelsRecyclerView.addOnScrollListener(new ChannelListFragmentAllChannelsScrollListener(this));

        // Toggles swipe to refresh while scrolling following channels
        followingRecyclerView.addOnScrollListener(new ChannelListFragmentFollowingScrollListener(this));

        // Enable toolbar scrolling
        ((MainActivity)getActivity()).enableToolbarScrolling(3);
        return view;
    }

    /**
     * For each list whose refresh layout is refreshing, stops the refresh on that layout and
     * clears the list. The empty state is shown whatever the outcome.
     */
    private void showConnectionError() {
        if (allChannelsRefreshLayout.isRefreshing()) {
            allChannelsRefreshLayout.setRefreshing(false);
            allChannelsRecyclerView.clearItems();
        }
        if (followingRefreshLayout.isRefreshing()) {
            followingRefreshLayout.setRefreshing(false);
            followingRecyclerView.clearItems();
        }
        emptyStateLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Handles the search action
     **/

    @Subscribe
    public void onSearchChannelsEvent(SearchChannelsEvent event) {
        // Each search event first removes the pending remote search and stores the trimmed text in
        // the shared runnable. It then filters the visible page's adapter at once with the
        // untrimmed text, and for non-empty text schedules the remote search again 1000 ms later.
        // Example: typing "a" then "ab" within a second posts the runnable for "a", removes it,
        // and reposts it for "ab", so only "ab" is sent. Empty text filters locally and schedules
        // nothing, and refresh stays disabled until SearchBoxClosedEvent.
        String search = event.getSearch();

        handler.removeCallbacks(searchRunnable);
        searchRunnable.setQuery(search.trim());

        // Filtering the recycler view of the current page.
        switch (Titles.values()[channelListViewPager.getCurrentItem()]) {
            // Following view pager
            case FOLLOWING:
                // Disable the swipe to refresh layout
                followingRefreshLayout.setEnabled(false);
                // Filtering results
                ((ChannelRecyclerAdapter) followingRecyclerView.getAdapter()).getFilter().filter(search);
                break;
            // All channels view pager.
            case ALL_CHANNELS:
                // Disable the swipe refresh layout
                allChannelsRefreshLayout.setEnabled(false);
                // Filtering results
                ((ChannelRecyclerAdapter) allChannelsRecyclerView.getAdapter()).getFilter().filter(search);
                break;
        }

        if (!search.isEmpty()) {
            // Delays the remote search so that fast typing does not flood requests.
            handler.postDelayed(searchRunnable, 1000);
        }
    }

    @Subscribe
    public void onSearchBoxCloseEvent(SearchBoxClosedEvent event) {
        // Enabling refreshes.
        allChannelsRefreshLayout.setEnabled(true);
        followingRefreshLayout.setEnabled(true);
    }

    /**
     * Handles a successful remote search
     */

    @Subscribe
    public void searchSuccessful(SearchSuccessfulEvent event) {
        // Hides the loading row and passes the remote results and their query to the visible
        // page's adapter. Unlike searchFailed, it leaves refresh disabled until the search box
        // closes.
        searchInProgress = false;
        // The page is read when the result arrives, not when the search started.
        switch (Titles.values()[channelListViewPager.getCurrentItem()]) {
            case FOLLOWING:
                followingRecyclerView.hideLoading();
                ((ChannelRecyclerAdapter)followingRecyclerView.getAdapter()).filterChannels(event.getSearchList(), event.getQuery());
                break;
            case ALL_CHANNELS:
                allChannelsRecyclerView.hideLoading();
                ((ChannelRecyclerAdapter)allChannelsRecyclerView.getAdapter()).filterChannels(event.getSearchList(), event.getQuery());
                break;
        }
    }

    @Subscribe
    public void searchFailed(SearchFailedEvent event) {
        // Re-enables refresh on the visible page, hides its loading row and clears its filter with
        // empty text so the full list shows again.
        searchInProgress = false;
        switch (Titles.values()[channelListViewPager.getCurrentItem()]) {
            case FOLLOWING:
                followingRefreshLayout.setEnabled(true);
                followingRecyclerView.hideLoading();

                ((ChannelRecyclerAdapter)followingRecyclerView.getAdapter()).getFilter().filter("");
                break;
            case ALL_CHANNELS:
                allChannelsRefreshLayout.setEnabled(true);
                allChannelsRecyclerView.hideLoading();
                ((ChannelRecyclerAdapter)allChannelsRecyclerView.getAdapter()).getFilter().filter("");
                break;
        }
        // A null query makes any later run of the runnable return without searching until the next
        // search event sets a new query.
        searchRunnable.setQuery(null);
    }


    /**
     * Handles the empty state for channels
     */

    @Subscribe
    public void onSubscribedEmpty(ChannelsEmptyEvent event) {
        emptyStateLayout.setVisibility(View.VISIBLE);
        // Item 1 is the following page, so toolbar scrolling is turned off only while it is
        // showing; the activity check skips a fragment that is detached.
        if (getActivity() != null && channelListViewPager.getCurrentItem() == 1) {
            ((MainActivity) getActivity()).disableToolbarScrolling(3);
        }
    }

    @Subscribe
    public void onSubscribedNotEmpty(ChannelsNotEmptyEvent event) {
        // Skips the update when the empty-state view has not been assigned.
        if (emptyStateLayout != null) {
            emptyStateLayout.setVisibility(View.GONE);
            if (getActivity() != null && channelListViewPager.getCurrentItem() == 1) {
                ((MainActivity) getActivity()).enableToolbarScrolling(3);
            }
        }
    }

    /**
     * Errors handling
     */

    @Subscribe
    public void onTimeoutEvent(TimeoutEvent event) {
        // Timeouts, server errors and lost connectivity all end in showConnectionError.
        showConnectionError();
    }

    @Subscribe
    public void onHttp500Event(Http500Event event) {
        showConnectionError();
    }

    @Subscribe
    public void onNoConnectivityEvent(NoConnectivityEvent event) {
        showConnectionError();
    }

    /**
     * On following channel event
     **/

    @Subscribe
    public void onFollowedChannelEvent(ChannelFollowedEvent event) {
        // Both lists receive the followed channel and the search flag, so whichever list holds it
        // can update its entry.
        followingRecyclerView.updateChannel(event.getChannel(), searchInProgress);
        allChannelsRecyclerView.updateChannel(event.getChannel(), searchInProgress);
    }

    /**
     * On Add channel click event
     **/

    @SuppressLint("InflateParams")
    @Subscribe
    public void onAddChannelClickEvent(AddChannelClickEvent event) {
        // only do below if not launched from search results
        if (!fromSearchAll) {
            // The checks run in order: a session that is not authenticated gets the
            // suggest-channel alert, a verification level of 0 or less gets the level-0 alert, and
            // only a verified, authenticated user reaches the server check.
            if (!sessionCache.isSessionAuthenticated()) {
                eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.SUGGEST_CHANNEL));
            } else if (verificationLevelCache.getVerificationLevel().getLevel() <= 0) {
                eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.GENERIC_LEVEL_0));
            } else {
                // Show progress bar
                final BaseFragmentActivity.ProgressDialogFragment progressDialog = new BaseFragmentActivity.ProgressDialogFragment();
                // Cannot be cancelled by the user. ChannelListFragmentChannelRequestsCheckCallback
                // dismisses it on both success and failure.
                progressDialog.setCancelable(false);
                progressDialog.show(getFragmentManager(), null);
                // Sending network request
                channelApiService.channelRequestsCheck(new ChannelListFragmentChannelRequestsCheckCallback(this, progressDialog));
            }
        }
    }

    /**
     * Error handler for the follow request.
     **/

    @Subscribe
    public void onFollowFailure(ChannelFollowFailedEvent event) {
        // Only a 403 response shows the level-0 subscribe alert. Other statuses and errors with no
        // response are ignored, and the event's error must be non-null.
        Response response = event.getError().getResponse();
        if (response != null && response.getStatus() == 403) {
            eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.SUBSCRIBE_LEVEL_0));
        }
    }

    /**
     * Handles user log in
     */

    @Subscribe
    public void onSuccessfullLoginEvent(SuccessfulLoginEvent event) {
        // Only the all-channels list reloads after login.
        allChannelsRecyclerView.refresh();
    }

    // -------------------------- Handling re-establishment of connection --------------------------

    @Subscribe
    public void onReEstablishedConnection(ReEstablishedConnectionEvent event) {
        // A restored connection reloads both lists.
        followingRecyclerView.refresh();
        allChannelsRecyclerView.refresh();
    }

    // Included search functionality

    class SearchRunnable implements Runnable {

        /**
         * Worker thread of the most recent run; each run replaces it, so cancel reaches only the
         * latest one.
         */
        private Thread searchThread;
        private String query;

        private SearchRunnable(String query) {
            this.query = query;
        }

        @Override
        public void run() {
            // A null query means no search to run, which is the initial state and the state after
            // searchFailed.
            if (query == null) {
                return;
            }
            // Runs on the thread the handler was created on in onCreate, since it changes views
            // before handing the request to a worker thread.
            searchInProgress = true;
            // Disabling swipe to refresh of the corresponding list
            switch (Titles.values()[channelListViewPager.getCurrentItem()]) {
                case FOLLOWING:
                    followingRefreshLayout.setEnabled(false);
                    followingRecyclerView.initialize();
                    break;
                case ALL_CHANNELS:
                    allChannelsRefreshLayout.setEnabled(false);
                    allChannelsRecyclerView.initialize();
                    break;
            }
            try {
                // The encoded text replaces the field, so each run relies on a fresh setQuery; for
                // example "a b" becomes "a+b". UTF-8 is always supported, and if the catch were
                // reached the query would stay unencoded.
                query = URLEncoder.encode(query, "utf-8");
            } catch (UnsupportedEncodingException ignored) {
            }

            // The following page sends the session bearer token. The all-channels page sends the
            // token when the session is authenticated, and otherwise sends an anonymous request
            // with the default locale's language in Accept-Language.
            Request httpRequest = null;
            switch (Titles.values()[channelListViewPager.getCurrentItem()]) {
                case FOLLOWING:
                    // Sending a different network request
                    httpRequest = new Request.Builder()
                        .addHeader("Authorization", "Bearer " + sessionCache.getSession().getAccessToken())
                        .addHeader("Content-Type", "application/json")
                        .url(UrlUtil.onServer("https://api.channels.example/api/channels?search=" + query))
                        .build();
                    break;
                case ALL_CHANNELS:
                    if (sessionCache.isSessionAuthenticated()) {
                        httpRequest = new Request.Builder()
                                .addHeader("Authorization", "Bearer " + sessionCache.getSession().getAccessToken())
                                .addHeader("Content-Type", "application/json")
                                .url(UrlUtil.onServer("https://api.channels.example/api/channels?search=" + query))
                                .build();
                        // This break skips the anonymous request below.
                        break;
                    }
                    httpRequest = new Request.Builder()
                            .addHeader("Content-Type", "application/json")
                            .addHeader("Accept-Language", Locale.getDefault().getLanguage())
                            .url(UrlUtil.onServer("https://api.channels.example/api/channels?search=" + query))
                            .build();

            }
            // The call is registered before the thread starts, so a pause during the call can
            // cancel it.
            final Call call = httpClient.newCall(httpRequest);
            activeCalls.add(call);

            // The worker thread captures the encoded query, so SearchSuccessfulEvent carries "a+b"
            // for the text "a b".
            final SearchRunnable runnable = this;
            final String searchedQuery = query;

            searchThread = new Thread( new Runnable() {
                @Override
                public void run() {
                    com.squareup.okhttp.Response response;
                    try {
                        response = call.execute();
                        // Thread.interrupted() also clears the flag. When cancel() has interrupted
                        // this thread, the response is dropped and no event is posted.
                        if (!Thread.interrupted()) {
                            if (response.isSuccessful()) {
                                // The response body is parsed as a JSON list of Channel.
                                Gson gson = new Gson();
                                // Posts from the worker thread, with the query this search sent.
                                runnable.getFragment().eventBus.post(new SearchSuccessfulEvent((List<Channel>) gson.fromJson(response.body().string(),
                                        new TypeToken<List<Channel>>() {
                                        }.getType()), searchedQuery));
                            } else {
                                // Closes the unread body of a failed response.
                                response.body().close();
                                runnable.getFragment().eventBus.post(new SearchFailedEvent());
                            }
                        }
                        // The call leaves activeCalls on every outcome, here and in the catch.
                        runnable.getFragment().activeCalls.remove(call);
                    } catch (IOException exception) {
                        // A failed call posts a failure event; one cancelled on pause posts none.
                        Log.d("TAG", "Network Exception");
                        runnable.getFragment().activeCalls.remove(call);
                        if (!call.isCanceled()) {
                            runnable.getFragment().eventBus.post(new SearchFailedEvent());
                        }
                    }
                }
            });
            searchThread.start();
        }

        public final void setQuery(String query) {
            this.query = query;
        }

        /**
         * Only interrupts the thread; the HTTP calls themselves are cancelled in
         * ChannelListFragmentSearchCanceller.
         */
        public final void cancel() {
            if (searchThread != null) {
                searchThread.interrupt();
            }
        }

        /**
         * Gives the worker thread the outer fragment's bus and call list.
         */
        final ChannelListFragment getFragment() {
            return ChannelListFragment.this;
        }
    }
}
