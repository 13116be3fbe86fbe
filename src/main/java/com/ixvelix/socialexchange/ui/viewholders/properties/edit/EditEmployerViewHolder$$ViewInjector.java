package com.ixvelix.socialexchange.ui.viewholders.properties.edit;

import butterknife.ButterKnife;

public class EditEmployerViewHolder$$ViewInjector {
  /**
   * Verifies the delete button, company and position views exist; no view is kept.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.viewholders.properties.edit.EditEmployerViewHolder target, Object source) {
    finder.findRequiredView(source, 2131559466, "field 'deleteButton'");
    
    finder.findRequiredView(source, 2131559467, "field 'company'");
    
    finder.findRequiredView(source, 2131559469, "field 'position'");
  }

  /**
   * Stays empty while the holder has no fields.
   */
  public static void reset(com.ixvelix.socialexchange.ui.viewholders.properties.edit.EditEmployerViewHolder target) {
  }
}
