package com.ixvelix.socialexchange.ui.registration;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds the alert layout's icon, title and text to AlertDialogFrag. Those fields must not be
 * private.
 */
public class RegisterJoinFragment$AlertDialogFrag$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.registration.RegisterJoinFragment.AlertDialogFrag target, Object source) {
    target.mErrorImage = (ImageView) finder.findRequiredView(source, 2131559086, "field 'mErrorImage'");
    target.mErrorTitle = (TextView) finder.findRequiredView(source, 2131559087, "field 'mErrorTitle'");
    target.mErrorText = (TextView) finder.findRequiredView(source, 2131559088, "field 'mErrorText'");
  }

  /**
   * Clears the dialog's view references.
   */
  public static void reset(com.ixvelix.socialexchange.ui.registration.RegisterJoinFragment.AlertDialogFrag target) {
    target.mErrorImage = null;
    target.mErrorTitle = null;
    target.mErrorText = null;
  }
}
