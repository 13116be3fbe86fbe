/*
 * Wires the school section's edit button: inject looks up editSchoolButton in source and attaches
 * a click listener, and reset has nothing to undo.
 */
package com.ixvelix.socialexchange.ui.user;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.enums.ProfileInfoType;

public class SchoolPropertyLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SchoolPropertyLayout target, Object source) {
    View view;
    // findRequiredView fails when the view is absent, and the description string labels the
    // binding in that error.
    view = finder.findRequiredView(source, R.id.editSchoolButton, "method 'onEditEducation'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View v
      ) {
        // The click only resolves its target and type; no further action is taken
        SchoolPropertyLayout layout = target;
        ProfileInfoType type = ProfileInfoType.EDUCATION;
      }
    });
  }

  public static void reset(SchoolPropertyLayout target) {
  }
}
