/*
 * A TextView that sets the FontAwesome font on itself in both constructors, through init and a
 * FontAwesome instance from AppInjector.
 */
package com.norvavo.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.ui.font.FontAwesome;

/**
 * This is awesome font TextView
 */
public class AwesomeFontTextView extends TextView {

    public AwesomeFontTextView(Context context) {
        super(context);
        init(context);
    }

    public AwesomeFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    void init(Context context) {
        // Layout editors run views in edit mode, so the injector lookup is skipped there and the
        // default typeface stays; the context argument is not read.
        if (!isInEditMode()) {
            FontAwesome FontAwesome = AppInjector.getInstance(FontAwesome.class);
            FontAwesome.apply(this);
        }
    }

}
