/*
 * ButterKnife view binding for the post view holder. inject binds the base class's views first,
 * then looks up each required view by id in the source and casts it into the matching field. reset
 * nulls the same fields after resetting the base class's fields.
 */
package com.ixvelix.socialexchange.ui.viewholders.posts;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.post.views.LinkScrapView;
import com.ixvelix.socialexchange.ui.post.views.SocialNetworkPostStatsView;
import com.ixvelix.socialexchange.ui.post.views.VideoLinkView;

public class SocialNetworkPostViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.viewholders.posts.SocialNetworkPostViewHolder target, Object source) {
    // The base class's views are bound first, so base fields are already set when this class's
    // fields are assigned.
    BaseSocialNetworkPostViewHolder$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the source view; the text passed here
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.social_post_share, "field 'shareTextView'");
    // Each cast assumes the layout declares that id with a compatible view class; any other view
    // type throws ClassCastException.
    target.shareTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.social_post_root_layout, "field 'rootViewRelativeLayout'");
    target.rootViewRelativeLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.social_post_stats_view, "field 'postStatsView'");
    target.postStatsView = (SocialNetworkPostStatsView) view;
    view = finder.findRequiredView(source, R.id.social_post_card_root, "field 'contentCardView'");
    target.contentCardView = (CardView) view;
    view = finder.findRequiredView(source, R.id.social_post_title, "field 'titleTextView'");
    target.titleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.social_post_views, "field 'views'");
    target.views = (TextView) view;
    view = finder.findRequiredView(source, R.id.social_post_link_scrap_view, "field 'linkScrapView'");
    target.linkScrapView = (LinkScrapView) view;
    view = finder.findRequiredView(source, R.id.social_post_video_link_view, "field 'linkScrapViewVideo'");
    target.linkScrapViewVideo = (VideoLinkView) view;
  }

  public static void reset(com.ixvelix.socialexchange.ui.viewholders.posts.SocialNetworkPostViewHolder target) {
    // The base class's fields are cleared too, so after reset the holder keeps no references to
    // the item's views.
    BaseSocialNetworkPostViewHolder$$ViewInjector.reset(target);

    target.shareTextView = null;
    target.rootViewRelativeLayout = null;
    target.postStatsView = null;
    target.contentCardView = null;
    target.titleTextView = null;
    target.views = null;
    target.linkScrapView = null;
    target.linkScrapViewVideo = null;
  }
}
