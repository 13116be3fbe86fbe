/*
 * Binds the notification fragment's list, swipe-refresh container, empty-state view and progress
 * bar by resource id, and nulls them in reset. inject fails with an error if any of the four ids
 * is missing from the inflated layout.
 */
package com.ixvelix.socialexchange.ui.notifications;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.EmptyStateLayout;

public class NotificationFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NotificationFragment target, Object source) {
    View view;
    // The quoted names appear only in the error text. Assignment uses the fragment's real field
    // names.
    view = finder.findRequiredView(source, R.id.notifications_recycler_view, "field 'mNotificationsRecyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.notifications_empty_state, "field 'mNotificationsEmptyState'");
    target.emptyStateLayout = (EmptyStateLayout) view;
    view = finder.findRequiredView(source, R.id.notification_progress_bar, "field 'mProgressBar'");
    target.progressBar = (ProgressBar) view;
  }

  /**
   * After reset the fragment must not touch these views until inject runs again.
   */
  public static void reset(NotificationFragment target) {
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.emptyStateLayout = null;
    target.progressBar = null;
  }
}
