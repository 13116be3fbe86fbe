/*
 * Checks that the remove button, handle and service views exist under source; target is not
 * written and reset has nothing to undo.
 */
package com.ixvelix.socialexchange.ui.viewholders.properties.edit;

import com.ixvelix.socialexchange.R;

import butterknife.ButterKnife;

public class EditScreenNameViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.viewholders.properties.edit.EditScreenNameViewHolder target, Object source) {
    // The first absent ID fails with its quoted field name, skipping the later lookups.
    finder.findRequiredView(source, R.id.adapter_edit_screen_name_fab_remove, "field 'deleteButton'");
    
    finder.findRequiredView(source, R.id.adapter_edit_screen_name_etv_handle, "field 'nameEditText'");
    
    finder.findRequiredView(source, R.id.adapter_edit_screen_name_etv_service, "field 'serviceEditText'");
  }

  public static void reset(com.ixvelix.socialexchange.ui.viewholders.properties.edit.EditScreenNameViewHolder target) {
  }
}
