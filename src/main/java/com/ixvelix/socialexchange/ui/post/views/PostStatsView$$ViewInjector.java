/*
 * Butter Knife view binder for the stats view: inject looks up the three count text views by id in
 * the given source and assigns them to the view's public fields, and reset sets them back to null.
 */
package com.ixvelix.socialexchange.ui.post.views;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

public class PostStatsView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.post.views.PostStatsView target, Object source) {
    // findRequiredView fails, naming the quoted field, if the id is missing from the source.
    target.viewsTextView = (TextView) finder.findRequiredView(source, R.id.view_count_text_view, "field 'viewsTextView'");
    target.sharesTextView = (TextView) finder.findRequiredView(source, R.id.share_count_text_view, "field 'sharesTextView'");
    target.commentsTextView = (TextView) finder.findRequiredView(source, R.id.comment_count_text_view, "field 'commentsTextView'");
  }

  public static void reset(com.ixvelix.socialexchange.ui.post.views.PostStatsView target) {
    target.viewsTextView = null;
    target.sharesTextView = null;
    target.commentsTextView = null;
  }
}
