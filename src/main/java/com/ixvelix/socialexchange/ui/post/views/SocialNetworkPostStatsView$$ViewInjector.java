/*
 * Butter Knife binder that assigns the views and shares text views found by id in the source to
 * the target's fields; reset nulls both.
 */
package com.ixvelix.socialexchange.ui.post.views;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

public class SocialNetworkPostStatsView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.post.views.SocialNetworkPostStatsView target, Object source) {
    // Both ids are required, so a layout missing either one makes inject fail.
    target.viewsTextView = (TextView) finder.findRequiredView(source, R.id.view_count_text_view, "field 'viewsTextView'");
    target.sharesTextView = (TextView) finder.findRequiredView(source, R.id.share_count_text_view, "field 'sharesTextView'");
  }

  public static void reset(com.ixvelix.socialexchange.ui.post.views.SocialNetworkPostStatsView target) {
    target.viewsTextView = null;
    target.sharesTextView = null;
  }
}
