/*
 * A LinearLayout with no behaviour of its own. Each of its four constructors passes straight to
 * the superclass, so it can be inflated from XML with or without style attributes. The
 * four-argument form is marked for API level 21, where LinearLayout first offers it.
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ReputationView extends LinearLayout {
    public ReputationView(Context context) {
        super(context);
    }

    public ReputationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReputationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public ReputationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
