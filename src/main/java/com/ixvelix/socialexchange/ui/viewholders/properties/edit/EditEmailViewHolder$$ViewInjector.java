package com.ixvelix.socialexchange.ui.viewholders.properties.edit;

import butterknife.ButterKnife;

public class EditEmailViewHolder$$ViewInjector {
  /**
   * Checks four views, including 'card'; the first missing one throws and later checks never run.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.viewholders.properties.edit.EditEmailViewHolder target, Object source) {
    finder.findRequiredView(source, 2131559456, "field 'card'");
    
    finder.findRequiredView(source, 2131559458, "field 'deleteButton'");
    
    finder.findRequiredView(source, 2131559457, "field 'addressEditText'");
    
    finder.findRequiredView(source, 2131559459, "field 'typeEditText'");
  }

  /**
   * Nothing to clear; the holder has no fields.
   */
  public static void reset(com.ixvelix.socialexchange.ui.viewholders.properties.edit.EditEmailViewHolder target) {
  }
}
