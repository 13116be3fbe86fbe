/*
 * Shows the user's connections in a vertical list backed by ConnectionsRecyclerAdapter. setup must
 * be called first, since it builds the items list, the layout manager, the injected services and
 * the adapter that every other method uses. loadMore fetches the full user list from
 * UserApiService, sorts it and appends it to items. It then posts empty or not-empty events on
 * GCEventBus so the screen can switch its empty state. initialize shows emptyView while a request
 * runs, and hideLoading hides it again.
 */
package com.ixvelix.socialexchange.ui.recyclerviews;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.users.User;
import com.ixvelix.socialexchange.otto.emptystates.ConnectionsEmptyEvent;
import com.ixvelix.socialexchange.otto.emptystates.ConnectionsNotEmptyEvent;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ConnectionsRecyclerView extends BaseRecyclerView {

    @Inject UserApiService userApiService;
    @Inject GCEventBus eventBus;

    private ConnectionsRecyclerAdapter adapter;

    public ConnectionsRecyclerView(Context context) {
        super(context);
    }

    public ConnectionsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConnectionsRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setup(boolean hasLeadingItem, View emptyView, SwipeRefreshLayout swipeRefresh, Callback callback) {
        this.hasLeadingItem = hasLeadingItem;
        this.emptyView = emptyView;
        this.swipeRefresh = swipeRefresh;
        setCallback(callback);
        items = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);
        // Injection happens here rather than in the constructors, so userApiService and eventBus
        // stay null until setup runs.
        Injector.inject(this);
        // The same items list that loadMore appends to is handed to the adapter, with a page size
        // of 10 and hasLeadingItem passed as the footer flag.
        adapter = new ConnectionsRecyclerAdapter(getContext(), items, 10, this.hasLeadingItem);
        setAdapter(adapter);
    }

    @Override
    public final void loadMore() {
        // A request is made only when the swipe layout is refreshing or nothing is loaded yet.
        // Otherwise the call does nothing.
        if (swipeRefresh.isRefreshing() || items.size() == 0) {
            if (!refreshing) {
                initialize();
            }
            loading = true;
            userApiService.getUserList(new retrofit.Callback<List<User>>() {
                @Override
                public void success(List<User> users, Response response) {
                    // On a refresh the old rows are cleared only after a successful response, so a
                    // failed refresh keeps the previous list on screen.
                    if (refreshing) {
                        setRefreshing(false);
                        clearItems();
                    }
                    if (users.size() != 0) {
                        // Users are ordered by User.compareTo before being appended, so each batch
                        // arrives in that order.
                        Collections.sort(users, new Comparator<User>() {
                            @Override
                            public int compare(User user1, User user2) {
                                return user1.compareTo(user2);
                            }
                        });
                        items.addAll(users);
                        onItemsLoaded(users.size());
                        eventBus.post(new ConnectionsNotEmptyEvent());
                    } else if (items.size() == 0) {
                        eventBus.post(new ConnectionsEmptyEvent());
                    }
                    hideLoading();
                }
                @Override
                public void failure(RetrofitError error) {
                    // A failure with rows still present posts nothing, so the existing list stays
                    // visible.
                    if (items.size() == 0) {
                        eventBus.post(new ConnectionsEmptyEvent());
                    }
                    hideLoading();
                    // refreshing is reset on failure as well, so the spinner stops and the next
                    // loadMore can call initialize again.
                    if (refreshing) {
                        setRefreshing(false);
                    }
                }
            });
        }
    }

    @Override
    final int getItemTotal() {
        // Returns the last visible adapter position rather than a count, which is -1 when nothing
        // is laid out.
        return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
    }

    @Override
    final int getHeaderCount() {
        // Returns the first visible adapter position rather than a header count, which is -1 when
        // nothing is laid out.
        return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
    }

    public final void initialize() {
        emptyView.setVisibility(View.VISIBLE);
        adapter.setFooterVisible(false);
    }

    public final void hideLoading() {
        emptyView.setVisibility(View.INVISIBLE);
        adapter.setFooterVisible(false);
    }

    /**
     * Requires setup to have run, because emptyView must hold a connection_list_empty_text
     * TextView.
     */
    public final void showMessage(String message) {
        ((TextView) emptyView.findViewById(R.id.connection_list_empty_text)).setText(message);
    }

}
