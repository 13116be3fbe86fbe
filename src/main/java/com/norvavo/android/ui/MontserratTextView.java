/*
 * A TextView that sets the Montserrat font on itself in both constructors, through init and a
 * FontMontserrat instance taken from AppInjector.
 */
package com.norvavo.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.ui.font.FontMontserrat;

/**
 * This class extends android TextView to use Montserrat font in project
 */
public class MontserratTextView extends TextView {

    public MontserratTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MontserratTextView(Context context) {
        super(context);
        init(context);
    }

    void init(Context context) {
        // Layout editors run views in edit mode, so the injector lookup is skipped there and the
        // default typeface stays; the context argument is not read.
        if (!isInEditMode()) {
            FontMontserrat montserrat = AppInjector.getInstance(FontMontserrat.class);
            montserrat.apply(this);
        }
    }

}
