/*
 * Binds AlertDialogFragment's image, title and message fields to views in the inflated dialog
 * layout by id, failing if any id is missing.
 */
package com.ixvelix.socialexchange.ui.widgets;

import com.ixvelix.socialexchange.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AlertDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.widgets.AlertDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gc_checkmark_image_view, "field 'mErrorImage'");
    target.mErrorImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.gc_dialog_error_title, "field 'mErrorTitle'");
    target.mErrorTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.gc_dialog_error_text, "field 'mErrorText'");
    target.mErrorText = (TextView) view;
  }

  /**
   * Once these are null, buildDialog's calls on them would throw until inject runs again.
   */
  public static void reset(com.ixvelix.socialexchange.ui.widgets.AlertDialogFragment target) {
    target.mErrorImage = null;
    target.mErrorTitle = null;
    target.mErrorText = null;
  }
}
