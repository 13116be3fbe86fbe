/*
 * Binds a VideoLinkView's three child views to its fields by resource id and clears them again.
 * inject looks up each view through the finder as a required view and casts it to its field's
 * type. reset nulls the same fields, after which releaseWebView and pauseWebView leave visibility
 * alone.
 */
package com.ixvelix.socialexchange.ui.post.views;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.media.CustomImageView;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView;

public class VideoLinkView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VideoLinkView target, Object source) {
    View view;
    // The third argument names the field in the error raised when the id is not found.
    view = finder.findRequiredView(source, R.id.video_link_image, "field 'linkImageView'");
    target.linkImageView = (CustomImageView) view;
    view = finder.findRequiredView(source, R.id.video_link_play_icon, "field 'playIconTextView'");
    target.playIconTextView = (FontAwesomeTextView) view;
    view = finder.findRequiredView(source, R.id.video_link_media_container, "field 'mediaContainer'");
    target.mediaContainer = (ViewGroup) view;
  }

  public static void reset(VideoLinkView target) {
    target.linkImageView = null;
    target.playIconTextView = null;
    target.mediaContainer = null;
  }
}
