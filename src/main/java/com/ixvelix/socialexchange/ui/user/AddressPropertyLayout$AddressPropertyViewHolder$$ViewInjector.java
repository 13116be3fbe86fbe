/*
 * Binds the edit button and the address LinearLayout found in a source view into an
 * AddressPropertyViewHolder's fields; reset sets both fields back to null.
 */
package com.ixvelix.socialexchange.ui.user;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton;

public class AddressPropertyLayout$AddressPropertyViewHolder$$ViewInjector  {
  public static void inject(final ButterKnife.Finder finder, final AddressPropertyLayout.AddressPropertyViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editAddressButton, "field 'editAddressButton'");
    // Each cast throws ClassCastException if the layout holds another view type under the id.
    target.editButton = (FontAwesomeButton) view;
    view = finder.findRequiredView(source, R.id.addressWrapperLL, "field 'addressWrapperLL'");
    target.addressWrapper = (LinearLayout) view;
  }
  public static void reset(AddressPropertyLayout.AddressPropertyViewHolder target) {
    target.editButton = null;
    target.addressWrapper = null;
  }
}
