package com.ixvelix.socialexchange.ui.viewholders.categories;

import android.widget.TextView;

import butterknife.ButterKnife;

public class CategoryViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CategoryViewHolder target, Object source) {
    // The cast throws ClassCastException if that view is not a TextView.
    target.name = (TextView) finder.findRequiredView(source, 2131559176, "field 'name'");
  }

  public static void reset(CategoryViewHolder target) {
    // Drops the reference so the holder no longer keeps the view.
    target.name = null;
  }
}
