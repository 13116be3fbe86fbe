/*
 * Binds the edit button and the email LinearLayout found in a source view into an
 * EmailPropertyViewHolder's fields; reset sets both fields back to null.
 */
package com.ixvelix.socialexchange.ui.user;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton;

public class EmailPropertyLayout$EmailPropertyViewHolder$$ViewInjector  {
  public static void inject(final ButterKnife.Finder finder, final EmailPropertyLayout.EmailPropertyViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editEmailButton, "field 'editEmailButton'");
    // Each cast throws ClassCastException if the layout holds another view type under the id.
    target.editButton = (FontAwesomeButton) view;
    view = finder.findRequiredView(source, R.id.emailWrapperLL, "field 'emailWrapperLL'");
    target.emailWrapper = (LinearLayout) view;
  }
  public static void reset(EmailPropertyLayout.EmailPropertyViewHolder target) {
    target.editButton = null;
    target.emailWrapper = null;
  }
}
