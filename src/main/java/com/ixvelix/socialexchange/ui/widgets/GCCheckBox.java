/*
 * A check box built in code as a horizontal LinearLayout: a square TextView box followed by a
 * label TextView. The box shows R.string.faCheck in the injected typeface on a checked background,
 * or a single space on an unchecked one; in text mode it shows forcedText instead. toggle flips
 * the state, redraws and notifies the GCClickListener, while setChecked redraws without notifying.
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.ui.widgets.listeners.GCClickListener;
import com.ixvelix.socialexchange.util.ViewUtil;

import javax.inject.Inject;

public class GCCheckBox extends LinearLayout {

    @Inject Typeface typeface;

    /**
     * Starts false; the box shows the unchecked background with no text until the first setChecked
     * or toggle.
     */
    private boolean checked;

    private TextView label;
    private TextView checkBox;

    private String checkedSymbol;
    private String uncheckedSymbol;

    private int labelPadding;
    private int labelPaddingPx;
    private boolean textMode;
    private String forcedText = "";

    private GCClickListener clickListener;

    public GCCheckBox(Context context) {
        super(context);
        initAttributes(null);
    }

    public GCCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(attributeSet);
    }

    public GCCheckBox(Context context, AttributeSet attributeSet, int deffStyle) {
        super(context, attributeSet, deffStyle);
        initAttributes(attributeSet);
    }

    private void initAttributes(AttributeSet attributeSet) {
        Injector.inject(this);

        if(!isInEditMode()) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            this.setGravity(Gravity.CENTER_VERTICAL);
            this.setLayoutParams(lp);

            checkedSymbol = getResources().getString(R.string.faCheck);
            uncheckedSymbol = " ";

            label = new TextView(getContext());
            checkBox = new TextView(getContext());

            label.setMaxLines(1);
            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            label.setLayoutParams(lp3);

            // Adding the box first places it to the left of the label in the horizontal row.
            addView(checkBox);
            addView(label);

            // Without attributes the box keeps default params and the layout gets no click
            // handler, so tapping it does not toggle.
            if(attributeSet != null) {
                TypedArray arr = getContext().obtainStyledAttributes(attributeSet, R.styleable.GCCheckBox);

                // Index 4 is the box side, default 30, converted with ViewUtil.dpToPx and used for
                // both width and height so the box is square.
                int boxSize = arr.getInteger(4, 30);
                int boxSizePx = (int)ViewUtil.dpToPx(getContext(), boxSize);

                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(boxSizePx, boxSizePx);
                checkBox.setLayoutParams(lp2);
                checkBox.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

                // Index 0 is the label's left padding, default -1, also passed through
                // ViewUtil.dpToPx.
                labelPadding = arr.getInteger(0, -1);
                labelPaddingPx = (int)ViewUtil.dpToPx(getContext(), labelPadding);

                label.setPadding(labelPaddingPx, 0, 0, 0);
                label.setTextColor(arr.getColor(3, getResources().getColor(R.color.baseGreyText)));

                setLabel(arr.getString(1));

                // Index 2 is the label text size in sp, default 18.
                int labelSize = arr.getInteger(2, 18);

                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSize);

                final GCCheckBox self = this;

                // The handler sits on the whole row, so a tap on the label toggles just like a tap
                // on the box.
                this.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        self.toggle();
                    }
                });

                arr.recycle();
            }

            checkBox.setTypeface(this.typeface);
            checkBox.setBackgroundResource(R.drawable.xmldrawable_gc_check_box_rounded_unchecked);
            checkBox.setTextColor(getResources().getColor(R.color.acntTxt));
        }
    }

    private void updateView() {
        if(checked) {
            checkBox.setText(checkedSymbol);
            checkBox.setBackgroundResource(R.drawable.xmldrawable_gc_check_box_rounded_checked);
        } else {
            checkBox.setText(uncheckedSymbol);
            checkBox.setBackgroundResource(R.drawable.xmldrawable_gc_check_box_rounded_unchecked);
        }

        // Text mode is applied last, so forcedText replaces the symbol in both states while the
        // background still follows checked.
        if(textMode) {
            checkBox.setText(forcedText);
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        updateView();
    }

    public void setLabel(String label) {
        this.label.setText(label);
    }

    public void setTextMode(boolean textMode) {
        // In text mode the box shows the forced text instead of the check symbol
        this.textMode = textMode;
    }

    /**
     * Only stored; the box shows it after the next setChecked or toggle, and only while text mode
     * is on.
     */
    public void setForcedText(String forcedText) {
        this.forcedText = forcedText;
    }

    /**
     * Flips the state and redraws before calling the listener, which therefore sees the new value
     * through isChecked.
     */
    public void toggle() {
        if(!checked) {
            this.checked = true;
            updateView();
        } else {
            this.checked = false;
            updateView();
        }

        if(clickListener != null) {
            clickListener.onClick();
        }
    }

    public void setClickListener(GCClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
