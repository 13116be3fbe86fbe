/*
 * Horizontal strip showing a social network post's first count and its share count. Construction
 * injects the Typeface, inflates the layout and binds both text views, in that order. bindStats
 * picks the wording and share colors from the post's network name and then applies login state,
 * while onMeasure splits the row width evenly among visible children when their natural widths
 * overflow it.
 */
package com.ixvelix.socialexchange.ui.post.views;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.posts.SocialNetworkPost;
import com.ixvelix.socialexchange.model.posts.Stats;

import javax.inject.Inject;

public class SocialNetworkPostStatsView extends LinearLayout  {
    @Inject
    Typeface typeface;

    @InjectView(R.id.view_count_text_view)
    public TextView viewsTextView;
    @InjectView(R.id.share_count_text_view)
    public TextView sharesTextView;

    /**
     * Copied from the Stats in bindStats; on Facebook, Twitter and Instagram the view total is
     * labelled as likes or favorites.
     */
    private int viewTotal;
    private int shareTotal;

    /**
     * The post from the latest bindStats call, used only to read its network name.
     */
    private SocialNetworkPost post;

    public SocialNetworkPostStatsView(Context context) {
        super(context, null, R.attr.LinearLayoutStyle);
        initView();
    }

    public SocialNetworkPostStatsView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.LinearLayoutStyle);
        initView();
    }

    private void initView() {
        // The Typeface is injected first because the last two lines apply it.
        Injector.inject(this);

        inflate(getContext(), R.layout.view_social_network_post_stats, this);
        // Binding must follow inflation, since the two ids live in the inflated layout.
        ButterKnife.inject(this);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        viewsTextView.setTypeface(typeface);
        sharesTextView.setTypeface(typeface);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int childCount = getChildCount();
        int usedWidth = 0;
        int usedMargins = 0;
        int visibleCount = 0;

        // Measure all visible children to determine their required size
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                usedMargins += lp.leftMargin + lp.rightMargin;
                usedWidth += child.getMeasuredWidth();
                ++visibleCount;
            }
        }

        // If the children don't fit, split the available width evenly among them
        if( (usedWidth + usedMargins) > getMeasuredWidth() ) {
            int widthPerChild = getMeasuredWidth()/visibleCount;
            int marginPerChild = usedMargins/visibleCount;
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    final int childWidth=widthPerChild-marginPerChild;
                    int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY) ;
                    // Height spec 0 means UNSPECIFIED, letting each child choose its height.
                    child.measure(childWidthSpec, 0);
                }
            }
        }
    }

    /**
     * post, its network and the network name must be non-null, and isLoggedInUser is unboxed, so
     * null there fails too.
     */
    public final void bindStats(Stats stats, Boolean isLoggedInUser, SocialNetworkPost post) {
        viewTotal = stats.getViewTotal();
        shareTotal = stats.getShareTotal();
        this.post = post;

        // Names are matched ignoring case; a network other than these four leaves the views text
        // and the share colors as they were before this call.
        if(this.post.getNetwork().getName().equalsIgnoreCase("youtube")) {
            viewsTextView.setText(formatStat(R.string.view_count_label, String.valueOf(viewTotal), R.string.view_label));
            setShareTextColor(R.color.youtube_red);
            setShareBackground(R.drawable.fab_youtube);
        } else if(this.post.getNetwork().getName().equalsIgnoreCase("facebook")) {
            viewsTextView.setText(formatStat(R.string.like_count_label, String.valueOf(viewTotal), R.string.likes_label));
            setShareTextColor(R.color.facebook_blue);
            setShareBackground(R.drawable.fab_facebook);
        } else if(this.post.getNetwork().getName().equalsIgnoreCase("twitter")) {
            viewsTextView.setText(formatStat(R.string.favorite_count_label, String.valueOf(viewTotal), R.string.favorites_label));
            setShareTextColor(R.color.twitter_blue);
            setShareBackground(R.drawable.fab_twitter);
        } else if(this.post.getNetwork().getName().equalsIgnoreCase("instagram")) {
            viewsTextView.setText(formatStat(R.string.like_count_label, String.valueOf(viewTotal), R.string.likes_label));
            setShareTextColor(R.color.instagram_yellow);
            setShareBackground(R.drawable.fab_instagram);
        }

        String shareTotalString = String.valueOf(shareTotal);
        // A zero share total shows only the share label; otherwise the label, a space and the
        // total.
        sharesTextView.setText(shareTotalString.equals("0") ? String.format("%s", getResources().getString(R.string.share_count_label)) : String.format("%s %s", getResources().getString(R.string.share_count_label), shareTotalString));

        // The logged-out branch overrides the network colors with disabled styling; the logged-in
        // branch only re-enables, keeping whatever colors the network branch set.
        if(!isLoggedInUser) {
            sharesTextView.setTextColor(getResources().getColor(R.color.share_disabled_text));
            sharesTextView.setBackgroundResource(R.drawable.rounded_button_disabled);
            sharesTextView.setEnabled(false);
        }
        else {
            sharesTextView.setEnabled(true);
        }
    }

    private void setShareBackground(int resId) {
        // Drawables and colors go through ContextCompat so the lookup works across API levels.
        sharesTextView.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    private void setShareTextColor(int resId) {
        sharesTextView.setTextColor(ContextCompat.getColor(getContext(), resId));
    }

    // generic format for text like "<label> <count> <label>"
    private String formatStat(int primaryResId, String count, int secondaryResId) {
        // For example a like label, 42 and a likes label join as the first label, 42 and the
        // second label separated by spaces, with no special case for zero.
        return String.format("%s %s %s", getResources().getString(primaryResId), count, getResources().getString(secondaryResId));
    }
}
