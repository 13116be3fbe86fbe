package com.ixvelix.socialexchange.ui.viewholders.properties.edit;

import butterknife.ButterKnife;

public class EditPhoneViewHolder$$ViewInjector {
  /**
   * Lookup order only decides which missing view is reported first; none of the found views is
   * stored.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.viewholders.properties.edit.EditPhoneViewHolder target, Object source) {
    finder.findRequiredView(source, 2131559486, "field 'deleteButton'");
    
    finder.findRequiredView(source, 2131559485, "field 'countryCodeEditText'");
    
    finder.findRequiredView(source, 2131559487, "field 'phoneNumberEditText'");
    
    finder.findRequiredView(source, 2131559488, "field 'typeEditText'");
  }

  /**
   * Nothing to null, since inject assigns no fields.
   */
  public static void reset(com.ixvelix.socialexchange.ui.viewholders.properties.edit.EditPhoneViewHolder target) {
  }
}
