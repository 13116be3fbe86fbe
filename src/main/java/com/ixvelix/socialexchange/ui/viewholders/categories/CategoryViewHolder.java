/*
 * Holds a category's name TextView, bound through ButterKnife from the item view at construction.
 */
package com.ixvelix.socialexchange.ui.viewholders.categories;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CategoryViewHolder {

    public TextView name;

    public CategoryViewHolder(View itemView) {
        ButterKnife.inject(this, itemView);
    }

}
