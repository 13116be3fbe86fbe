/*
 * A TextView that shows an icon string and a label separated by spaces, with the icon before or
 * after the label, in the injected typeface. Views inflated from XML take icon, spacing and
 * placement from attributes and use their current text as the label. The private Builder
 * constructor instead takes icon, label, padding and colour from a Builder. Every path ends in
 * updateText, which rebuilds the text from the fields, and setIcon and setLabel call it again
 * after changing one part.
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.ui.widgets.enums.IconPlacement;
import com.ixvelix.socialexchange.util.ViewUtil;

import javax.inject.Inject;

public class FontAwesomeTextView extends TextView {

    @Inject Typeface typeface;

    /**
     * Replaces only the icon part and rebuilds, keeping label, spacing and order.
     */
    public void setIcon(String icon) {
        this.icon = icon;
        updateText();
    }

    public void setLabel(String label) {
        this.text = label;
        updateText();
    }

    /**
     * Empty until set, so a view made in code shows only the part that it is given.
     */
    private String icon = "";
    /**
     * Spaces between the two parts; any value below 1 adds none.
     */
    private int spacing;
    private String text = "";
    private int textColorRes;
    private Integer backgroundRes;
    private IconPlacement iconPlacement;
    /**
     * True puts the label first and the icon last.
     */
    private boolean iconOnRight;

    /**
     * Raw values that the Builder constructor passes through ViewUtil.dpToPx before setPadding.
     */
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    private int paddingAll;

    public FontAwesomeTextView(Context context, AttributeSet attributeSet, int deffStyle) {
        super(context, attributeSet, deffStyle);

        // In edit mode neither injection nor attribute reading happens, so the text stays as
        // inflated.
        if(!isInEditMode()) {
            initAttributes(attributeSet);
        }
    }

    public FontAwesomeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        if(!isInEditMode()) {
            initAttributes(attributeSet);
        }
    }

    public FontAwesomeTextView(Context context) {
        super(context);
        // With null attributes only injection runs; the text stays empty until setIcon or setLabel
        // is called.
        initAttributes(null);
    }

    private void initAttributes(AttributeSet attributeSet) {
        Injector.inject(this);

        if(attributeSet != null) {
            TypedArray arr = getContext().obtainStyledAttributes(attributeSet, R.styleable.FontAwesomeTextView);
            icon = arr.getString(0);
            spacing = arr.getInteger(1, 0);
            // The inflated text becomes the label part, so it is read before updateText replaces
            // it.
            text = this.getText().toString();
            iconPlacement = IconPlacement.fromValue(arr.getInt(2, 0));

            // Only RIGHT sets iconOnRight; any other placement keeps the icon first.
            if(iconPlacement == IconPlacement.RIGHT) {
                iconOnRight = true;
            }

            updateText();

            arr.recycle();
        }
    }

    /**
     * Joins icon, spacing spaces and label in that order, or label first when iconOnRight; icon
     * "a", label "Save" and spacing 1 give "a Save" or "Save a". The typeface is reapplied on each
     * call.
     */
    public void updateText() {
        StringBuilder sb = new StringBuilder();

        if(iconOnRight) {
            sb.append(text);
        } else {
            sb.append(icon);
        }

        int actualSpacing = spacing;

        for(int i = 1; i <= actualSpacing; i++) {
            sb.append(" ");
        }

        if(iconOnRight) {
            sb.append(icon);
        } else {
            sb.append(text);
        }

        setText(sb.toString());

        this.setTypeface(typeface);
    }

    /**
     * Copies the Builder's values once and fixes spacing at 0, so icon and label sit side by side.
     */
    private FontAwesomeTextView(Builder builder) {
        super(builder.context);

        Injector.inject(this);

        spacing = 0;

        if(iconPlacement == IconPlacement.RIGHT) {
            iconOnRight = true;
        }

        icon = builder.icon;
        text = builder.text;
        paddingAll = 0;
        paddingLeft = builder.paddingLeft;
        paddingRight = builder.paddingRight;
        paddingTop = builder.paddingTop;
        paddingBottom = builder.paddingBottom;
        textColorRes = builder.iconColorRes;
        backgroundRes = null;

        if(paddingAll > 0) {
            int allPadding = (int)ViewUtil.dpToPx(getContext(), paddingAll);
            this.setPadding(allPadding, allPadding, allPadding, allPadding);
        } else {
            // Each side is converted with ViewUtil.dpToPx; the Builder defaults leave all four
            // sides at 0.
            int left = (int)ViewUtil.dpToPx(getContext(), paddingLeft);
            int right = (int)ViewUtil.dpToPx(getContext(), paddingRight);
            int top = (int)ViewUtil.dpToPx(getContext(), paddingTop);
            int bottom = (int)ViewUtil.dpToPx(getContext(), paddingBottom);
            this.setPadding(left, top, right, bottom);
        }

        // A resource of 0 means none was set on the Builder, so the default text colour stays.
        if(textColorRes != 0) {
            setTextColor(getResources().getColor(textColorRes));
        }

        if(backgroundRes != null) {
            setBackgroundResource(backgroundRes);
        }

        updateText();
    }

    /**
     * Collects values for the private constructor, which passes context straight to the TextView
     * superclass, so setContext is needed.
     */
    public static class Builder {
        private String icon;
        private int iconColorRes;
        private int paddingLeft = 0;
        private int paddingRight = 0;
        private int paddingTop = 0;
        private int paddingBottom = 0;

        private String text = "";
        private Context context;

        public Builder setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        public Builder setIconColorRes(int iconColorRes) {
            this.iconColorRes = iconColorRes;
            return this;
        }

        public Builder setPaddingRight(int paddingRight) {
            this.paddingRight = paddingRight;
            return this;
        }

        public Builder setPaddingLeft(int paddingLeft) {
            this.paddingLeft = paddingLeft;
            return this;
        }

        public Builder setPaddingTop(int paddingTop) {
            this.paddingTop = paddingTop;
            return this;
        }

        public Builder setPaddingBottom(int paddingBottom) {
            this.paddingBottom = paddingBottom;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }
    }

}
