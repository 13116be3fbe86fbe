/*
 * Checks that the remove button and six school input views exist under source, in order from name
 * to result; none is assigned to target and reset is empty.
 */
package com.ixvelix.socialexchange.ui.viewholders.properties.edit;

import com.ixvelix.socialexchange.R;

import butterknife.ButterKnife;

public class EditSchoolViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.viewholders.properties.edit.EditSchoolViewHolder target, Object source) {
    finder.findRequiredView(source, R.id.adapter_edit_school_fab_remove, "field 'deleteButton'");
    
    finder.findRequiredView(source, R.id.adapter_edit_school_atv_name, "field 'schoolName'");
    
    finder.findRequiredView(source, R.id.adapter_edit_school_atv_major, "field 'schoolSubject'");
    
    finder.findRequiredView(source, R.id.adapter_edit_school_etv_start, "field 'startdayYear'");
    
    finder.findRequiredView(source, R.id.adapter_edit_school_etv_end, "field 'enddayYear'");
    
    // The level and result lookups come last, so a missing earlier ID stops the check before they
    // are reached.
    finder.findRequiredView(source, R.id.adapter_edit_school_sp_level, "field 'schoolLevel'");
    
    finder.findRequiredView(source, R.id.adapter_edit_school_sp_result, "field 'schoolResult'");
  }

  public static void reset(com.ixvelix.socialexchange.ui.viewholders.properties.edit.EditSchoolViewHolder target) {
  }
}
