/*
 * Keeps the address and type TextViews for one email, filled in the constructor by
 * ButterKnife.inject over rootView.
 */
package com.ixvelix.socialexchange.ui.viewholders.properties;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * ViewHolder for a single email.
 */
public class EmailViewHolder {

    public TextView addressTextView;

    public TextView typeTextView;


    public EmailViewHolder(View rootView) {
        ButterKnife.inject(this, rootView);
    }
}
