/*
 * Binds the fragment's four layout views to its fields and clears them again. inject() looks up
 * each id in source through the Finder, casts the view to the field's declared type and assigns
 * it. The quoted text names the field in the error that findRequiredView raises when an id is
 * missing. reset() sets the same four fields back to null.
 */
package com.ixvelix.socialexchange.ui.connections;

import com.ixvelix.socialexchange.R;

import android.view.View;

import butterknife.ButterKnife;

public class ConnectionsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.connections.ConnectionsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_connections_root_layout, "field 'rootView'");
    // If the id is bound to a view of another type, the cast throws ClassCastException.
    target.rootView = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.swipeLayout_connections_fragment, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.connectionsRecyclerView, "field 'mConnectionsRecyclerView'");
    target.connectionsRecyclerView = (com.ixvelix.socialexchange.ui.recyclerviews.ConnectionsRecyclerView) view;
    view = finder.findRequiredView(source, R.id.connections_empty_state_layout, "field 'mConnectionsEmptyState'");
    target.connectionsEmptyState = (com.ixvelix.socialexchange.ui.widgets.EmptyStateLayout) view;
  }

  public static void reset(com.ixvelix.socialexchange.ui.connections.ConnectionsFragment target) {
    // Afterwards the fragment can no longer use these views until inject() runs again.
    target.rootView = null;
    target.swipeRefreshLayout = null;
    target.connectionsRecyclerView = null;
    target.connectionsEmptyState = null;
  }
}
