package com.ixvelix.socialexchange.ui.widgets.popups.facebook_login;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

/**
 * A class calling methods in the target of {@link butterknife.ButterKnife.Finder} for various
 * different source objects to inject views and resources.
 */
public class FacebookSuccessEmailVerifiedDialog$$ViewInjector {
  /**
   * Bind views and resources from the source object to the target through the finder.
   */
  public static void inject(ButterKnife.Finder finder, FacebookSuccessEmailVerifiedDialog target, Object source) {
    // Only titleView is bound, and facebook_title must be a TextView in the source layout.
    target.titleView = (TextView) finder.findRequiredView(source, R.id.facebook_title, "field 'titleView'");
  }

  /**
   * Reset the target from the injection done in {@link #inject(butterknife.ButterKnife.Finder, com.ixvelix.socialexchange.ui.widgets.popups.facebook_login.FacebookSuccessEmailVerifiedDialog, Object)}.
   */
  public static void reset(FacebookSuccessEmailVerifiedDialog target) {
    // This clears the single field that inject sets.
    target.titleView = null;
  }
}
