/*
 * Clickable vote-count view labelled with the smile string. Each click flips the highlighted state
 * when toggleable is set, then reports the resulting state to the registered listener, if any.
 */
package com.ixvelix.socialexchange.ui.post.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;

import javax.inject.Inject;

public class SmileView extends VoteCountView implements View.OnClickListener {

    public interface SmileClickedListener {
        void onSmileClicked(boolean highlighted);
    }

    @Inject
    Typeface typeface;

    private SmileClickedListener listener;
    private boolean toggleable;

    public SmileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SmileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Injection comes first because the Typeface is handed to the paint two lines below.
        Injector.inject(this);

        setOnClickListener(this);

        setLabel(getResources().getString(R.string.smile_text));
        setPaintTypeface(typeface);
        // Every instance starts unhighlighted.
        setHighlighted(false);
    }

    @Override
    public void onClick(View view) {
        // toggleable defaults to false, so by default clicks leave the state alone but the
        // listener is still told the current state.
        if(toggleable) {
            if (isHighlighted()) {
                setHighlighted(false);
            } else {
                setHighlighted(true);
            }
        }

        if(listener != null) {
            listener.onSmileClicked(isHighlighted());
        }
    }

    /**
     * Only one listener is kept; setting another replaces it, and null stops notifications.
     */
    public final void setSmileClickedListener(SmileClickedListener listener) {
        this.listener = listener;
    }

    public final void setToggleable(boolean toggleable) {
        this.toggleable = toggleable;
    }
}
