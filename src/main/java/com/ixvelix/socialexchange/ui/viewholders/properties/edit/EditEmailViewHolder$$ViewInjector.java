/*
 * Checks that the container, remove button, address and type views exist under source; none of
 * them is kept on target, so reset has nothing to clear.
 */
package com.ixvelix.socialexchange.ui.viewholders.properties.edit;

import com.ixvelix.socialexchange.R;

import butterknife.ButterKnife;

public class EditEmailViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.viewholders.properties.edit.EditEmailViewHolder target, Object source) {
    // The first missing ID raises the failure and skips the remaining lookups.
    finder.findRequiredView(source, R.id.adapter_edit_email_rl_container, "field 'card'");
    
    finder.findRequiredView(source, R.id.adapter_edit_email_fab_remove, "field 'deleteButton'");
    
    finder.findRequiredView(source, R.id.adapter_edit_email_etv_address, "field 'addressEditText'");
    
    finder.findRequiredView(source, R.id.adapter_edit_email_atv_type, "field 'typeEditText'");
  }

  public static void reset(com.ixvelix.socialexchange.ui.viewholders.properties.edit.EditEmailViewHolder target) {
  }
}
