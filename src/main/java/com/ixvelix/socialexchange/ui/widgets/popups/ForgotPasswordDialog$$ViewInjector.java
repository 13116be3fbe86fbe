/*
 * Binds the five views of the forgot-password dialog layout to fields of the dialog, and clears
 * them again. inject looks up each view by resource id in the given source, and reset sets each
 * field back to null.
 */
package com.ixvelix.socialexchange.ui.widgets.popups;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

public class ForgotPasswordDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.widgets.popups.ForgotPasswordDialog target, Object source) {
    // findRequiredView fails with the quoted field description when an id is missing from the
    // layout, so all five ids must exist in the inflated dialog layout.
    target.titleView = (TextView) finder.findRequiredView(source, R.id.forgot_password_title_tv, "field 'titleView'");
    target.emailLayout = (LinearLayout) finder.findRequiredView(source, R.id.forgot_password_email_et_layout, "field 'emailLayout'");
    target.emailEditText = (EditText) finder.findRequiredView(source, R.id.forgot_password_email_et, "field 'emailEditText'");
    target.submitButton = (TextView) finder.findRequiredView(source, R.id.forgot_password_submit_bt, "field 'submitButton'");
    target.loadingIcon = (LinearLayout) finder.findRequiredView(source, R.id.forgot_password_loading_icon, "field 'loadingIcon'");
  }

  /**
   * Only the references are cleared here; listeners that were set on these views stay attached.
   */
  public static void reset(com.ixvelix.socialexchange.ui.widgets.popups.ForgotPasswordDialog target) {
    target.titleView = null;
    target.emailLayout = null;
    target.emailEditText = null;
    target.submitButton = null;
    target.loadingIcon = null;
  }
}
