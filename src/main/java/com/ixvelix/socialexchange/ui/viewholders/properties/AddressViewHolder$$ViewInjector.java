/*
 * Binds the two address-line TextViews of an AddressViewHolder: inject looks each one up under
 * source by resource ID and casts it, and reset sets both fields back to null.
 */
package com.ixvelix.socialexchange.ui.viewholders.properties;

import com.ixvelix.socialexchange.R;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AddressViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.viewholders.properties.AddressViewHolder target, Object source) {
    View view;
    // The quoted description names the field in the error findRequiredView raises when the ID is
    // absent.
    view = finder.findRequiredView(source, R.id.address_line_1, "field 'addressLine1'");
    target.addressLine1 = (TextView) view;
    
    view = finder.findRequiredView(source, R.id.address_line_2, "field 'addressline2'");
    target.addressline2 = (TextView) view;
  }

  public static void reset(com.ixvelix.socialexchange.ui.viewholders.properties.AddressViewHolder target) {
    target.addressLine1 = null;
    target.addressline2 = null;
  }
}
