package com.ixvelix.socialexchange.ui.viewholders.properties.edit;

import butterknife.ButterKnife;

public class EditSchoolViewHolder$$ViewInjector {
  /**
   * Seven required views, from deleteButton to schoolResult; inject throws on the first one absent
   * from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.viewholders.properties.edit.EditSchoolViewHolder target, Object source) {
    finder.findRequiredView(source, 2131559495, "field 'deleteButton'");
    
    finder.findRequiredView(source, 2131559496, "field 'schoolName'");
    
    finder.findRequiredView(source, 2131559498, "field 'schoolSubject'");
    
    finder.findRequiredView(source, 2131559505, "field 'startdayYear'");
    
    finder.findRequiredView(source, 2131559506, "field 'enddayYear'");
    
    finder.findRequiredView(source, 2131559508, "field 'schoolLevel'");
    
    finder.findRequiredView(source, 2131559511, "field 'schoolResult'");
  }

  /**
   * No fields exist, so reset has nothing to null.
   */
  public static void reset(com.ixvelix.socialexchange.ui.viewholders.properties.edit.EditSchoolViewHolder target) {
  }
}
