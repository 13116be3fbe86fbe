package com.ixvelix.socialexchange.ui.customviews;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off; pages can then change only through setCurrentItem.
 */
public class DeactivatablePagingViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public DeactivatablePagingViewPager(Context context) {
        super(context);
    }

    public DeactivatablePagingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    /**
     * Same as setPagingEnabled: the screens call disablePaging(false) to turn swiping off.
     */
    public void disablePaging(boolean pagingEnabled) {
        setPagingEnabled(pagingEnabled);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }
}
