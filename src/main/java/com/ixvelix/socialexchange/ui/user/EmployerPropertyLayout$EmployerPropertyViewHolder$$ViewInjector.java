/*
 * Binds the edit button and the employer LinearLayout found in a source view into an
 * EmployerPropertyViewHolder's fields; reset sets both fields back to null.
 */
package com.ixvelix.socialexchange.ui.user;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton;

public class EmployerPropertyLayout$EmployerPropertyViewHolder$$ViewInjector  {
  public static void inject(final ButterKnife.Finder finder, final EmployerPropertyLayout.EmployerPropertyViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editEmployerButton, "field 'editEmployerButton'");
    // Each cast throws ClassCastException if the layout holds another view type under the id.
    target.editButton = (FontAwesomeButton) view;
    view = finder.findRequiredView(source, R.id.employerWrapperLL, "field 'employerWrapperLL'");
    target.employerWrapper = (LinearLayout) view;
  }
  public static void reset(EmployerPropertyLayout.EmployerPropertyViewHolder target) {
    target.editButton = null;
    target.employerWrapper = null;
  }
}
