/*
 * ButterKnife view binding for EmailInvitationActivity: inject looks up four views by id in the
 * source and assigns them to the activity's package-visible fields, and reset clears them again.
 */
package com.ixvelix.socialexchange.ui.invitations;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.TitledEditText;

public class EmailInvitationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EmailInvitationActivity target, Object source) {
    View view;
    // findRequiredView throws if the id is absent; the quoted text only names the field in that
    // error message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.email_addresses_edit_text, "field 'mEmailAddressesTitledEditText'");
    target.emailAddressesEditText = (TitledEditText) view;
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgressBar'");
    target.progressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.content_view, "field 'mContentView'");
    target.contentView = view;
  }

  /**
   * Nulls each bound field so the activity no longer holds references to the layout's views.
   */
  public static void reset(EmailInvitationActivity target) {
    target.toolbar = null;
    target.emailAddressesEditText = null;
    target.progressBar = null;
    target.contentView = null;
  }
}
