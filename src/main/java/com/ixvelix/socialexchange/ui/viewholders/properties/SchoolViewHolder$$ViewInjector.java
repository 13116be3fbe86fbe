/*
 * Binds the name, major and result TextViews of a SchoolViewHolder from source in five required
 * lookups; two of those lookups, for the dates, only check that the views exist, and reset nulls
 * the three stored fields.
 */
package com.ixvelix.socialexchange.ui.viewholders.properties;

import com.ixvelix.socialexchange.R;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SchoolViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.viewholders.properties.SchoolViewHolder target, Object source) {
    View view;
    // A missing ID here or in any later lookup stops injection, so a layout that lacks the date
    // views leaves resultTextView unset.
    view = finder.findRequiredView(source, R.id.school_name, "field 'schoolNameTextView'");
    target.schoolNameTextView = (TextView) view;
    
    view = finder.findRequiredView(source, R.id.school_major, "field 'majorTextView'");
    target.majorTextView = (TextView) view;
    
    // The date views are required to exist but are not kept on the holder.
    finder.findRequiredView(source, R.id.school_start_date, "field 'startDateTextView'");
    
    finder.findRequiredView(source, R.id.school_end_date, "field 'endDateTextView'");
    
    view = finder.findRequiredView(source, R.id.school_result, "field 'resultTextView'");
    target.resultTextView = (TextView) view;
  }

  /**
   * There are only three fields to clear, matching the three views that inject keeps.
   */
  public static void reset(com.ixvelix.socialexchange.ui.viewholders.properties.SchoolViewHolder target) {
    target.schoolNameTextView = null;
    target.majorTextView = null;
    target.resultTextView = null;
  }
}
