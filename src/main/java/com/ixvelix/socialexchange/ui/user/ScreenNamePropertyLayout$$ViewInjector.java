/*
 * Wires the screen-name section's edit button: inject looks up editScreenNameButton in source and
 * attaches a click listener, and reset has nothing to undo.
 */
package com.ixvelix.socialexchange.ui.user;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.enums.ProfileInfoType;

public class ScreenNamePropertyLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ScreenNamePropertyLayout target, Object source) {
    View view;
    // findRequiredView fails when the view is absent, and the description string only labels the
    // binding in that error.
    view = finder.findRequiredView(source, R.id.editScreenNameButton, "method 'onEditScreenNames'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View v
      ) {
        // The click only resolves its target and type; no further action is taken
        ScreenNamePropertyLayout layout = target;
        ProfileInfoType type = ProfileInfoType.SCREEN_NAME;
      }
    });
  }

  public static void reset(ScreenNamePropertyLayout target) {
  }
}
