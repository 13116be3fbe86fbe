/*
 * A horizontally scrolling strip that builds one view for each item of a ScreenshotsAdapter and
 * places them all in a single horizontal LinearLayout. All item views are built at once, with no
 * recycling.
 */
package com.norvavo.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class HorizontalList extends HorizontalScrollView {
    private ScreenshotsAdapter adapter;

    public HorizontalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalList(Context context) {
        super(context);
    }

    public void setAdapter(ScreenshotsAdapter adapter) {
        // HorizontalScrollView accepts only one direct child, so the old container must be removed
        // before init adds a new one; calling setAdapter again would fail without this.
        removeAllViews();
        this.adapter = adapter;
        init(adapter);
    }

    public void init(ScreenshotsAdapter adapter) {
        LinearLayout scrollContainer = new LinearLayout(getContext());
        scrollContainer.setOrientation(LinearLayout.HORIZONTAL);
        scrollContainer.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        for (int i = 0; i < adapter.getCount(); i++) {
            // No view is reused and no parent is given; each item is a new view made clickable so
            // it can respond to taps.
            View item = adapter.getView(i, null, null);
            item.setClickable(true);
            scrollContainer.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }

        // The container is added with this list's own layout params.
        addView(scrollContainer, getLayoutParams());
    }

}
