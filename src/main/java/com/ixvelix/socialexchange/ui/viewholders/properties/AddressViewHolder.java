/*
 * Keeps the two address-line TextViews for one address; the constructor fills them through
 * ButterKnife.inject, which runs AddressViewHolder$$ViewInjector.inject against rootView.
 */
package com.ixvelix.socialexchange.ui.viewholders.properties;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * ViewHolder for a single address.
 */
public class AddressViewHolder {

    public TextView addressLine1;

    public TextView addressline2;


    public AddressViewHolder(View rootView) {
        ButterKnife.inject(this, rootView);
    }
}
