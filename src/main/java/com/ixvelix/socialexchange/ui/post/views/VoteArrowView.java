/*
 * A text view that shows an up or down arrow from string resources and switches between an active
 * and an inactive colour on tap. init reads direction and colours from XML attributes, injects the
 * typeface and starts inactive. onClick lets an optional ArrowClickListener veto each toggle.
 */
package com.ixvelix.socialexchange.ui.post.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;

import javax.inject.Inject;

public class VoteArrowView extends AppCompatTextView implements View.OnClickListener {
    private boolean active;
    private ArrowClickListener clickListener;

    private int direction;
    private int activeColor;
    private int inactiveColor;

    @Inject
    Typeface typeface;

    public VoteArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In layout previews init is skipped, so no attributes are read and no injection runs.
        if (!isInEditMode()) {
            init(attrs);
        }
    }

    public VoteArrowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode()) {
            init(attrs);
        }
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.VoteArrowView);
            // 1 gives the up arrow and 2 the down arrow. 0, the default when unset, throws, and
            // any other value leaves the text unchanged.
            direction = attributes.getInt(0, 0);
            if (direction == 1)
                this.setText(getResources().getString(R.string.fa_arrow_up));
            else if (direction == 2)
                this.setText(getResources().getString(R.string.fa_arrow_down));
            else if (direction == 0)
                throw new IllegalStateException("You must specify an arrow direction");

            // Colours are kept as resource ids and resolved on each activate and deactivate.
            activeColor = attributes.getResourceId(1, R.color.arrow_up_active);
            inactiveColor = attributes.getResourceId(2, R.color.arrow_inactive);
            attributes.recycle();

            // Injection must come before setTypeface, which reads the injected field.
            Injector.inject(this);

            deactivate();

            this.setOnClickListener(this);
            this.setTypeface(typeface);
        }
    }

    /**
     * The listener receives the state the arrow would move to and returns whether to apply it. For
     * example, an inactive arrow passes true, and a false reply keeps it inactive. Without a
     * listener every tap toggles.
     */
    @Override
    public void onClick(View view) {
        boolean changeState = true;

        if (clickListener != null)
            changeState = clickListener.onArrowClick(!active);

        if (changeState) {
            if (active)
                deactivate();
            else
                activate();
        }
    }

    public void activate() {
        this.setTextColor(getResources().getColor(activeColor));
        active = true;
    }
    public void deactivate() {
        this.setTextColor(getResources().getColor(inactiveColor));
        active = false;
    }
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    public void setArrowClickListener(ArrowClickListener listener) {
        this.clickListener = listener;
    }

    public boolean isActive() { return active; }

    public interface ArrowClickListener {
        boolean onArrowClick(boolean active);

    }
}
