/*
 * Wires the edit button found by R.id.editAboutMeButton in a source view to a click listener for
 * an AboutPropertyLayout target; reset has no bound fields to clear.
 */
package com.ixvelix.socialexchange.ui.user;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.enums.ProfileInfoType;

public class AboutPropertyLayout$$ViewInjector  {
  public static void inject(final ButterKnife.Finder finder, final AboutPropertyLayout target, Object source) {
     
    View view;
    // findRequiredView throws if the id is absent, and the quoted text only names the binding in
    // that error message.
    view = finder.findRequiredView(source, R.id.editAboutMeButton, "method 'onEditAboutMe'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // Editing is not implemented yet; only the info type is resolved.
          AboutPropertyLayout layout = target;
          ProfileInfoType profileType = ProfileInfoType.ABOUT_ME;
        }
      }
    );
  }
  public static void reset(AboutPropertyLayout target) {
  }
}
