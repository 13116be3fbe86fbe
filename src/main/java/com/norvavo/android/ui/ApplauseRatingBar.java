/*
 * A RatingBar that never reports a rating below minRating, which is zero. setRating clamps each
 * value with Math.max, and after each touch the current rating is set again, so ratings made by
 * tapping or dragging also pass through that clamp.
 */
package com.norvavo.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RatingBar;

public class ApplauseRatingBar extends RatingBar {
    private final float minRating = 0;

    public ApplauseRatingBar(Context context) {
        super(context, null, 0);
    }

    public ApplauseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public ApplauseRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setRating(float rating) {
        super.setRating(Math.max(rating, minRating));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean result = super.dispatchTouchEvent(event);
        setRating(getRating());
        return result;
    }

}
