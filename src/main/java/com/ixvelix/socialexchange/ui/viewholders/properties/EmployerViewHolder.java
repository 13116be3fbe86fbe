/*
 * Keeps the employer name and title TextViews, bound in the constructor by ButterKnife.inject on
 * rootView.
 */
package com.ixvelix.socialexchange.ui.viewholders.properties;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * ViewHolder for a single employer.
 */
public class EmployerViewHolder {

    public TextView nameTextView;

    public TextView titleTextView;


    public EmployerViewHolder(View rootView) {
        ButterKnife.inject(this, rootView);
    }
}
