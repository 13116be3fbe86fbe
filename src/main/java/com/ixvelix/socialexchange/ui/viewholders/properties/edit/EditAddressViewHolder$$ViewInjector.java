/*
 * Checks that the remove button and the six address input views all exist under source, failing on
 * the first missing ID; nothing is stored on target, and reset has no work.
 */
package com.ixvelix.socialexchange.ui.viewholders.properties.edit;

import com.ixvelix.socialexchange.R;

import butterknife.ButterKnife;

public class EditAddressViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.viewholders.properties.edit.EditAddressViewHolder target, Object source) {
    finder.findRequiredView(source, R.id.adapter_edit_address_fab_remove, "field 'deleteButton'");
    
    finder.findRequiredView(source, R.id.adapter_edit_address_etv_address1, "field 'addressLine1'");
    
    finder.findRequiredView(source, R.id.adapter_edit_address_etv_address2, "field 'addressline2'");
    
    finder.findRequiredView(source, R.id.adapter_edit_address_etv_city, "field 'city'");
    
    // Lookups run in order, so a missing ID stops the check before later views such as the postal
    // code and country.
    finder.findRequiredView(source, R.id.adapter_edit_address_atv_state, "field 'region'");
    
    finder.findRequiredView(source, R.id.adapter_edit_address_etv_zip, "field 'postalCode'");
    
    finder.findRequiredView(source, R.id.adapter_edit_address_atv_country, "field 'country'");
  }

  public static void reset(com.ixvelix.socialexchange.ui.viewholders.properties.edit.EditAddressViewHolder target) {
  }
}
