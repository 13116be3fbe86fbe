/*
 * Looks up the navigation row's active indicator and menu text view as required views, which fails
 * if either id is missing; nothing is stored, so reset has nothing to clear.
 */
package com.ixvelix.socialexchange.ui.viewholders.navigation;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

public class NavigationItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, NavigationItemViewHolder target, Object source) {
    finder.findRequiredView(source, R.id.activeView, "field 'activeView'");
    finder.findRequiredView(source, R.id.menu_item_text_view, "field 'textView'");
  }

  public static void reset(NavigationItemViewHolder target) {
  }
}
