/*
 * Follow or subscribe toggle whose text, colour and background follow an active flag. Each
 * constructor reads two boolean styleable attributes, icon-only and alternate labels, then calls
 * initialize. initialize injects the typeface, chooses the label pair, applies the typeface and
 * renders through updateState. setActive stores the flag and repaints. useAlternateLabels switches
 * to the subscribe and subscribed labels by running initialize again, which also repeats the
 * injection.
 */
package com.ixvelix.socialexchange.ui.widgets.fontawesome;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;

import javax.inject.Inject;

public class FollowingButton extends AppCompatTextView {

    @Inject
    Typeface typeface;

    private String activeLabel;
    private String inactiveLabel;
    private boolean active;
    private boolean iconOnly;
    private boolean alternateLabels;

    public FollowingButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(attrs);
    }

    public FollowingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    private void loadAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.FollowingButton);
        // Indices 0 and 1 are positions within R.styleable.FollowingButton, and both attributes
        // default to false when absent from the layout.
        iconOnly = array.getBoolean(0, false);
        alternateLabels = array.getBoolean(1, false);
        // The TypedArray goes back to the pool here, so both values must already be copied into
        // fields.
        array.recycle();
        initialize();
    }

    private void initialize() {
        Injector.inject(this);

        // The label pair is fixed only here, so changing alternateLabels takes effect only when
        // initialize runs again.
        if (alternateLabels) {
            activeLabel = getResources().getString(R.string.following_button_subscribed);
            inactiveLabel = getResources().getString(R.string.following_button_subscribe);
        } else {
            activeLabel = getResources().getString(R.string.following_button_following);
            inactiveLabel = getResources().getString(R.string.following_button_follow);
        }

        setTypeface(typeface);
        updateState();
    }

    private void updateState() {
        if (active) {
            // In icon-only mode only the glyph changes. Text colour and background are never set
            // by this class in that mode, so they keep whatever the layout or style gave them.
            if (iconOnly) {
                setText(getContext().getString(R.string.fa_check));
            } else {
                setText(activeLabel);
                setTextColor(getResources().getColor(R.color.background_white));
                setBackgroundResource(R.drawable.follow_button_active_background);
            }
        } else {
            if (iconOnly) {
                setText(getContext().getString(R.string.fa_plus));
            } else {
                setText(inactiveLabel);
                setTextColor(getResources().getColor(R.color.gc_purple));
                setBackgroundResource(R.drawable.follow_button_inactive_background);
            }
        }
    }

    public final boolean isActive() {
        return active;
    }

    public final void setActive(boolean active) {
        this.active = active;
        updateState();
    }

    /**
     * Safe to call after construction with respect to state, because initialize ends in
     * updateState and so keeps the current active flag, now with the subscribe wording.
     */
    public final void useAlternateLabels() {
        alternateLabels = true;
        initialize();
    }
}
