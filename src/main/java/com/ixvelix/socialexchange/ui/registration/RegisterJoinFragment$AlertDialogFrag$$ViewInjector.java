/*
 * Binds the image, title and message views of the custom alert layout into an AlertDialogFrag by
 * resource id; the Finder fails if any of them is missing. reset clears those three references.
 */
package com.ixvelix.socialexchange.ui.registration;

import com.ixvelix.socialexchange.R;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RegisterJoinFragment$AlertDialogFrag$$ViewInjector {
  /**
   * Called from onCreateDialog with the dialog view inflated there as source.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.registration.RegisterJoinFragment.AlertDialogFrag target, Object source) {
    target.mErrorImage = (ImageView) finder.findRequiredView(source, R.id.gc_checkmark_image_view, "field 'mErrorImage'");
    target.mErrorTitle = (TextView) finder.findRequiredView(source, R.id.gc_dialog_error_title, "field 'mErrorTitle'");
    target.mErrorText = (TextView) finder.findRequiredView(source, R.id.gc_dialog_error_text, "field 'mErrorText'");
  }

  public static void reset(com.ixvelix.socialexchange.ui.registration.RegisterJoinFragment.AlertDialogFrag target) {
    target.mErrorImage = null;
    target.mErrorTitle = null;
    target.mErrorText = null;
  }
}
