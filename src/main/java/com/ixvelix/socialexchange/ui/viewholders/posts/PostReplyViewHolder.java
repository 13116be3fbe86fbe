/*
 * Holder for one reply in a threaded list of replies. bindCommon adds to the base binding:
 * username, reply time, comment count, indentation that grows with the nesting level, a
 * see-more-replies link, and click handlers. It casts the bound post to ChannelPostReply, so only
 * that type can be bound here. Builder supplies the item view to the constructor.
 */
package com.ixvelix.socialexchange.ui.viewholders.posts;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.posts.ChannelPostReply;
import com.ixvelix.socialexchange.ui.listeners.MediaListener;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView;
import com.ixvelix.socialexchange.util.ViewUtil;

public class PostReplyViewHolder extends BasePostViewHolder {

    View replyLevelIndicator;
    FrameLayout cardWrapper;
    TextView timeSinceReply;
    public FontAwesomeTextView replies;
    FontAwesomeTextView overflowReply;
    public FontAwesomeTextView replyButton;
    public LinearLayout bodyTextWrapper;
    public TextView seeMoreReplies;
    public LinearLayout viewMoreRepliesProgress;

    /**
     * ButterKnife.inject runs PostReplyViewHolder$$ViewInjector, which binds the base fields as
     * well as the reply fields.
     */
    public PostReplyViewHolder(Builder builder) {
        super(builder.view);
        ButterKnife.inject(this, builder.view);
    }

    @Override
    protected final void bindCommon() {
        super.bindCommon();

        bindUsername();

        userPostDetails.setVisibility(View.GONE);

        timeSinceReply.setText(post.getPostTimeForDisplay(context.getResources(), false, true));

        // A positive count is shown as a purple number label, so 3 comments shows "3". A zero or
        // negative count shows the comment icon in the light primary colour.
        if (post.getStats().getCommentTotal() > 0) {
            replies.setLabel(String.valueOf(post.getStats().getCommentTotal()));
            replies.setTextColor(context.getResources().getColor(R.color.gc_purple));
        } else {
            replies.setTextColor(context.getResources().getColor(R.color.primary_material_light));
            replies.setIcon(context.getResources().getString(R.string.fa_comment));
        }

        replies.updateText();

        // Level 0 is a top-level reply; any higher level is indented. The cast throws if the bound
        // post is not a ChannelPostReply.
        if (((ChannelPostReply) post).getLevel() > 0) {
            //Level indicator
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) ViewUtil.dpToPx(context, 1), ViewGroup.LayoutParams.MATCH_PARENT);
            // The indicator is a 1dp line as tall as the row. Its left margin is 2 + level*12 dp,
            // so level 2 gives 26dp; it also has a 12dp top margin and a 2dp bottom margin.
            layoutParams.setMargins((int) ViewUtil.dpToPx(context, 2 + (((ChannelPostReply) post).getLevel() * 12)),
                    (int) ViewUtil.dpToPx(context, 12),
                    0, (int) ViewUtil.dpToPx(context, 2));
            replyLevelIndicator.setLayoutParams(layoutParams);
            replyLevelIndicator.setVisibility(View.VISIBLE);


            //Post Wrapper
            layoutParams = (LinearLayout.LayoutParams) cardWrapper.getLayoutParams();
            // The card is indented 12*(level+1) dp, so level 2 gives 36dp, 10dp to the right of
            // that level's indicator at 26dp. It has 6dp top and right margins.
            layoutParams.setMargins((int) ViewUtil.dpToPx(context, 12 * (((ChannelPostReply) post).getLevel() + 1)),
                    (int) ViewUtil.dpToPx(context, 6),
                    (int) ViewUtil.dpToPx(context, 6), 0);
            cardWrapper.setLayoutParams(layoutParams);
            // The see-more-replies link takes the card's left indent and keeps its other margins.
            // The progress row gets new wrap-content parameters with the same indent and 6dp on
            // its other sides; its visibility is not changed here.
            if (((ChannelPostReply) post).shouldShowMoreReplies()) {
                //Show more replies link and spinner
                layoutParams = (LinearLayout.LayoutParams) seeMoreReplies.getLayoutParams();
                layoutParams.setMargins((int) ViewUtil.dpToPx(context, 12 * (((ChannelPostReply) post).getLevel() + 1)), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
                seeMoreReplies.setLayoutParams(layoutParams);
                seeMoreReplies.setVisibility(View.VISIBLE);


                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins((int) ViewUtil.dpToPx(context, 12 * (((ChannelPostReply) post).getLevel() + 1)), (int) ViewUtil.dpToPx(context, 6), (int) ViewUtil.dpToPx(context, 6), (int) ViewUtil.dpToPx(context, 6));
                viewMoreRepliesProgress.setLayoutParams(layoutParams);

            } else {
                seeMoreReplies.setVisibility(View.GONE);
            }

        } else {
            // Top-level replies hide the indicator and the see-more link, and use a 12dp left
            // margin, which is the level-0 value of the nested formula.
            seeMoreReplies.setVisibility(View.GONE);
            replyLevelIndicator.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardWrapper.getLayoutParams();
            // The 6dp top margin is applied only on Lollipop and later; older versions get 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                layoutParams.setMargins((int) ViewUtil.dpToPx(context, 12), (int) ViewUtil.dpToPx(context, 6), (int) ViewUtil.dpToPx(context, 6), 0);
            } else {
                layoutParams.setMargins((int) ViewUtil.dpToPx(context, 12), 0, (int) ViewUtil.dpToPx(context, 6), 0);
            }
            cardWrapper.setLayoutParams(layoutParams);
        }

        // The anonymous listeners below call back into this holder, and both are set again on each
        // bind.
        final PostReplyViewHolder holder = this;
        overflowReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.onOverflowClick();
            }
        });

        // Only reply posts have their read-more removed.
        if (post.isReplyPost()) {
            stripReadMore();
        }

        bodyTextWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.openPostDetail();
            }
        });
    }

    /**
     * setView must be called before build, because the constructor hands builder.view both to the
     * superclass and to ButterKnife.
     */
    public static class Builder {
        private View view;
        private MediaListener mediaListener;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setMediaListener(MediaListener mediaListener) {
            this.mediaListener = mediaListener;
            return this;
        }

        public PostReplyViewHolder build() {
            return new PostReplyViewHolder(this);
        }
    }
}
