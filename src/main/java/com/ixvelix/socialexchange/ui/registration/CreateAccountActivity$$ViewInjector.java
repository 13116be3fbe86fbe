/*
 * Looks up the four views that CreateAccountActivity marks with @InjectView in a source by their
 * ids, assigns them to its fields, and can clear those fields again.
 */
package com.ixvelix.socialexchange.ui.registration;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

public class CreateAccountActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout lacking one of these ids fails here instead of
   * leaving a field null.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.registration.CreateAccountActivity target, Object source) {
    target.profilePhoto = (com.ixvelix.socialexchange.ui.widgets.GCProfilePhoto) finder.findRequiredView(source, R.id.profile_photo, "field 'profilePhoto'");
    target.invitationTextView = (android.widget.TextView) finder.findRequiredView(source, R.id.invitation, "field 'invitationTextView'");
    target.createAccountDialog = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.create_account_dialog, "field 'createAccountDialog'");
    target.toolbar = (android.support.v7.widget.Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Sets every bound field back to null, so the activity no longer holds the views.
   */
  public static void reset(com.ixvelix.socialexchange.ui.registration.CreateAccountActivity target) {
    target.profilePhoto = null;
    target.invitationTextView = null;
    target.createAccountDialog = null;
    target.toolbar = null;
  }
}
