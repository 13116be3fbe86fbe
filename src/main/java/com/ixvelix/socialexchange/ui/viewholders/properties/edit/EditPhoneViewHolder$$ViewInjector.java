/*
 * Checks that the remove button and three phone input views exist under source, stopping at the
 * first missing one; no view is stored on target and reset does nothing.
 */
package com.ixvelix.socialexchange.ui.viewholders.properties.edit;

import com.ixvelix.socialexchange.R;

import butterknife.ButterKnife;

public class EditPhoneViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.viewholders.properties.edit.EditPhoneViewHolder target, Object source) {
    finder.findRequiredView(source, R.id.adapter_edit_phone_fab_remove, "field 'deleteButton'");
    
    // Each quoted field name appears only in the failure raised for its ID.
    finder.findRequiredView(source, R.id.adapter_edit_phone_atv_type, "field 'countryCodeEditText'");
    
    finder.findRequiredView(source, R.id.adapter_edit_phone_etv_phone, "field 'phoneNumberEditText'");
    
    finder.findRequiredView(source, R.id.adapter_edit_phone_atv_number_type, "field 'typeEditText'");
  }

  public static void reset(com.ixvelix.socialexchange.ui.viewholders.properties.edit.EditPhoneViewHolder target) {
  }
}
