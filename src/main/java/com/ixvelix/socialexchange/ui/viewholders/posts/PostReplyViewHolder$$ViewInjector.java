/*
 * Butter Knife view binder for PostReplyViewHolder. inject first runs the BasePostViewHolder
 * binder for the inherited fields and then binds nine reply-specific views. reset clears those
 * nine fields and then clears the base ones, mirroring inject in reverse.
 */
package com.ixvelix.socialexchange.ui.viewholders.posts;

import com.ixvelix.socialexchange.R;

import android.view.View;

import butterknife.ButterKnife;

// Target: com.ixvelix.socialexchange.ui.viewholders.posts.PostReplyViewHolder
public class PostReplyViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.viewholders.posts.PostReplyViewHolder target, Object source) {
    View view;
    // The base fields are bound first, so a reply layout must contain every id the base holder
    // requires as well as the ids below.
    BasePostViewHolder$$ViewInjector.inject(finder, target, source);

    view = finder.findRequiredView(source, R.id.post_reply_level_indicator, "field 'replyLevelIndicator'");
    // replyLevelIndicator is declared as a plain View, so any widget class in the layout fits and
    // no cast is needed.
    target.replyLevelIndicator = view;
    view = finder.findRequiredView(source, R.id.post_reply_card_wrapper, "field 'cardWrapper'");
    target.cardWrapper = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.post_reply_overflow, "field 'overflowReply'");
    target.overflowReply = (com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView) view;
    view = finder.findRequiredView(source, R.id.post_time_since_reply, "field 'timeSinceReply'");
    target.timeSinceReply = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.post_replies, "field 'replies'");
    target.replies = (com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView) view;
    view = finder.findRequiredView(source, R.id.post_reply_button, "field 'replyButton'");
    target.replyButton = (com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView) view;
    view = finder.findRequiredView(source, R.id.post_body_text_wrapper, "field 'bodyTextWrapper'");
    target.bodyTextWrapper = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.post_see_more_replies, "field 'seeMoreReplies'");
    target.seeMoreReplies = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.post_view_more_replies_progress, "field 'viewMoreRepliesProgress'");
    target.viewMoreRepliesProgress = (android.widget.LinearLayout) view;
  }

  public static void reset(com.ixvelix.socialexchange.ui.viewholders.posts.PostReplyViewHolder target) {
    target.replyLevelIndicator = null;
    target.cardWrapper = null;
    target.overflowReply = null;
    target.timeSinceReply = null;
    target.replies = null;
    target.replyButton = null;
    target.bodyTextWrapper = null;
    target.seeMoreReplies = null;
    target.viewMoreRepliesProgress = null;

    // The reply fields are cleared first and the base injector is called last, the reverse of
    // inject.
    BasePostViewHolder$$ViewInjector.reset(target);
  }
}
