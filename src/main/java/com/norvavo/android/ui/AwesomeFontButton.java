/*
 * A Button that sets the FontAwesome font on itself in both constructors, through init and a
 * FontAwesome instance from AppInjector.
 */
package com.norvavo.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.ui.font.FontAwesome;

/**
 * This is awesome font button
 */
public class AwesomeFontButton extends Button {


    public AwesomeFontButton(Context context) {
        super(context);
        init();
    }

    public AwesomeFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        // Layout editors run views in edit mode, so the injector lookup is skipped there and the
        // default typeface stays.
        if (!isInEditMode()) {
            FontAwesome FontAwesome = AppInjector.getInstance(FontAwesome.class);
            FontAwesome.apply(this);
        }
    }

}
