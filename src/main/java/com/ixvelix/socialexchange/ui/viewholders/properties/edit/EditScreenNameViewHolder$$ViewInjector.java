package com.ixvelix.socialexchange.ui.viewholders.properties.edit;

import butterknife.ButterKnife;

public class EditScreenNameViewHolder$$ViewInjector {
  /**
   * Checks that the delete button, name and service views exist; the located views are not stored.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.viewholders.properties.edit.EditScreenNameViewHolder target, Object source) {
    finder.findRequiredView(source, 2131559518, "field 'deleteButton'");
    
    finder.findRequiredView(source, 2131559517, "field 'nameEditText'");
    
    finder.findRequiredView(source, 2131559519, "field 'serviceEditText'");
  }

  /**
   * Empty, matching the holder that has no fields.
   */
  public static void reset(com.ixvelix.socialexchange.ui.viewholders.properties.edit.EditScreenNameViewHolder target) {
  }
}
