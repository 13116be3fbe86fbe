/*
 * Binds an EditProfileInfoItemActivity's list, add button and divider fields from a source view,
 * and routes clicks on the add, cancel and save buttons. Add and save call the activity's own
 * methods, while cancel is handled here. Reset nulls only the three fields and leaves the
 * listeners in place.
 */
package com.ixvelix.socialexchange.ui.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton;

public class EditProfileInfoItemActivity$$ViewInjector  {
  public static void inject(final ButterKnife.Finder finder, final EditProfileInfoItemActivity target, Object source) {
     
    View view;
    view = finder.findRequiredView(source, R.id.editProfileListView, "field 'editProfileListView'");
    target.editProfileListView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.addButton, "field 'addButton' and method 'onAdd'");
    target.addButton = (FontAwesomeButton) view;
    // The view stored in addButton is the same one that gets this listener, so the field and the
    // click target are one button.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onAdd();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.action_divider, "field 'actionDivider'");
    target.actionDivider = view;
    view = finder.findRequiredView(source, R.id.cancelButton, "method 'onCancel'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // Cancel returns RESULT_OK with a flag saying nothing was updated.
          Intent intent = target.getIntent();
          intent.putExtra("profileAboutUpdated", false);
          // -1 is Activity.RESULT_OK. Because the launching intent itself carries the flag, any
          // extras it arrived with are returned as well.
          target.setResult(-1, intent);
          // setResult comes before finish, so the result is already set when the activity closes.
          target.finish();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.saveButton, "method 'onSave'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onSave();
        }
      }
    );
  }
  public static void reset(EditProfileInfoItemActivity target) {
    target.editProfileListView = null;
    target.addButton = null;
    target.actionDivider = null;
  }
}
