/*
 * Binds the connections row's GCCheckBox and divider views to the view holder's fields, and reset
 * clears both references again.
 */
package com.ixvelix.socialexchange.ui.adapter;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.GCCheckBox;

public class ConnectionsNetworkAdapter$ConnectionsNetworkViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.adapter.ConnectionsNetworkAdapter.ConnectionsNetworkViewHolder target, Object source) {
      // findRequiredView fails if the layout lacks the id and names this field in its message. The
      // cast fails if the view is not a GCCheckBox.
      target.networkItem =
        (GCCheckBox) finder.findRequiredView(source, R.id.network_item_checkbox, "field 'networkItem'");
    target.divider =
        finder.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  public static void reset(com.ixvelix.socialexchange.ui.adapter.ConnectionsNetworkAdapter.ConnectionsNetworkViewHolder target) {
    target.networkItem = null;
    target.divider = null;
  }
}
