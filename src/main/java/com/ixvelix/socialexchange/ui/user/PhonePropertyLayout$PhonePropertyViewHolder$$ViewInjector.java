/*
 * Binds the edit button and the phone LinearLayout found in a source view into a
 * PhonePropertyViewHolder's fields; reset sets both fields back to null.
 */
package com.ixvelix.socialexchange.ui.user;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton;

public class PhonePropertyLayout$PhonePropertyViewHolder$$ViewInjector  {
  public static void inject(final ButterKnife.Finder finder, final PhonePropertyLayout.PhonePropertyViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editPhoneButton, "field 'editPhoneButton'");
    // Each cast throws ClassCastException if the layout holds another view type under the id.
    target.editButton = (FontAwesomeButton) view;
    view = finder.findRequiredView(source, R.id.phoneWrapperLL, "field 'phoneWrapperLL'");
    target.phoneWrapper = (LinearLayout) view;
  }
  public static void reset(PhonePropertyLayout.PhonePropertyViewHolder target) {
    target.editButton = null;
    target.phoneWrapper = null;
  }
}
