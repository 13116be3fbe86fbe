/*
 * Finds the privacy row's GCCheckBox by its layout id and stores it on the view holder, failing if
 * the row lacks it or it has another type. reset clears the reference.
 */
package com.ixvelix.socialexchange.ui.adapter;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.GCCheckBox;

public class NetworkAdapter$PrivacyViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.adapter.NetworkAdapter.PrivacyViewHolder target, Object source) {
      target.privacyItemGCCheckBox =
        (GCCheckBox) finder.findRequiredView(source, R.id.privacy_item_checkbox, "field 'privacyItemGCCheckBox'");
  }

  public static void reset(com.ixvelix.socialexchange.ui.adapter.NetworkAdapter.PrivacyViewHolder target) {
    target.privacyItemGCCheckBox = null;
  }
}
