/*
 * Binds the fragment's pager view from an inflated layout. inject looks up the required view by id
 * and casts it into the viewPager field, and reset clears that field so the fragment no longer
 * holds the view.
 */
package com.ixvelix.socialexchange.ui.search_all;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.customviews.DeactivatablePagingViewPager;

public class SearchAllFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.search_all.SearchAllFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_all_view_pager, "field 'viewPager'");
    target.viewPager = (DeactivatablePagingViewPager)view;
  }

  public static void reset(com.ixvelix.socialexchange.ui.search_all.SearchAllFragment target) {
    target.viewPager = null;
  }
}
