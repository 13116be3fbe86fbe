/*
 * Looks up the four views of FacebookEmailVerificationDialog by id in an inflated layout and
 * assigns them to its fields, and reset clears them again. findRequiredView throws if an id is
 * missing from the layout, and its message names the quoted field. The dialog calls inject through
 * ButterKnife.inject after inflating its layout.
 */
package com.ixvelix.socialexchange.ui.widgets.popups.facebook_login;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

public class FacebookEmailVerificationDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.widgets.popups.facebook_login.FacebookEmailVerificationDialog target, Object source) {
    target.titleView = (android.widget.TextView) finder.findRequiredView(source, R.id.facebook_login_title, "field 'titleView'");
    target.submitButton = (android.widget.TextView) finder.findRequiredView(source, R.id.facebook_login_submit_button, "field 'submitButton'");
    target.contentLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.content, "field 'contentLayout'");
    target.loadingIcon = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.wait_icon, "field 'loadingIcon'");
  }

  public static void reset(com.ixvelix.socialexchange.ui.widgets.popups.facebook_login.FacebookEmailVerificationDialog target) {
    // Nulling the fields keeps the dialog from holding views of a discarded layout.
    target.titleView = null;
    target.submitButton = null;
    target.contentLayout = null;
    target.loadingIcon = null;
  }
}
