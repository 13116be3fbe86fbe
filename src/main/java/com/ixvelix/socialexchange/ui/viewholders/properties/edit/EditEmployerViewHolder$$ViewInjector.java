/*
 * Checks that the remove button, employer and title views exist under source, in that order;
 * target receives no fields and reset is empty.
 */
package com.ixvelix.socialexchange.ui.viewholders.properties.edit;

import com.ixvelix.socialexchange.R;

import butterknife.ButterKnife;

public class EditEmployerViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.viewholders.properties.edit.EditEmployerViewHolder target, Object source) {
    // A missing ID fails here with the quoted field name.
    finder.findRequiredView(source, R.id.adapter_edit_employer_fab_remove, "field 'deleteButton'");
    
    finder.findRequiredView(source, R.id.adapter_edit_employer_etv_employer, "field 'company'");
    
    finder.findRequiredView(source, R.id.adapter_edit_employer_etv_title, "field 'position'");
  }

  public static void reset(com.ixvelix.socialexchange.ui.viewholders.properties.edit.EditEmployerViewHolder target) {
  }
}
