package com.ixvelix.socialexchange.ui.viewholders.properties.edit;

import butterknife.ButterKnife;

public class EditAddressViewHolder$$ViewInjector {
  /**
   * Each call only verifies presence and discards the view, so a missing view still throws but
   * nothing is stored.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.viewholders.properties.edit.EditAddressViewHolder target, Object source) {
    finder.findRequiredView(source, 2131559445, "field 'deleteButton'");
    
    finder.findRequiredView(source, 2131559444, "field 'addressLine1'");
    
    finder.findRequiredView(source, 2131559446, "field 'addressline2'");
    
    finder.findRequiredView(source, 2131559447, "field 'city'");
    
    finder.findRequiredView(source, 2131559448, "field 'region'");
    
    finder.findRequiredView(source, 2131559449, "field 'postalCode'");
    
    finder.findRequiredView(source, 2131559450, "field 'country'");
  }

  /**
   * Empty because inject assigns no fields to the holder.
   */
  public static void reset(com.ixvelix.socialexchange.ui.viewholders.properties.edit.EditAddressViewHolder target) {
  }
}
