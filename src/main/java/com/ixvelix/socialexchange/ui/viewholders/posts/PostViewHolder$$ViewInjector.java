/*
 * Binds the view fields of a PostViewHolder to views found under a source root, and clears them
 * again. inject first lets the base holder's injector fill the inherited fields. It then looks up
 * each view this holder adds by its resource ID and casts it to the field's type. reset mirrors
 * this: it undoes the base part, then sets every added field to null.
 */
package com.ixvelix.socialexchange.ui.viewholders.posts;

import android.support.v7.widget.CardView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.post.views.LinkScrapView;
import com.ixvelix.socialexchange.ui.post.views.PostStatsView;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView;

public class PostViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, PostViewHolder target, Object source) {
    BasePostViewHolder$$ViewInjector.inject(finder, target, source);

    // Each lookup is required: an absent ID makes findRequiredView fail, and the quoted text is
    // the label used in that failure.
    target.shareTextView = (TextView) finder.findRequiredView(source, R.id.tvShare, "field 'shareTextView'");
    target.rootLayout = (RelativeLayout) finder.findRequiredView(source, R.id.postRootLayout, "field 'rootViewRelativeLayout'");
    target.postStatsView = (PostStatsView) finder.findRequiredView(source, R.id.postStatsView, "field 'postStatsView'");
    target.overflowButton = (FontAwesomeTextView) finder.findRequiredView(source, R.id.postReplyMenuFontView, "field 'overflowButton'");
    target.contentCardView = (CardView) finder.findRequiredView(source, R.id.postCardRoot, "field 'contentCardView'");
    target.titleTextView = (TextView) finder.findRequiredView(source, R.id.titleTextView, "field 'titleTextView'");
    target.metaTextView = (TextView) finder.findRequiredView(source, R.id.views, "field 'views'");
    target.linkScrapView = (LinkScrapView) finder.findRequiredView(source, R.id.linkScrapView, "field 'linkScrapView'");
  }

  public static void reset(PostViewHolder target) {
    // After reset, the PostViewHolder methods that touch linkScrapView rely on their own null
    // checks.
    BasePostViewHolder$$ViewInjector.reset(target);

    target.shareTextView = null;
    target.rootLayout = null;
    target.postStatsView = null;
    target.overflowButton = null;
    target.contentCardView = null;
    target.titleTextView = null;
    target.metaTextView = null;
    target.linkScrapView = null;
  }
}
