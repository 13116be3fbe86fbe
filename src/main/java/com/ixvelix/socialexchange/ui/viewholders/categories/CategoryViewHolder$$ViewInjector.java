/*
 * Fills CategoryViewHolder.name with the TextView whose id is category_name inside source, failing
 * if no such view exists; reset sets the field back to null.
 */
package com.ixvelix.socialexchange.ui.viewholders.categories;

import com.ixvelix.socialexchange.R;

import android.widget.TextView;

import butterknife.ButterKnife;

public class CategoryViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CategoryViewHolder target, Object source) {
    target.name = (TextView) finder.findRequiredView(source, R.id.category_name, "field 'name'");
  }

  public static void reset(CategoryViewHolder target) {
    target.name = null;
  }
}
