/*
 * An AppCompat auto-complete text field that applies the background drawable given by its XML
 * attributes or style. The two-argument constructor defaults the style attribute to editTextStyle.
 * The three-argument constructor reads android:background through TintTypedArray and sets the
 * result as the background; the one-argument constructor skips this.
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;

public class TintAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    // Attrs we care about.
    private static final int[] BACKGROUND_ATTR = new int[] {android.R.attr.background};


    public TintAutoCompleteTextView(Context context) {
        super(context);
    }

    public TintAutoCompleteTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public TintAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TintTypedArray array = TintTypedArray.obtainStyledAttributes(context,
                attrs, BACKGROUND_ATTR, defStyleAttr, 0);

        // Index 0 because BACKGROUND_ATTR holds a single entry.
        Drawable d = array.getDrawable(0);
        setBackgroundDrawable(d);

        // We're done, recycle.
        array.recycle();
    }
}
