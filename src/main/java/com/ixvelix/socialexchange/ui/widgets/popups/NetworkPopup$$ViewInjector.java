/*
 * Binds the network list of the network selection popup and wires its OK and Cancel buttons. OK
 * calls submitSelection, which may leave the popup open, while Cancel dismisses it without calling
 * back.
 */
package com.ixvelix.socialexchange.ui.widgets.popups;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

public class NetworkPopup$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.widgets.popups.NetworkPopup target, Object source) {
    target.networkList = (RecyclerView) finder.findRequiredView(source, R.id.selectNetworkPopup_networks_RC, "field 'mNetworkRC'");
    View view;
    // Both button lookups fail with their quoted description if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.dialog_select_nerwork_ok, "method 'onOkClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(View p0) {
          target.submitSelection();
        }
      });
    view = finder.findRequiredView(source, R.id.dialog_select_network_cancel, "method 'onCancelClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(View p0) {
          target.dismiss();
        }
      });
  }

  /**
   * Only the list reference is cleared; the button listeners stay attached.
   */
  public static void reset(com.ixvelix.socialexchange.ui.widgets.popups.NetworkPopup target) {
    target.networkList = null;
  }
}
