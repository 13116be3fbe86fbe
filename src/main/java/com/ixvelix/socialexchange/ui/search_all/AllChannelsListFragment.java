/*
 * A screen that lists all channels and searches them. Typed queries filter the list locally at
 * once and, after a one-second pause, are sent to the channel search endpoint on a background
 * thread. The results return through event-bus events, which are handled only while this
 * fragment's own search flag is set. onPause cancels in-flight calls and any pending search, and
 * other bus events refresh the list, update followed channels or stop the refresh spinner.
 */
package com.ixvelix.socialexchange.ui.search_all;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.channels.Channel;
import com.ixvelix.socialexchange.otto.ChannelFollowFailedEvent;
import com.ixvelix.socialexchange.otto.UserActions.SuccessfulLoginEvent;
import com.ixvelix.socialexchange.otto.channels.AddChannelIconHideEvent;
import com.ixvelix.socialexchange.otto.channels.ChannelFollowedEvent;
import com.ixvelix.socialexchange.otto.channels.SearchChannelsEvent;
import com.ixvelix.socialexchange.otto.channels.SelectAllChannelsEvent;
import com.ixvelix.socialexchange.otto.connections.SearchFailedEvent;
import com.ixvelix.socialexchange.otto.connections.SearchSuccessfulEvent;
import com.ixvelix.socialexchange.otto.networks.Http500Event;
import com.ixvelix.socialexchange.otto.networks.NoConnectivityEvent;
import com.ixvelix.socialexchange.otto.networks.ReEstablishedConnectionEvent;
import com.ixvelix.socialexchange.otto.networks.TimeoutEvent;
import com.ixvelix.socialexchange.otto.post.DisplayCustomAlertEvent;
import com.ixvelix.socialexchange.otto.search.SearchBoxClosedEvent;
import com.ixvelix.socialexchange.ui.base.BaseFragment;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.post.GCListType;
import com.ixvelix.socialexchange.ui.recyclerviews.ChannelRecyclerAdapter;
import com.ixvelix.socialexchange.ui.recyclerviews.ChannelRecyclerView;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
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
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class AllChannelsListFragment extends BaseFragment {

    @Inject GCEventBus eventBus;
    @Inject SessionCache sessionCache;

    SwipeRefreshLayout swipeRefreshLayout;
    ChannelRecyclerView channelRecyclerView;

    private BaseFragmentActivity activity;
    private OkHttpClient httpClient;
    /**
     * It starts empty so that an empty search event arriving before any typing is ignored by
     * onSearchChannelsEvent.
     */
    private String searchQuery = "";

    Handler handler;
    /**
     * One runnable instance is reused for every search, so removing it from the handler drops
     * whichever search is still waiting.
     */
    SearchRunnable searchRunnable;
    /**
     * Holds the HTTP calls that are in flight. Search threads add and remove entries while onPause
     * walks the list.
     */
    List<Call> calls;
    /**
     * run sets this flag on the main thread, and the success or failure handlers clear it, so
     * stray search events from other screens are ignored.
     */
    private boolean searchInProgress;

    // ************************************************ LIFECYCLE ************************************************ //

    public static AllChannelsListFragment newInstance() {
        Bundle args = new Bundle();
        AllChannelsListFragment fragment = new AllChannelsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must be a BaseFragmentActivity, or this cast throws. The list
        // configuration needs the activity later.
        activity = (BaseFragmentActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before onResume, which registers the injected eventBus.
        Injector.inject(this);

        this.setHasOptionsMenu(true);

        handler = new Handler();
        searchRunnable = new SearchRunnable();
        // The list is synchronized because background threads change it. Iterating it still needs
        // the explicit lock taken in onPause.
        calls = Collections.synchronizedList(new ArrayList<Call>());

        httpClient = new OkHttpClient();
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancellation runs on OkHttp's dispatcher executor, off the main thread.
        httpClient.getDispatcher().getExecutorService().execute(new Runnable() {
            public void run() {
                // Holding the list's lock stops a finishing search thread from removing an entry
                // in the middle of the loop.
                synchronized (calls) {
                    for (Call call : calls) {
                        call.cancel();
                    }
                }
                // Interrupting the search thread makes it drop a response that arrives later.
                // Removing the callback stops a debounced search that has not started yet.
                searchRunnable.cancel();
                handler.removeCallbacks(searchRunnable);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both events are posted before unregistering, which tells other subscribers this screen
        // is gone.
        eventBus.post(new SelectAllChannelsEvent());
        eventBus.post(new AddChannelIconHideEvent());
        eventBus.unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_channel_list, container, false);
        ButterKnife.inject(this, view);

        // The refresh spinner starts at 0 dp and settles at 72 dp from the top.
        swipeRefreshLayout.setProgressViewOffset(false,
                (int) ViewUtil.dpToPx(getActivity().getApplicationContext(), 0),
                (int) ViewUtil.dpToPx(getActivity().getApplicationContext(), 72));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                channelRecyclerView.refresh();
            }
        });
        BaseFragmentActivity.styleSwipeRefresh(swipeRefreshLayout);

        channelRecyclerView.configureWithMax(GCListType.ALL, 10, 100, true, swipeRefreshLayout, activity);
        channelRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A dy of zero or less is an upward scroll or no vertical movement, and
                // pull-to-refresh comes back after 800 ms. A downward scroll, for example dy = 12,
                // turns it off at once so a fling cannot start a refresh.
                if (dy <= 0) {
                    swipeRefreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setEnabled(true);
                        }
                    }, 800);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });
        // The first page loads only when the list is empty, so a view rebuilt over existing items
        // keeps them.
        if (channelRecyclerView.getItems().size() == 0) {
            channelRecyclerView.loadMore();
        }

        return view;
    }

    // ************************************************ EVENT BUS ************************************************ //

    @Subscribe
    public void onSearchChannelsEvent(SearchChannelsEvent event) {
        // The event is ignored only when both the old and new queries are empty. Going from "abc"
        // to "" passes, resets the local filter and schedules no server search.
        if (!searchQuery.isEmpty() || !event.getSearch().isEmpty()) {
            searchQuery = event.getSearch();

            String query = searchQuery;
            // Each new query cancels the pending one and waits another second. Typing "a" and then
            // "ab" within that second sends one request, for "ab".
            handler.removeCallbacks(searchRunnable);
            // The server gets the trimmed query, while the local filter gets it untrimmed.
            searchRunnable.setQuery(query.trim());
            ((ChannelRecyclerAdapter) channelRecyclerView.getAdapter()).getFilter().filter(query);
            if (!query.isEmpty()) {
                // Pull-to-refresh stays off while a search is pending. onSearchBoxCloseEvent turns
                // it back on.
                swipeRefreshLayout.setEnabled(false);
                handler.postDelayed(searchRunnable, 1000);
            }
        }
    }

    @Subscribe
    public void onSearchBoxCloseEvent(SearchBoxClosedEvent event) {
        swipeRefreshLayout.setEnabled(true);
    }

    @Subscribe
    public void searchSuccessful(SearchSuccessfulEvent event) {
        // The people searches post the same events; only this screen's own search is answered.
        if (!searchInProgress) {
            return;
        }
        searchInProgress = false;
        // The list was disabled in SearchRunnable.run, so it is enabled again before the results
        // are shown.
        channelRecyclerView.setEnabled(true);
        channelRecyclerView.hideLoading();
        ((ChannelRecyclerAdapter) channelRecyclerView.getAdapter())
                .filterChannels(event.getSearchList(), event.getQuery());
    }

    @Subscribe
    public void searchFailed(SearchFailedEvent event) {
        if (!searchInProgress) {
            return;
        }
        searchInProgress = false;
        channelRecyclerView.setEnabled(true);
        channelRecyclerView.hideLoading();
        // The stored query is cleared after a failure.
        searchRunnable.setQuery(null);
    }

    /***
     * Timeout, Http(s) Exception, and No Connectivity events happen here.
     */
    @Subscribe
    public void onTimeoutEvent(TimeoutEvent event) {
        // These network errors only stop a refresh that is showing. stopRefreshing also empties
        // the list in that case.
        stopRefreshing();
    }

    @Subscribe
    public void onHttp500Event(Http500Event event) {
        stopRefreshing();
    }

    @Subscribe
    public void onNoConnectivityEvent(NoConnectivityEvent event) {
        stopRefreshing();
    }

    @Subscribe
    public void onFollowedChannelEvent(ChannelFollowedEvent event) {
        // The list is told whether a search is pending, so it can apply the change to whichever
        // items are shown.
        channelRecyclerView.updateChannel(event.getChannel(), searchInProgress);
    }

    @Subscribe
    public void onFollowFailure(ChannelFollowFailedEvent event) {
        // The Retrofit error may carry no HTTP response, as after a network failure, so null is
        // checked before reading the status. Only a 403 shows the alert.
        retrofit.client.Response resp = event.getError().getResponse();
        if (resp != null && resp.getStatus() == 403) {
            eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.
                    DialogType.SUBSCRIBE_LEVEL_0));
        }
    }

    @Subscribe
    public void onSuccessfullLoginEvent(SuccessfulLoginEvent event) {
        // The list reloads after login and after the connection returns, because the request
        // headers depend on session state.
        channelRecyclerView.refresh();
    }

    @Subscribe
    public void onReEstablishedConnection(ReEstablishedConnectionEvent event) {
        channelRecyclerView.refresh();
    }

    // ************************************************ SEARCH ************************************************ //

    class SearchRunnable implements Runnable {
        /**
         * run replaces this with its URL-encoded form. For example, "cafe bar" becomes "cafe+bar".
         */
        private String query;
        private Thread searchThread;

        SearchRunnable(String query) {
            this.query = query;
        }

        /**
         * onCreate uses this no-argument form, and onSearchChannelsEvent supplies the query later.
         */
        private SearchRunnable() {
            this(null);
        }

        @Override
        public void run() {
            // This runs on the main thread through the handler, so the flag and the disabled list
            // are set before any network work starts.
            searchInProgress = true;
            channelRecyclerView.setEnabled(false);
            channelRecyclerView.initialize();

            try {
                // The catch stays empty because every Java platform must support UTF-8.
                query = URLEncoder.encode(query, "utf-8");
            } catch (UnsupportedEncodingException error) { }

            Request request;
            // A signed-in session sends its bearer access token. Otherwise the device's language
            // code, such as "en", is sent as Accept-Language.
            if (sessionCache.isSessionAuthenticated()) {
                request = new Request.Builder()
                        .addHeader("Authorization", "Bearer " + sessionCache.getSession().getAccessToken())
                        .addHeader("Content-Type", "application/json")
                        .url(UrlUtil.onServer("https://api.service.example/api/channels?search=" + query))
                        .build();
            } else {
                request = new Request.Builder()
                        .addHeader("Content-Type", "application/json")
                        .addHeader("Accept-Language", Locale.getDefault().getLanguage())
                        .url(UrlUtil.onServer("https://api.service.example/api/channels?search=" + query))
                        .build();
            }

            final Call call = httpClient.newCall(request);
            final SearchRunnable runnable = this;
            // The event carries the encoded query, for example "cafe+bar", not the text as typed.
            final String searchedQuery = query;
            // The call is registered before the thread starts, so an onPause that comes in between
            // can still cancel it.
            calls.add(call);

            searchThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // execute blocks until the response arrives, which is why the call runs on
                        // its own thread.
                        com.squareup.okhttp.Response response = call.execute();

                        // Results are dropped when the search was cancelled meanwhile
                        if (!Thread.interrupted()) {
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                // The body is parsed as a JSON array of Channel objects.
                                List<Channel> searchList = gson.fromJson(response.body().string(),
                                    new TypeToken<List<Channel>>() {}.getType());
                                eventBus.post(new SearchSuccessfulEvent(searchList, searchedQuery));
                            } else {
                                eventBus.post(new SearchFailedEvent());
                            }
                        }
                        // The body is closed and the call is unregistered whether or not the
                        // result was posted.
                        response.body().close();
                        calls.remove(call);
                    } catch (IOException error) {
                        // A cancelled or failed call posts a failure, so searchInProgress is
                        // cleared.
                        Log.d("TAG", "Network Exception");
                        eventBus.post(new SearchFailedEvent());
                        calls.remove(call);
                    }
                }
            });
            searchThread.start();
        }

        public final void setQuery(String query) {
            this.query = query;
        }

        public final void cancel() {
            if (searchThread != null) {
                // An interrupt only sets the flag checked after execute returns. It does not stop
                // the blocking call, which onPause cancels separately through calls.
                searchThread.interrupt();
            }
        }
    }

    // ************************************************ HELPERS ************************************************ //

    private void stopRefreshing() {
        // The items are cleared only when a refresh was showing. A list that is not refreshing
        // keeps its content.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            channelRecyclerView.clearItems();
        }
    }

}
