/*
 * Binds the edit button and the birthday text view found in a source view into a
 * BirthdayPropertyViewHolder's fields; reset sets both fields back to null.
 */
package com.ixvelix.socialexchange.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton;

public class BirthdayPropertyLayout$BirthdayPropertyViewHolder$$ViewInjector  {
  public static void inject(final ButterKnife.Finder finder, final BirthdayPropertyLayout.BirthdayPropertyViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editBirthdayButton, "field 'editBirthdayButton'");
    // Each cast throws ClassCastException if the layout holds another view type under the id.
    target.editButton = (FontAwesomeButton) view;
    view = finder.findRequiredView(source, R.id.birthdayTextView, "field 'birthdayTextView'");
    target.birthdayText = (TextView) view;
  }
  public static void reset(BirthdayPropertyLayout.BirthdayPropertyViewHolder target) {
    target.editButton = null;
    target.birthdayText = null;
  }
}
