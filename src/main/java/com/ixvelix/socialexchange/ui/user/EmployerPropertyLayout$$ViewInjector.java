/*
 * Wires the edit button found by R.id.editEmployerButton in a source view to a click listener for
 * an EmployerPropertyLayout target; reset has no bound fields to clear.
 */
package com.ixvelix.socialexchange.ui.user;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.enums.ProfileInfoType;

public class EmployerPropertyLayout$$ViewInjector  {
  public static void inject(final ButterKnife.Finder finder, final EmployerPropertyLayout target, Object source) {
     
    View view;
    // findRequiredView throws if the id is absent, and the quoted text only names the binding in
    // that error message.
    view = finder.findRequiredView(source, R.id.editEmployerButton, "method 'onEditEmployment'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // Editing is not implemented yet; only the info type is resolved.
          EmployerPropertyLayout layout = target;
          ProfileInfoType profileType = ProfileInfoType.EMPLOYMENT;
        }
      }
    );
  }
  public static void reset(EmployerPropertyLayout target) {
  }
}
