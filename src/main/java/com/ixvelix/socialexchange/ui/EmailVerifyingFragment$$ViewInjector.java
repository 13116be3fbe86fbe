/*
 * Binds the four views of the e-mail verification dialog layout to EmailVerifyingFragment's fields
 * and wires the okay button to onOkayButtonClicked; reset clears those same fields.
 */
package com.ixvelix.socialexchange.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.CustomLoadingIcon;

public class EmailVerifyingFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EmailVerifyingFragment target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source, so the layout must contain all
    // four views; the quoted string only names the binding in that error.
    view = finder.findRequiredView(source, R.id.custom_loading_icon_dialog_email_verifying, "field 'mCustomLoadingIcon'");
    target.loadingIcon = (CustomLoadingIcon) view;
    view = finder.findRequiredView(source, R.id.view_dialog_confirmation_message, "field 'mConfirmationMessage'");
    target.confirmationMessage = view;
    view = finder.findRequiredView(source, R.id.tv_dialog_email_verification_status, "field 'mEmailVerificationStatusTextView'");
    target.statusTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_dialog_email_verification_okay_button, "field 'mOkayButton' and method 'onOkayButtonClicked'");
    target.okayButton = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0) {
        target.onOkayButtonClicked();
      }
    });
  }

  /**
   * Nulls every view field, so the fragment holds no views from a hierarchy that has been torn
   * down.
   */
  public static void reset(EmailVerifyingFragment target) {
    target.loadingIcon = null;
    target.confirmationMessage = null;
    target.statusTextView = null;
    target.okayButton = null;
  }
}
