/*
 * Adapter for a list of users that can be picked to share a channel with. It supports text search
 * through an Android Filter. Its selection map is owned by ChannelShareRecyclerView, which fills
 * it and marks users, and the adapter reads it when binding each row. setUsers stores incoming
 * users in pendingUsers and starts a filter. performFiltering runs on the Filter's worker thread
 * and builds the result from a snapshot of the items plus pendingUsers. publishResults then runs
 * on the UI thread: it rewrites items, posts the connections empty or not-empty event and redraws.
 */
package com.ixvelix.socialexchange.ui.recyclerviews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.users.User;
import com.ixvelix.socialexchange.otto.emptystates.ConnectionsEmptyEvent;
import com.ixvelix.socialexchange.otto.emptystates.ConnectionsNotEmptyEvent;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.viewholders.channels.ChannelShareListItemViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class ChannelShareRecyclerAdapter extends BaseRecyclerAdapter implements Filterable {

    @Inject
    GCEventBus eventBus;

    /**
     * Holds the last query's matches; rebuilt on each filter with a non-empty query.
     */
    private ArrayList<User> filteredUsers;
    /**
     * Snapshot of the unfiltered list. It is null whenever no query is active and is taken again
     * on the next filter.
     */
    private ArrayList<User> allUsers;
    /**
     * The same map the view fills, so the selections the view records appear here.
     */
    private HashMap<User, Boolean> selectedUsers;
    /**
     * Written by setUsers on the calling thread and read by performFiltering on the worker thread,
     * so every access locks on the list itself.
     */
    private ArrayList<User> pendingUsers;

    public ChannelShareRecyclerAdapter(Context context, ArrayList items, Integer headerSize, boolean hasFooter, HashMap<User, Boolean> selectedUsers) {
        super(context, items, headerSize, hasFooter);
        Injector.inject(this);
        this.selectedUsers = selectedUsers;
        pendingUsers = new ArrayList<User>();
    }

    @Override
    final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.gc_listitem_channelshare, parent, false); // create a new view
        return new ChannelShareListItemViewHolder(context, view);
    }

    @Override
    final void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        User listItem = (User) items.get(position); // get the listItem for this position
        // Unboxing needs an entry for every listed user; the view's load callback adds each user
        // as false.
        boolean selected = selectedUsers.get(listItem);
        ((ChannelShareListItemViewHolder) holder).bind(context, listItem, position, selected); // bind the listItem to the ViewHolder
    }

    public final void setUsers(List<User> users, String filter) {
        synchronized (pendingUsers) {
            pendingUsers.clear();
            pendingUsers.addAll(users);
        }
        // Filtering is asynchronous, so items change only later, in publishResults.
        getFilter().filter(filter);
    }

    @Override
    public Filter getFilter() {
        final ChannelShareRecyclerAdapter adapter = this;
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();

                // allUsers is copied from items the first time a filter runs after the query was
                // last cleared. Users loaded while a query stands appear only through pendingUsers.
                if (adapter.allUsers == null) {
                    adapter.allUsers = new ArrayList<User>();
                    adapter.allUsers.addAll(adapter.items);
                }

                // The match against the snapshot keeps the snapshot's order, and pending users
                // that are not already present are added after the matches. Example: snapshot [A,
                // B], query matching A, pending [A, C] gives [A, C].
                if (constraint != null && constraint.length() != 0) {
                    adapter.filteredUsers = new ArrayList<User>();

                    for (User user : adapter.allUsers) {
                        if (user.matchesFilter(constraint.toString()))
                            adapter.filteredUsers.add(user);
                    }

                    synchronized (adapter.pendingUsers) {
                        if (adapter.pendingUsers.size() > 0) {
                            for (User user : adapter.pendingUsers) {
                                if (!adapter.filteredUsers.contains(user)) {
                                    adapter.filteredUsers.add(user);
                                }
                            }
                        }
                    }

                    results.values = adapter.filteredUsers;
                    results.count = adapter.filteredUsers.size();
                } else {
                    // An empty query restores the full snapshot and discards pending users.
                    results.values = adapter.allUsers;
                    results.count = adapter.allUsers.size();
                    synchronized (adapter.pendingUsers) {
                        adapter.pendingUsers.clear();
                    }
                }

                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {

                // Mutates the items list in place instead of assigning a new list.
                adapter.items.clear();
                if (results.values != null) {
                    adapter.items.addAll((ArrayList<User>) results.values);
                } else {
                    adapter.items.addAll(adapter.allUsers);
                }
                if (contraint == null || contraint.length() == 0) {
                    // Once the full list is back, the next filter takes a fresh snapshot.
                    adapter.allUsers = null;
                }

                // Listeners learn the empty state of the list as it is shown, which after a query
                // means its matches.
                if (adapter.items.isEmpty()) {
                    adapter.eventBus.post(new ConnectionsEmptyEvent());
                } else {
                    adapter.eventBus.post(new ConnectionsNotEmptyEvent());
                }

                adapter.notifyDataSetChanged();
            }
        };
    }
}
