/*
 * Horizontal strip showing a post's view, comment and share counts. Construction injects the
 * Typeface, inflates the stats layout and binds the text views, in that order. bindStats fills
 * their text from a Stats object and styles the share view by login state, and onMeasure splits
 * the width evenly among visible children whenever their natural widths plus margins overflow the
 * row.
 */
package com.ixvelix.socialexchange.ui.post.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.posts.Stats;

import javax.inject.Inject;

public class PostStatsView extends LinearLayout  {
    @Inject
    Typeface typeface;

    @InjectView(R.id.view_count_text_view)
    public TextView viewsTextView;
    @InjectView(R.id.share_count_text_view)
    public TextView sharesTextView;
    @InjectView(R.id.comment_count_text_view)
    public TextView commentsTextView;

    /**
     * Totals copied from the most recent Stats passed to bindStats.
     */
    private int viewTotal;
    private int commentTotal;
    private int shareTotal;

    public PostStatsView(Context context) {
        // Both constructors pass R.attr.LinearLayoutStyle as the default style attribute, so the
        // theme's style for it applies even when no XML attributes are given.
        super(context, null, R.attr.LinearLayoutStyle);
        initView();
    }

    public PostStatsView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.LinearLayoutStyle);
        initView();
    }

    private void initView() {
        // The Typeface must be injected before it is applied to the text views at the end of this
        // method.
        Injector.inject(this);

        inflate(getContext(), R.layout.view_post_stats, this);
        // Binding runs after inflation because the three text view ids only exist in the inflated
        // layout.
        ButterKnife.inject(this);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        viewsTextView.setTypeface(typeface);
        sharesTextView.setTypeface(typeface);
        commentsTextView.setTypeface(typeface);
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
                    // A height spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so each child
                    // picks its own height.
                    child.measure(childWidthSpec, 0);
                }
            }
        }
    }

    /**
     * isLoggedInUser is unboxed by the if below, so it must not be null; stats must not be null
     * either.
     */
    public final void bindStats(Stats stats, Boolean isLoggedInUser) {
        viewTotal = stats.getViewTotal();
        commentTotal = stats.getCommentTotal();
        shareTotal = stats.getShareTotal();

        // The view count is always shown, even when zero, as label, count and a second label,
        // unlike comments and shares.
        viewsTextView.setText(String.format("%s %s %s", getResources().getString(R.string.view_count_label), String.valueOf(viewTotal), getResources().getString(R.string.view_label)));
        commentsTextView.setText(formatCount(R.string.comment_count_label, String.valueOf(commentTotal)));
        sharesTextView.setText(formatCount(R.string.share_count_label, String.valueOf(shareTotal)));

        // Each branch sets color, background and enabled state, so a rebound view never keeps the
        // other branch's share styling.
        if(!isLoggedInUser) {
            sharesTextView.setTextColor(getResources().getColor(R.color.share_disabled_text));
            sharesTextView.setBackgroundResource(R.drawable.rounded_button_disabled);
            sharesTextView.setEnabled(false);
        }
        else {
            sharesTextView.setTextColor(getResources().getColor(R.color.orange));
            sharesTextView.setBackgroundResource(R.drawable.rounded_button_orange);
            sharesTextView.setEnabled(true);
        }

        // Text lengths may have changed, so layout runs again and onMeasure can re-split the width
        // if the counts no longer fit.
        requestLayout();
        invalidate();
    }

    // generic format for text like "<label> <count>" ("Shares <count>"), but omits <count> if zero
    private String formatCount(int resId, String count) {
        return ( count.equals("0") ? String.format("%s", getResources().getString(resId)) : String.format("%s %s", getResources().getString(resId), count));
    }
}
