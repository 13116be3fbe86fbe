/*
 * Keeps the name, major and result TextViews for one school entry, bound by ButterKnife.inject in
 * the constructor.
 */
package com.ixvelix.socialexchange.ui.viewholders.properties;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * ViewHolder for a single school.
 */
public class SchoolViewHolder {

    public TextView schoolNameTextView;

    public TextView majorTextView;

    public TextView resultTextView;


    public SchoolViewHolder(View rootView) {
        ButterKnife.inject(this, rootView);

    }
}
