package com.ixvelix.socialexchange.ui.viewholders.properties;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SchoolViewHolder$$ViewInjector {
  /**
   * resultTextView is looked up last, after the two date checks, so a missing date view leaves it
   * null.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.viewholders.properties.SchoolViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131559535, "field 'schoolNameTextView'");
    target.schoolNameTextView = (TextView) view;
    
    view = finder.findRequiredView(source, 2131559536, "field 'majorTextView'");
    target.majorTextView = (TextView) view;
    
    // The date views are required to exist but are not kept on the holder.
    finder.findRequiredView(source, 2131559540, "field 'startDateTextView'");
    
    // A layout without this view fails injection even though no field depends on it.
    finder.findRequiredView(source, 2131559542, "field 'endDateTextView'");
    
    view = finder.findRequiredView(source, 2131559538, "field 'resultTextView'");
    target.resultTextView = (TextView) view;
  }

  /**
   * Only the three stored fields are cleared; the date views have nothing to clear.
   */
  public static void reset(com.ixvelix.socialexchange.ui.viewholders.properties.SchoolViewHolder target) {
    target.schoolNameTextView = null;
    target.majorTextView = null;
    target.resultTextView = null;
  }
}
