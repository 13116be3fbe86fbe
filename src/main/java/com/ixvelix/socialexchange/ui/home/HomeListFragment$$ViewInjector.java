package com.ixvelix.socialexchange.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.recyclerviews.PostRecyclerView;
import com.ixvelix.socialexchange.ui.widgets.EmptyStateLayout;

/**
 * Used for every HomeListFragment subclass, since none has an injector of its own. The empty state
 * is optional: the trending layout has none.
 */
public class HomeListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeListFragment target, Object source) {
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    target.postRecyclerView = (PostRecyclerView) finder.findRequiredView(source, R.id.post_recyclerview, "field 'postRecyclerView'");
    target.emptyStateLayout = (EmptyStateLayout) finder.findOptionalView(source, R.id.home_list_empty_state);
  }

  public static void reset(HomeListFragment target) {
    target.swipeRefreshLayout = null;
    target.postRecyclerView = null;
    target.emptyStateLayout = null;
  }
}
