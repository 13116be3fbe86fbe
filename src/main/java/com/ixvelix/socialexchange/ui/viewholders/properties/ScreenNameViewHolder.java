/*
 * Keeps the handle and service TextViews for one screen name, bound by ButterKnife.inject on
 * rootView in the constructor.
 */
package com.ixvelix.socialexchange.ui.viewholders.properties;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * ViewHolder for a single screen name.
 */
public class ScreenNameViewHolder {

    public TextView handleTextView;

    public TextView serviceTextView;

    public ScreenNameViewHolder(View rootView) {
        ButterKnife.inject(this, rootView);
    }
}
