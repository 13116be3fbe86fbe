/*
 * Behaves as a ViewPager, except that an IllegalArgumentException thrown while the base class
 * handles or intercepts a touch event is caught. Its stack trace is printed and false is returned,
 * so the event counts as not consumed or not intercepted and the exception does not propagate.
 */
package com.ixvelix.socialexchange.ui.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ZoomEnabledViewPager extends ViewPager {

    public ZoomEnabledViewPager(Context context) {
        super(context);
    }

    public ZoomEnabledViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override

    public boolean onTouchEvent(MotionEvent event) {
        boolean retVal;
        try {
            retVal = super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            retVal = false;
        }

        return retVal;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean retVal;
        try {
            retVal = super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            retVal = false;
        }

        return retVal;
    }
}
