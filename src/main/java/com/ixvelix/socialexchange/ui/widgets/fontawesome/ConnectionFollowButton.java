/*
 * Text button that draws the fa_plus glyph in an injected typeface. It shows white text on the
 * active background while following, and purple text on the inactive background otherwise. Both
 * constructors call init, which injects the typeface, applies it and paints the not-following
 * look. setFollowing stores the flag and repaints.
 */
package com.ixvelix.socialexchange.ui.widgets.fontawesome;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;

import javax.inject.Inject;

public class ConnectionFollowButton extends AppCompatTextView {

    @Inject
    Typeface typeface;

    private boolean following;

    public ConnectionFollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ConnectionFollowButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Injection has to come first, because the typeface field stays null until Injector fills
        // it and the next line applies it.
        Injector.inject(this);
        setTypeface(typeface);
        updateAppearance();
    }

    private void updateAppearance() {
        // The glyph is the same in both states, so only the text colour and the background mark
        // the difference.
        if (this.following) {
            setText(getContext().getString(R.string.fa_plus));
            setTextColor(ContextCompat.getColor(getContext(), R.color.background_white));
            setBackgroundResource(R.drawable.connection_button_active_background);
        } else {
            setText(getContext().getString(R.string.fa_plus));
            setTextColor(ContextCompat.getColor(getContext(), R.color.gc_purple));
            setBackgroundResource(R.drawable.follow_button_inactive_background);
        }
    }

    public final void setFollowing(boolean following) {
        this.following = following;
        updateAppearance();
    }
}
