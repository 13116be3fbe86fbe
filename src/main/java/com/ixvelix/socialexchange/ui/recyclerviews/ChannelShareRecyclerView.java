/*
 * Shows the users a channel can be shared with, with the selections kept in a map that the adapter
 * reads. configure builds everything: the layout manager, injection, the adapter over the shared
 * items list and selection map, and the Retrofit callback. Nothing is paged: loadMore requests the
 * full user list only while a swipe refresh runs or the list is empty. The callback sorts each
 * result, appends it, marks every user unselected and posts the connections events. markSelected
 * records a selection and redraws.
 */
package com.ixvelix.socialexchange.ui.recyclerviews;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.users.User;
import com.ixvelix.socialexchange.otto.emptystates.ConnectionsEmptyEvent;
import com.ixvelix.socialexchange.otto.emptystates.ConnectionsNotEmptyEvent;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChannelShareRecyclerView extends BaseRecyclerView<User> {

    /**
     * Keyed by User, so lookups depend on User's equals and hashCode.
     */
    HashMap<User, Boolean> selectedUsers;

    @Inject
    GCEventBus eventBus;

    @Inject
    UserApiService userApiService;

    private ChannelShareRecyclerAdapter adapter;


    public ChannelShareRecyclerView(Context context) {
        super(context);
    }

    public ChannelShareRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelShareRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * headerSize is not set here, so the adapter gets whatever value the field already holds, and
     * hasLeadingItem ends up true and is passed as the adapter's footer flag.
     */
    public final void configure(boolean hasFooter, SwipeRefreshLayout swipeRefreshLayout, Callback callback) {
        this.hasLeadingItem = false;
        this.swipeRefresh = swipeRefreshLayout;

        this.hasLeadingItem = true;
        setCallback(callback);

        this.items = new ArrayList<User>();
        this.selectedUsers = new HashMap<User, Boolean>();

        layoutManager = new LinearLayoutManager(getContext());
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);

        Injector.inject(this);
        adapter = new ChannelShareRecyclerAdapter(getContext(), items, headerSize, hasLeadingItem, selectedUsers);
        setAdapter(adapter);

        // Must exist before loadMore runs, since loadMore passes it without a null check.
        callback3 = new retrofit.Callback<List<User>>() {
            @Override
            public void success(List<User> responseUsers, Response response) {

                if (ChannelShareRecyclerView.this.refreshing) {
                    ChannelShareRecyclerView.this.clearItems(); // clear item on swipe
                    ChannelShareRecyclerView.this.setRefreshing(false);
                }
                if (responseUsers.size() != 0) {
                    // Sorting the result before appending keeps each load in User.compareTo order.
                    Collections.sort(responseUsers, new Comparator<User>() {
                        @Override
                        public int compare(User s1, User s2) {
                            return s1.compareTo(s2);
                        } // Ascending
                    });

                    ChannelShareRecyclerView.this.items.addAll(responseUsers);
                    // put overwrites existing keys, so a refresh that returns a selected user
                    // unmarks them again.
                    for (User user : responseUsers) {
                        ChannelShareRecyclerView.this.selectedUsers.put(user, Boolean.valueOf(false));
                    }

                    ChannelShareRecyclerView.this.onItemsLoaded(responseUsers.size());
                    ChannelShareRecyclerView.this.eventBus.post(new ConnectionsNotEmptyEvent());
                } else if (ChannelShareRecyclerView.this.items.size() == 0) {
                    ChannelShareRecyclerView.this.eventBus.post(new ConnectionsEmptyEvent());
                }

                ChannelShareRecyclerView.this.hideLoading();
            }

            @Override
            public void failure(RetrofitError error) {
                // A failure posts the empty event only when no users are listed; on a refresh it
                // also stops the spinner.
                if (ChannelShareRecyclerView.this.items.size() == 0) {
                    ChannelShareRecyclerView.this.eventBus.post(new ConnectionsEmptyEvent());
                }
                ChannelShareRecyclerView.this.hideLoading();
                if (ChannelShareRecyclerView.this.refreshing) {
                    ChannelShareRecyclerView.this.setRefreshing(false);
                }
            }
        };
    }

    private retrofit.Callback<List<User>> callback3;

    @Override
    public final void loadMore() {
        // With 20 users listed and no refresh running, scrolling to the end sends no request;
        // swipeRefresh must already be set by configure.
        if (this.swipeRefresh.isRefreshing() || items.size() == 0) {
            // During a refresh the spinner already shows progress, so the footer is shown only for
            // the first load.
            if (!this.refreshing) {
                initialize();
            }
            userApiService.getUserList(callback3);
        }
    }

    @Override
    final int getItemTotal() {
        return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
    }

    @Override
    final int getHeaderCount() {
        return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
    }


    public final void initialize() {
        adapter.setFooterVisible(true);
    }

    public final void hideLoading() {
        adapter.setFooterVisible(false);
    }

    /**
     * Redraws the whole list because the adapter looks rows up by user, not by position.
     */
    public final void markSelected(User selectedUser) {
        selectedUsers.put(selectedUser, true);
        adapter.notifyDataSetChanged();
    }
}
