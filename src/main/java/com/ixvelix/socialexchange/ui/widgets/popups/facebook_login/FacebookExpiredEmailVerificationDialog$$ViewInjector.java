/*
 * Looks up the title and resend views of FacebookExpiredEmailVerificationDialog by id in an
 * inflated layout and assigns them to its fields, and reset clears both. If either id is missing,
 * findRequiredView throws with the field name in its message.
 */
package com.ixvelix.socialexchange.ui.widgets.popups.facebook_login;

import com.ixvelix.socialexchange.R;

import butterknife.ButterKnife;

public class FacebookExpiredEmailVerificationDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.widgets.popups.facebook_login.FacebookExpiredEmailVerificationDialog target, Object source) {
    target.titleView = (android.widget.TextView) finder.findRequiredView(source, R.id.facebook_expired_title, "field 'titleView'");
    target.resendButton = (android.widget.TextView) finder.findRequiredView(source, R.id.facebook_expired_resend_button, "field 'resendButton'");
  }

  public static void reset(com.ixvelix.socialexchange.ui.widgets.popups.facebook_login.FacebookExpiredEmailVerificationDialog target) {
    target.titleView = null;
    target.resendButton = null;
  }
}
