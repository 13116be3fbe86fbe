/*
 * Share toggle button that shows a share or shared label in the injected typeface, with white text
 * in both states and a different background per state. Each constructor calls loadAttributes,
 * which injects the typeface, loads both labels and renders the inactive state. setActive stores
 * the flag and repaints, and isActive reports it.
 */
package com.ixvelix.socialexchange.ui.widgets.fontawesome;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;

import javax.inject.Inject;

public class ShareButton extends TextView {

    @Inject
    Typeface typeface;

    private String activeLabel;
    private String inactiveLabel;
    private boolean active;

    public ShareButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(attrs);
    }

    public ShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    private void loadAttributes(AttributeSet attrs) {
        getContext().obtainStyledAttributes(attrs, R.styleable.FollowingButton).recycle();
        // Injection must come before setTypeface below, since the typeface field is null until
        // then.
        Injector.inject(this);
        activeLabel = getResources().getString(R.string.share_button_shared);
        inactiveLabel = getResources().getString(R.string.share_button_share);
        setTypeface(typeface);
        updateState();
    }

    /**
     * Only the label and the background change between states; the text colour is white either
     * way.
     */
    private void updateState() {
        if (active) {
            setText(activeLabel);
            setTextColor(getResources().getColor(R.color.background_white));
            setBackgroundResource(R.drawable.share_button_active_background);
        } else {
            setText(inactiveLabel);
            setTextColor(getResources().getColor(R.color.background_white));
            setBackgroundResource(R.drawable.follow_button_active_background);
        }
    }

    public final boolean isActive() {
        return active;
    }

    /**
     * Each call repaints, even when the flag is unchanged.
     */
    public final void setActive(boolean active) {
        this.active = active;
        updateState();
    }
}
