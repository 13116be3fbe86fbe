/*
 * Draws a divider from the theme after each child of a RecyclerView and reserves room for it.
 * getItemOffsets adds the divider's intrinsic height below each item in vertical mode, or its
 * intrinsic width to the right otherwise. onDraw paints the drawable into that gap across the
 * list's padded span. Any orientation value other than LinearLayoutManager.VERTICAL is handled as
 * horizontal.
 */
package com.ixvelix.socialexchange.ui.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Class for dividing items inside a recycler view
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
        android.R.attr.listDivider
    };

    private Drawable divider;

    private int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        // Reads the drawable from the theme's listDivider attribute; recycle hands the TypedArray
        // back to the system and must come after the read.
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);

        this.divider = styledAttributes.getDrawable(0);

        styledAttributes.recycle();

        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        if (this.orientation == LinearLayoutManager.VERTICAL) {
            int left, right;

            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Example: a child whose bottom is 200, with a bottom margin of 8 and a 2-pixel
                // divider, gets the divider drawn from 208 to 210, inside the offset that
                // getItemOffsets reserved.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + this.divider.getIntrinsicHeight();
                this.divider.setBounds(left, top, right, bottom);
                this.divider.draw(canvas);
            }
        } else {
            int top, bottom;

            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Mirrors the vertical case: the divider starts at the child's right edge plus its
                // right margin and spans the parent's height minus top and bottom padding.
                final int left = child.getRight() + params.rightMargin;
                final int right = left + this.divider.getIntrinsicWidth();
                this.divider.setBounds(left, top, right, bottom);
                this.divider.draw(canvas);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (this.orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, this.divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, this.divider.getIntrinsicWidth(), 0);
        }
    }
}
