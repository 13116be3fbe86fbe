/*
 * Shows the current user's connections in a recycler list with pull-to-refresh, an empty-state
 * view, a popup for changing a connection's network, and a delayed server search. It talks to the
 * rest of the app through the Otto event bus, registered in onStart and unregistered in onDestroy.
 * Each SearchConnectionsEvent filters the list locally and, after a 1200 ms pause, runs
 * SearchRunnable. That runnable sends an authorized OkHttp request on its own thread and posts a
 * success or failure event, which the handlers here accept only while searchInProgress is set.
 * onPause cancels pending calls and any scheduled search, and the popup's callbacks send network
 * changes through UserApiService.
 */
package com.ixvelix.socialexchange.ui.connections;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.auth.VerificationLevelCache;
import com.ixvelix.socialexchange.model.networks.Network;
import com.ixvelix.socialexchange.model.request.NetworkInvitationRequest;
import com.ixvelix.socialexchange.model.request.UpdateConnectionNetworkRequest;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.model.users.User;
import com.ixvelix.socialexchange.otto.connections.ConnectionNetworkChangeEvent;
import com.ixvelix.socialexchange.otto.connections.SearchConnectionsEvent;
import com.ixvelix.socialexchange.otto.connections.SearchFailedEvent;
import com.ixvelix.socialexchange.otto.connections.SearchSuccessfulEvent;
import com.ixvelix.socialexchange.otto.emptystates.ConnectionsEmptyEvent;
import com.ixvelix.socialexchange.otto.emptystates.ConnectionsNotEmptyEvent;
import com.ixvelix.socialexchange.otto.networks.Http500Event;
import com.ixvelix.socialexchange.otto.networks.NoConnectivityEvent;
import com.ixvelix.socialexchange.otto.networks.ReEstablishedConnectionEvent;
import com.ixvelix.socialexchange.otto.networks.TimeoutEvent;
import com.ixvelix.socialexchange.otto.search.SearchBoxClosedEvent;
import com.ixvelix.socialexchange.otto.user.DisplayUserNetworkEvent;
import com.ixvelix.socialexchange.ui.InvitationActivity;
import com.ixvelix.socialexchange.ui.MainActivity;
import com.ixvelix.socialexchange.ui.base.BaseFragment;
import com.ixvelix.socialexchange.ui.recyclerviews.ConnectionsRecyclerAdapter;
import com.ixvelix.socialexchange.ui.recyclerviews.ConnectionsRecyclerView;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.widgets.EmptyStateLayout;
import com.ixvelix.socialexchange.ui.widgets.popups.NetworkPopup;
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

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ConnectionsFragment extends BaseFragment implements NetworkPopup.Callback {

    /**
     * fromSearchAll is compared against this constant, so the first branch in onCreateView runs
     * only when the fragment was not opened from the search-all screen.
     */
    private static final boolean FROM_SEARCH_ALL = true;
    /**
     * newInstance writes the same key as a string literal, so the two strings must stay equal.
     */
    private static final String FROM_SEARCH_ALL_BUNDLE_KEY = "from_search_all";

    /**
     * These fields are package-private so the inject adapter can assign them during
     * Injector.inject in onCreate.
     */
    @Inject UserApiService userApiService;
    @Inject CurrentUserWrapper currentUserWrapper;
    @Inject GCEventBus eventBus;
    @Inject SessionCache sessionCache;
    @Inject VerificationLevelCache verificationLevelCache;

    /**
     * These view fields are null until ButterKnife.inject runs in onCreateView.
     */
    @InjectView(R.id.fragment_connections_root_layout) RelativeLayout rootView;
    @InjectView(R.id.swipeLayout_connections_fragment) SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.connectionsRecyclerView) ConnectionsRecyclerView connectionsRecyclerView;
    @InjectView(R.id.connections_empty_state_layout) EmptyStateLayout connectionsEmptyState;

    private MainActivity mainActivity;
    /**
     * Holds the current user's network list; the popup and the empty-state checks refill it when
     * it is empty.
     */
    private List<Network> networks;
    ProgressDialog progressDialog;
    PopupWindow popupWindow;

    /**
     * The handler is created on the main thread and holds the delayed SearchRunnable;
     * removeCallbacks on it drops a search that has not yet started.
     */
    Handler handler;
    SearchRunnable searchRunnable;
    private OkHttpClient httpClient;

    /**
     * Set when a server search starts and cleared on its result or in onPause; the search and
     * empty-state handlers use it to ignore events that do not belong to this screen's search.
     */
    private boolean searchInProgress = false;
    private boolean fromSearchAll = false;
    /**
     * Search threads add and remove calls while onPause iterates over them, so the list is
     * synchronized.
     */
    List<Call> pendingCalls;
    /**
     * setUserVisibleHint reads this flag to choose between enabling and disabling toolbar
     * scrolling.
     */
    private boolean emptyStateShown;

    public ConnectionsFragment() {

    }

    public static ConnectionsFragment newInstance(boolean fromSearchAll) {
        ConnectionsFragment connectionsFragment = new ConnectionsFragment();
        Bundle args = new Bundle();
        args.putBoolean("from_search_all", fromSearchAll);
        connectionsFragment.setArguments(args);
        return connectionsFragment;
    }

//region: Life Cycle

    @Override
    public void onCreate(Bundle savedInstanceBundle){
        super.onCreate(savedInstanceBundle);
        Injector.inject(this);

        // mainActivity is already set here because onAttach runs before onCreate.
        popupWindow = new PopupWindow(mainActivity);
        // A touch outside the popup dismisses it and returns true, so that touch is not passed on.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_network_spinner_holo_light));
        handler = new Handler();
        // The query is supplied later through setQuery, before the runnable is posted.
        searchRunnable = new SearchRunnable(null);
        pendingCalls = Collections.synchronizedList(new ArrayList<>());
        httpClient = new OkHttpClient();
        networks = currentUserWrapper.getNetworkWrapper().getNetworkList();
        setHasOptionsMenu(true);
        // The fragment must be created through newInstance; otherwise getArguments() returns null
        // and this line throws.
        fromSearchAll = getArguments().getBoolean(FROM_SEARCH_ALL_BUNDLE_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.gc_fragment_connections, container, false);
        // The view fields are bound here and are used throughout the rest of this method.
        ButterKnife.inject(this, view);
        ListView listView = new ListView(mainActivity);
        popupWindow.setContentView(listView);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.loading_dialog_message));

        // The root is passed only so the header's layout parameters can be resolved; the header is
        // attached to rootView later, centered by the rule set below.
        View headerView = LayoutInflater.from(mainActivity).inflate(R.layout.spinner_layout, ((ViewGroup) view), false);
        RelativeLayout.LayoutParams headerLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        headerView.setLayoutParams(headerLp);

        connectionsRecyclerView.setup(true, headerView, swipeRefreshLayout, mainActivity);
        // The refresh indicator's start offset is 0 dp and its end offset is 72 dp, both converted
        // to pixels.
        swipeRefreshLayout.setProgressViewOffset(false, /*start*/ (int) ViewUtil.dpToPx(getActivity().getApplicationContext(), 0), (int) ViewUtil.dpToPx(getActivity().getApplicationContext(), 72));
        swipeRefreshLayout.setOnRefreshListener(() -> connectionsRecyclerView.refresh());
        MainActivity.styleSwipeRefresh(swipeRefreshLayout);
        rootView.addView(headerView);
        connectionsEmptyState.setVisibility(View.GONE);


        // Outside search-all, the empty state gets a 10 dp top pad, no bottom pad and match-parent
        // params; within search-all, it keeps its params and gets a 112 dp bottom pad.
        if (fromSearchAll != FROM_SEARCH_ALL) {
            if (connectionsEmptyState != null) {
                connectionsEmptyState.setPadding(0, (int) ViewUtil.dpToPx(getContext(), 10), 0, (int) ViewUtil.dpToPx(getContext(), 0));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 0, 0, 0);
                connectionsEmptyState.setLayoutParams(params);
            }
        } else {
            if (connectionsEmptyState != null) {
                connectionsEmptyState.setPadding(0, (int) ViewUtil.dpToPx(getContext(), 10), 0, (int) ViewUtil.dpToPx(getContext(), 112));
            }
        }

        connectionsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down (for example dy = 15) disables pull-to-refresh at once, while
                // scrolling up or no movement (dy = -3 or 0) enables it again 800 ms later.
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

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because unregistering happens only in onDestroy, events that arrive while the fragment
        // is stopped still reach these handlers.
        eventBus.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is loaded only when it is empty, so returning to the fragment keeps the items
        // it already shows.
        if (connectionsRecyclerView.getItems().size() == 0) {
            connectionsRecyclerView.loadMore();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // cancel the pending search calls and the scheduled search off the main thread.
        httpClient.getDispatcher().getExecutorService().execute(new Runnable() {

            @Override
            public void run() {
                // Iterating a synchronized list needs the lock held by hand, since search threads
                // remove calls from it at the same time.
                synchronized (pendingCalls) {
                    for (int i = 0; i < pendingCalls.size(); i++) {
                        pendingCalls.get(i).cancel();
                    }
                }
                // Interrupting the search thread makes it skip posting a result even if its call
                // completes.
                searchRunnable.cancel();
                // This also removes a search that is still waiting out its 1200 ms delay.
                handler.removeCallbacks(searchRunnable);
            }
        });
        // With the flag cleared, results that still arrive after the pause are ignored by
        // searchSuccessful and searchFailed.
        searchInProgress = false;
        connectionsRecyclerView.hideLoading();
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_connections, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_invite_friends:
                startActivity(new Intent(getActivity(), InvitationActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible has an effect; the value passed to MainActivity is the same one
        // used by the empty-state handlers.
        if (isVisibleToUser && !emptyStateShown){
            if (getActivity() != null){
                ((MainActivity) getActivity()).enableToolbarScrolling(2);
            }
        }else if (  isVisibleToUser && emptyStateShown ){
            if (getActivity() != null){
                ((MainActivity) getActivity()).disableToolbarScrolling(2);
            }
        }
    }

    //endregion

    //region: Otto Events

    @Subscribe
    public void handleDisplayUserNetworksEvent(final DisplayUserNetworkEvent event) {
        final View view = event.getView();
        // Another ConnectionsFragment may be on the bus too: each answers its own rows' taps.
        if (connectionsRecyclerView.findContainingItemView(view) == null) {
            return;
        }
        final int userIndex = event.getUserIndex();
        final Network selected = event.getNetwork();
        // An empty list is reloaded from currentUserWrapper, in case the networks were not
        // available when onCreate ran.
        if (networks.isEmpty()) {
            networks = currentUserWrapper.getNetworkWrapper().getNetworkList();
        }
        // Passing this as the callback routes the popup's onNetworkSelected and onDisconnected
        // back to this fragment.
        NetworkPopup.newInstance(userIndex, selected, networks, this, true).show(getFragmentManager(), "networkPopup");

        // Each network's checked flag is cleared after the popup is handed the list.
        for (Network n : networks) {
            n.setChecked(false);
        }
    }

    @Subscribe
    public void searchFailed(SearchFailedEvent fail) {
        // The channel searches post the same events; only this screen's own search is answered.
        if (!searchInProgress) {
            return;
        }
        // On failure, swipe is enabled again, the list filter is reset with an empty string and
        // the stored query is dropped.
        searchInProgress = false;
        swipeRefreshLayout.setEnabled(true);
        connectionsRecyclerView.showMessage(getString(R.string.no_connections_match_your_search));
        connectionsRecyclerView.hideLoading();

        ((ConnectionsRecyclerAdapter) connectionsRecyclerView.getAdapter()).getFilter().filter("");
        searchRunnable.setQuery(null);
    }

    @Subscribe
    public void searchSuccessful(SearchSuccessfulEvent success) {
        if (!searchInProgress) {
            return;
        }
        // The returned users and the query go to the adapter, which shows them next to the local
        // results.
        searchInProgress = false;
        connectionsRecyclerView.hideLoading();
        ((ConnectionsRecyclerAdapter) connectionsRecyclerView.getAdapter()).setPendingUsers(success.getSearchList(), success.getQuery());
    }

    @Subscribe
    public void onSearchBoxCloseEvent(SearchBoxClosedEvent event) {
        // Closing the search box turns pull-to-refresh back on after a search turned it off.
        swipeRefreshLayout.setEnabled(true);
    }

    @Subscribe
    public void onSearchConnectionsEvent(SearchConnectionsEvent event) {
        // Each new text replaces any search still waiting, so typing "an" and then "ann" within
        // 1200 ms starts only the "ann" request. Empty text filters locally and schedules nothing;
        // null is ignored.
        if (event.getSearch() != null) {
            handler.removeCallbacks(searchRunnable);
            searchRunnable.setQuery(event.getSearch());
            ((ConnectionsRecyclerAdapter) connectionsRecyclerView.getAdapter()).getFilter().filter(event.getSearch());
            if (!event.getSearch().isEmpty()) {
                swipeRefreshLayout.setEnabled(false);
                handler.postDelayed(searchRunnable, 1200);
            }
        }
    }

    @Subscribe public void showEmptyState(ConnectionsEmptyEvent event){
        // During a server search an empty local list is expected, so the empty state is not shown.
        if (!searchInProgress) {
            if ( fromSearchAll && getUserVisibleHint() ) ((MainActivity) getActivity()).disableToolbarScrolling(2);
            connectionsEmptyState.setVisibility(View.VISIBLE);
            emptyStateShown = true;
        }
    }

    @Subscribe public void showNotEmptyState(ConnectionsNotEmptyEvent event){
        // Clearing the empty state also clears emptyStateShown, so setUserVisibleHint enables
        // toolbar scrolling again.
        if ( fromSearchAll && getUserVisibleHint() ) ((MainActivity) getActivity()).enableToolbarScrolling(2);
        connectionsEmptyState.setVisibility(View.GONE);
        emptyStateShown = false;
    }

    @Subscribe public void onTimeoutEvent(TimeoutEvent event){
        // Timeouts, lost connectivity and HTTP 500 errors all lead to the same empty state.
        showEmptyStateAndStopRefreshing();
    }

    @Subscribe public void onNoConnectivity(NoConnectivityEvent event){
        showEmptyStateAndStopRefreshing();
    }

    @Subscribe public void onHttp500Error(Http500Event event){
        showEmptyStateAndStopRefreshing();
    }

    @Subscribe
    public void onConnectionNetworkChanged(ConnectionNetworkChangeEvent event) {
        connectionsRecyclerView.refresh();
    }

    @Subscribe public void onReEstablishedConnection(ReEstablishedConnectionEvent event){
        // A reload happens only when no networks were loaded before the connection dropped.
        if (networks.isEmpty()){
            connectionsRecyclerView.refresh();
        }
    }

    //endregion

    //region: Network Popup Interface

    @Override
    public void onDisconnected(int position) {
        // position indexes the recycler's items; its row is one further down, below the header.
        // The user is captured before the request so the callback names the same person.
        User user = (User) connectionsRecyclerView.getItems().get(position);
        // On success, the item is removed from the list and its row is notified one position
        // lower, below the header; on failure, only a toast is shown.
        userApiService.deleteUserFromNetwork(user.getConnectedNetwork().getId(), user.getId(), new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                Toast.makeText(getActivity(), user.getDisplayName() + " Was removed from your " + user.getConnectedNetwork().getName() + " network.", Toast.LENGTH_SHORT).show();
                connectionsRecyclerView.getItems().remove(position);
                connectionsRecyclerView.getAdapter().notifyItemRemoved(position + 1);
                progressDialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("ConnectionsFragment", error.toString());
                Toast.makeText(getActivity(), user.getDisplayName() + " could not be removed from your " + user.getConnectedNetwork().getName() + " network.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onNetworkSelected(final int position, final Network network) {
        // Here position indexes the adapter's user list; its row is one further down, below the
        // header.
        final User user = ((ConnectionsRecyclerAdapter) connectionsRecyclerView.getAdapter()).getUsers().get(position);
        progressDialog.show();
        // A user with no connected network gets an invitation to the chosen network; any other
        // user is moved to it through an update request.
        if (user.getConnectedNetwork() == null) {
            List<NetworkInvitationRequest> requests = new ArrayList<>();
            NetworkInvitationRequest invite = new NetworkInvitationRequest(1, network.getId());
            requests.add(invite);
            userApiService.createUserNetworkInviatation(user.getId(), requests, new Callback<Object>() {
                @Override
                public void success(Object o, Response response) {
                    // Only a 201 status adds the user to the pending-requests list, refreshes the
                    // row and dismisses the dialog; any other success status leaves the dialog
                    // showing.
                    if (response.getStatus() == 201) {
                        currentUserWrapper.getCurrentUser().getUsersWithPendingConnectionRequests().add(user);
                        connectionsRecyclerView.getAdapter().notifyItemChanged(position + 1);
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    progressDialog.dismiss();
                }
            });
        } else {
            List<UpdateConnectionNetworkRequest> updateRequests = new ArrayList<>();
            updateRequests.add(new UpdateConnectionNetworkRequest(user.getId()));
            userApiService.updateUserNetwork(network.getId(), updateRequests, new Callback<Object>() {

                @Override
                public void success(Object o, Response response) {
                    // The new network is stored on the local user only after the server accepts
                    // the change.
                    user.setConnectedNetwork(network);
                    connectionsRecyclerView.getAdapter().notifyItemChanged(position + 1);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.d("ConnectionsFragment", error.toString());
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    progressDialog.dismiss();
                }
            });
        }
    }
    //endregion

    //region: Private/Helpers

    private void showEmptyStateAndStopRefreshing() {
        // Toolbar scrolling is disabled only when no networks are loaded, the screen came from
        // search-all and it is visible.
        if (networks.isEmpty() && fromSearchAll && getUserVisibleHint()) {
            ((MainActivity) getActivity()).disableToolbarScrolling(2);
        }
        connectionsEmptyState.setVisibility(View.VISIBLE);
        // While refreshing, the refresh spinner is stopped and the loaded items are cleared.
        if ( swipeRefreshLayout.isRefreshing() ) {
            swipeRefreshLayout.setRefreshing(false);
            connectionsRecyclerView.clearItems();
        }
    }

    //endregion

    class SearchRunnable implements Runnable {

        /**
         * run() replaces this with its URL-encoded form, so setQuery must supply new text before
         * the next run.
         */
        private String query;
        private Thread searchThread;

        SearchRunnable(String query) {
            this.query = query;
        }

        @Override
        public final void run() {
            // run() is called on the main thread by the handler; only the HTTP call moves to a new
            // thread.
            searchInProgress = true;
            connectionsRecyclerView.showMessage(getString(R.string.no_users_found));
            connectionsRecyclerView.initialize();

            try {
                // URLEncoder turns "ann lee" into "ann+lee"; a null query would throw here instead
                // of being encoded.
                query = URLEncoder.encode(query, "utf-8");
            } catch (UnsupportedEncodingException e) {
            }

            // The bearer token comes from the current session, so a search needs an active
            // session.
            final Request request = new Request.Builder().addHeader("Authorization", "Bearer " + sessionCache.getSession().getAccessToken()).addHeader("Content-Type", "application/json").url(UrlUtil.onServer("https://api.app.example/api/users/search?search=" + query)).build();
            final Call call = httpClient.newCall(request);
            // The call is listed before its thread starts, so onPause can cancel it even if it has
            // not yet run.
            pendingCalls.add(call);

            final SearchRunnable runnable = this;
            // call.execute() blocks, so it runs on its own thread and results reach the
            // main-thread handlers through the event bus.
            searchThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        com.squareup.okhttp.Response response = call.execute();
                        // Thread.interrupted() checks and clears the flag that cancel() sets; an
                        // interrupted thread posts no event.
                        if (!Thread.interrupted()) {
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                // The success event carries runnable.query, which by this point
                                // holds the encoded text.
                                eventBus.post(new SearchSuccessfulEvent((List<User>) gson.fromJson(response.body().string(), new TypeToken<List<User>>() {}.getType()), runnable.query));
                            } else {
                                eventBus.post(new SearchFailedEvent());
                            }
                        }
                        // The body is closed and the call removed whether or not an event was
                        // posted; if reading the body throws, the catch block removes the call
                        // instead.
                        response.body().close();
                        pendingCalls.remove(call);
                    } catch (IOException e) {
                        Log.d("TAG", "Network Exception");
                        pendingCalls.remove(call);
                        // A call cancelled by onPause posts nothing, as an interrupted one does.
                        if (!call.isCanceled()) {
                            eventBus.post(new SearchFailedEvent());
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
         * Only the most recent search thread is interrupted; before the first run searchThread is
         * null and nothing happens.
         */
        public final void cancel() {
            if (searchThread != null) searchThread.interrupt();
        }
    }
}
