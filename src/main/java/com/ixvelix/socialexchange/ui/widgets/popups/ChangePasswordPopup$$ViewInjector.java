/*
 * ButterKnife view binding for ChangePasswordPopup. inject finds the three password fields, the
 * form layout and the loading icon in the inflated view, assigns them to the popup's fields, and
 * wires the change-password button to submit. reset nulls those field references. findRequiredView
 * fails with the quoted description when an id is absent from the layout. inject must therefore
 * run after inflation and before any of these fields is read.
 */
package com.ixvelix.socialexchange.ui.widgets.popups;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.CustomLoadingIcon;

public class ChangePasswordPopup$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangePasswordPopup target, Object source) {
    target.currentPasswordEditText = (EditText) finder.findRequiredView(source, R.id.edit_text_entry_current, "field 'currentPasswordEditText'");
    target.newPasswordEditText = (EditText) finder.findRequiredView(source, R.id.edit_text_entry_new, "field 'newPasswordEditText'");
    target.confirmPasswordEditText = (EditText) finder.findRequiredView(source, R.id.edit_text_entry_confirm, "field 'confirmPasswordEditText'");
    target.passwordView = (LinearLayout) finder.findRequiredView(source, R.id.password_profile_entry_layout, "field 'passwordView'");
    target.customLoadingIcon = (CustomLoadingIcon) finder.findRequiredView(source, R.id.custom_password_loading_icon, "field 'customLoadingIcon'");
    ((View) finder.findRequiredView(source, R.id.btn_change_password, "method 'changePasswordPressed'")).setOnClickListener(
      new View.OnClickListener() {
        @Override public final void onClick(
          View view
        ) {
          target.submit();
        }
      });
  }

  /**
   * Only the stored fields are cleared; the button's click listener is left attached.
   */
  public static void reset(ChangePasswordPopup target) {
    target.currentPasswordEditText = null;
    target.newPasswordEditText = null;
    target.confirmPasswordEditText = null;
    target.passwordView = null;
    target.customLoadingIcon = null;
  }
}
