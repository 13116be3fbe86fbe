/*
 * A Button whose label becomes an icon string from XML, a run of spaces and the button's own
 * inflated text, shown in the injected typeface. All of this happens once at construction; a later
 * setText replaces the combined label.
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;

import javax.inject.Inject;

public class FontAwesomeButton extends Button {

    @Inject Typeface typeface;

    private String icon;
    private int spacing;
    private String text;

    public FontAwesomeButton(Context context, AttributeSet attributeSet, int deffStyle) {
        super(context, attributeSet, deffStyle);
        initAttributes(attributeSet);
    }

    public FontAwesomeButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(attributeSet);
    }

    public FontAwesomeButton(Context context) {
        super(context);
        initAttributes(null);
    }

    private void initAttributes(AttributeSet attributeSet) {
        // Injection runs even in edit mode and without attributes; only the label rewrite needs
        // both a non-edit context and attributes.
        Injector.inject(this);

        if(!isInEditMode() && attributeSet != null) {
            TypedArray arr = getContext().obtainStyledAttributes(attributeSet, R.styleable.FontAwesomeTextView);
            icon = arr.getString(0);
            // The default of -1, and any value below 1, adds no spaces; icon "a", spacing 2 and
            // text "Save" give "a  Save". The inflated text is read before setText replaces it.
            spacing = arr.getInteger(1, -1);
            text = this.getText().toString();

            if(icon == null) icon = "";

            if(text == null) text = "";

            StringBuilder sb = new StringBuilder(icon);

            int actualSpacing = spacing;

            for(int i = 1; i <= actualSpacing; i++) {
                sb.append(" ");
            }

            sb.append(text);

            setText(sb.toString());

            // The typeface is applied only in this branch, so a button made in code or shown in
            // edit mode keeps the default font.
            this.setTypeface(typeface);

            arr.recycle();
        }
    }
}
