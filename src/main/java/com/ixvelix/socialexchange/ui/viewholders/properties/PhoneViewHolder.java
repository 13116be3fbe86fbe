/*
 * Keeps the country code, number and type TextViews for one phone entry; its constructor binds
 * them with ButterKnife.inject on rootView.
 */
package com.ixvelix.socialexchange.ui.viewholders.properties;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * ViewHolder for a single phone.
 */
public class PhoneViewHolder {

    public TextView countryCodeTextView;

    public TextView phoneNumberTextView;

    public TextView typeTextView;

    public PhoneViewHolder(View rootView) {
        ButterKnife.inject(this, rootView);
    }
}
