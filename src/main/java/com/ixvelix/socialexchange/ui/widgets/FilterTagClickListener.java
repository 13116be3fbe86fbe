/*
 * Click handler for a FilterTag that reports that same tag to the tag's own listener as removed.
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.view.View;

class FilterTagClickListener implements View.OnClickListener {
    // Variables
    private FilterTag tag;

    // Constructors
    FilterTagClickListener(FilterTag tag) {
        this.tag = tag;
    }

    // Click
    @Override
    public void onClick(View view) {
        tag.listener.onFilterTagRemoved(tag);
    }
}
