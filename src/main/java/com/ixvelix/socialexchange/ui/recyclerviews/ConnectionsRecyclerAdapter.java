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
import com.ixvelix.socialexchange.ui.viewholders.user.ConnectionViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Connections list that can be filtered by a text query. Users marked as pending are appended to
 * every non-empty query result, whether or not they match.
 */
public class ConnectionsRecyclerAdapter extends BaseRecyclerAdapter implements Filterable {

    @Inject GCEventBus eventBus;

    /**
     * allUsers is a snapshot of items taken on the first filter pass after the query was last
     * cleared. filteredUsers holds the latest matches. pendingUsers are added to non-empty query
     * results.
     */
    private ArrayList<User> allUsers, filteredUsers, pendingUsers;

    public ConnectionsRecyclerAdapter(Context context, ArrayList users, Integer pageSize, boolean hasFooter) {
        super(context, users, pageSize, hasFooter);
        Injector.inject(this);
        pendingUsers = new ArrayList<>();
    }

    @Override
    final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.connection_user_list_row, parent, false);
        return new ConnectionViewHolder(view);
    }

    @Override
    final void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        User user = (User) items.get(position);
        ((ConnectionViewHolder) holder).bindUser(context, user);
    }

    /**
     * Replaces the pending set, then reruns the filter so the new pending users show at once. A
     * null or empty query clears the pending set again.
     */
    public final void setPendingUsers(List<User> users, String filterQuery) {
        synchronized (pendingUsers) {
            pendingUsers.clear();
            pendingUsers.addAll(users);
        }
        getFilter().filter(filterQuery);
    }

    @Override
    public Filter getFilter() {

        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // The snapshot is taken once until the query is cleared. Later filters match against
                // this same list, not against the current items.
                if (allUsers == null) {
                    allUsers = new ArrayList<>();
                    allUsers.addAll(items);
                }
                if (constraint != null && constraint.length() != 0) {
                    filteredUsers = new ArrayList<>();
                    for (User thisUser : allUsers) {
                        if (thisUser.matchesFilter(constraint.toString())) {
                            filteredUsers.add(thisUser);
                        }
                    }
                    // Pending users go after the matches and are skipped when contains, which uses
                    // equals, already finds them.
                    synchronized (pendingUsers) {
                        if (pendingUsers.size() > 0) {
                            for (User thisUser : pendingUsers) {
                                if (!filteredUsers.contains(thisUser)) {
                                    filteredUsers.add(thisUser);
                                }
                            }
                        }
                    }
                    filterResults.values = filteredUsers;
                    filterResults.count = filteredUsers.size();
                } else {
                    // The snapshot goes to publishResults to restore. The pending set is dropped,
                    // so those users are not appended to the next query.
                    filterResults.values = allUsers;
                    filterResults.count = allUsers.size();
                    synchronized (pendingUsers) {
                        pendingUsers.clear();
                    }
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                items.clear();
                if (results.values != null) {
                    items.addAll((ArrayList<User>) results.values);
                } else {
                    items.addAll(allUsers);
                }
                if (constraint == null || constraint.length() == 0) {
                    // Once the full list is back, the next filter takes a fresh snapshot, so users
                    // loaded or removed since are kept.
                    allUsers = null;
                }
                // One of the two events is posted after every filter. For example, a query that
                // matches nobody with no pending users posts ConnectionsEmptyEvent.
                if (items.isEmpty()) {
                    eventBus.post(new ConnectionsEmptyEvent());
                } else {
                    eventBus.post(new ConnectionsNotEmptyEvent());
                }
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Returns the adapter's own items list. After a filter it holds only the visible subset.
     */
    public final ArrayList<User> getUsers() {
        return items;
    }

}
