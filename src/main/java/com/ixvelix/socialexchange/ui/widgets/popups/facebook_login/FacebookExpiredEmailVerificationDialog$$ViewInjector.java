package com.ixvelix.socialexchange.ui.widgets.popups.facebook_login;

import butterknife.ButterKnife;

public class FacebookExpiredEmailVerificationDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.widgets.popups.facebook_login.FacebookExpiredEmailVerificationDialog target, Object source) {
    // Both ids are required, so the inflated layout must contain them or inject throws.
    target.titleView = (android.widget.TextView) finder.findRequiredView(source, 2131558986, "field 'titleView'");
    target.resendButton = (android.widget.TextView) finder.findRequiredView(source, 2131558988, "field 'resendButton'");
  }

  /**
   * Nulling both fields drops the dialog's references to its views.
   */
  public static void reset(com.ixvelix.socialexchange.ui.widgets.popups.facebook_login.FacebookExpiredEmailVerificationDialog target) {
    target.titleView = null;
    target.resendButton = null;
  }
}
