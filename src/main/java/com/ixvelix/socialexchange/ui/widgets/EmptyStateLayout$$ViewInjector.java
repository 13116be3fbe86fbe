/*
 * Binds the six child views of an inflated EmptyStateLayout to its fields and releases them again.
 * inject looks up each id through the Finder in source, casts the result to the field's type and
 * assigns it. findRequiredView fails when an id is missing, and the quoted text names the field in
 * that failure. reset sets every bound field back to null so the layout stops holding those views.
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

public class EmptyStateLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.widgets.EmptyStateLayout target, Object source) {
    target.imageView = (android.widget.ImageView) finder.findRequiredView(
        source, R.id.icon_image_view, "field 'mImageView'");
    target.titleTextView = (android.widget.TextView) finder.findRequiredView(
        source, R.id.message_title_text_view, "field 'mTitleTextView'");
    target.bodyTextView = (android.widget.TextView) finder.findRequiredView(
        source, R.id.message_text_text_view, "field 'mBodyTextView'");
    // The center_* ids fill the second set of fields, which EmptyStateLayout styles instead of the
    // first set when its bottom-layout attribute is true.
    target.imageViewBottom = (android.widget.ImageView) finder.findRequiredView(
        source, R.id.center_icon_image_view, "field 'mImageViewBottom'");
    target.titleTextViewBottom = (android.widget.TextView) finder.findRequiredView(
        source, R.id.center_message_title_text_view, "field 'mTitleTextViewBottom'");
    target.bodyTextViewBottom = (android.widget.TextView) finder.findRequiredView(
        source, R.id.center_message_text_text_view, "field 'mBodyTextViewBottom'");
  }

  public static void reset(com.ixvelix.socialexchange.ui.widgets.EmptyStateLayout target) {
    target.imageView = null;
    target.titleTextView = null;
    target.bodyTextView = null;
    target.imageViewBottom = null;
    target.titleTextViewBottom = null;
    target.bodyTextViewBottom = null;
  }
}
