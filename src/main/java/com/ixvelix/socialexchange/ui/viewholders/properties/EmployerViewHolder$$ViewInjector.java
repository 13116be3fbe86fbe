/*
 * Binds the name and title TextViews of an EmployerViewHolder from source by resource ID; reset
 * nulls the same two fields, so inject must run again before they are used.
 */
package com.ixvelix.socialexchange.ui.viewholders.properties;

import com.ixvelix.socialexchange.R;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class EmployerViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.viewholders.properties.EmployerViewHolder target, Object source) {
    View view;
    // A missing view stops injection before any later field is assigned.
    view = finder.findRequiredView(source, R.id.employer_name, "field 'nameTextView'");
    target.nameTextView = (TextView) view;
    
    view = finder.findRequiredView(source, R.id.employer_title, "field 'titleTextView'");
    target.titleTextView = (TextView) view;
  }

  public static void reset(com.ixvelix.socialexchange.ui.viewholders.properties.EmployerViewHolder target) {
    target.nameTextView = null;
    target.titleTextView = null;
  }
}
