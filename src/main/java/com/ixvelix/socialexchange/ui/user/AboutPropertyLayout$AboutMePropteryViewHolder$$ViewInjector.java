/*
 * Binds the edit button and the about-me text view found in a source view into an
 * AboutMePropteryViewHolder's fields; reset sets both fields back to null.
 */
package com.ixvelix.socialexchange.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton;

public class AboutPropertyLayout$AboutMePropteryViewHolder$$ViewInjector  {
  public static void inject(final ButterKnife.Finder finder, final AboutPropertyLayout.AboutMePropteryViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editAboutMeButton, "field 'editAboutMeButton'");
    // The cast throws ClassCastException if the layout puts a view of another type under this id.
    target.editButton = (FontAwesomeButton) view;
    view = finder.findRequiredView(source, R.id.aboutMeTextView, "field 'aboutMeTextView'");
    target.aboutMeText = (TextView) view;
  }
  public static void reset(AboutPropertyLayout.AboutMePropteryViewHolder target) {
    target.editButton = null;
    target.aboutMeText = null;
  }
}
