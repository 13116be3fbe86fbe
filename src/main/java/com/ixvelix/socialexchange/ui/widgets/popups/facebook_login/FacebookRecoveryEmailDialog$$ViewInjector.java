package com.ixvelix.socialexchange.ui.widgets.popups.facebook_login;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

/**
 * A class calling methods in the target of {@link butterknife.ButterKnife.Finder} for various
 * different source objects to inject views and resources.
 */
public class FacebookRecoveryEmailDialog$$ViewInjector {
  /**
   * Bind views and resources from the source object to the target through the finder.
   */
  public static void inject(ButterKnife.Finder finder, FacebookRecoveryEmailDialog target, Object source) {
    // Each id must name a view of the cast type in the source layout. A view of another type makes
    // the cast throw.
    target.titleView = (TextView) finder.findRequiredView(source, R.id.facebook_title, "field 'titleView'");
    target.emailLayout = (LinearLayout) finder.findRequiredView(source, R.id.email_message_container, "field 'emailLayout'");
    target.emailEditText = (EditText) finder.findRequiredView(source, R.id.recovery_email_editText, "field 'emailEditText'");
    target.submitButton = (TextView) finder.findRequiredView(source, R.id.submit_email_button, "field 'submitButton'");
    target.skipButton = (TextView) finder.findRequiredView(source, R.id.skip_button, "field 'skipButton'");
    target.loadingIcon = (LinearLayout) finder.findRequiredView(source, R.id.email_loading_icon, "field 'loadingIcon'");
  }

  /**
   * Reset the target from the injection done in {@link #inject(butterknife.ButterKnife.Finder, com.ixvelix.socialexchange.ui.widgets.popups.facebook_login.FacebookRecoveryEmailDialog, Object)}.
   */
  public static void reset(FacebookRecoveryEmailDialog target) {
    // Reset clears the same six fields that inject sets. Both lists must change together when a
    // bound view is added or removed.
    target.titleView = null;
    target.emailLayout = null;
    target.emailEditText = null;
    target.submitButton = null;
    target.skipButton = null;
    target.loadingIcon = null;
  }
}
