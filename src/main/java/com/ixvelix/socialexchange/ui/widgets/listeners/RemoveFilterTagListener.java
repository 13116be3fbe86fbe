package com.ixvelix.socialexchange.ui.widgets.listeners;

import android.view.View;

/**
 * Listener that notifies when there is a request to remove a filter tag
 */
public interface RemoveFilterTagListener {

    /**
     * Receives the view of the tag whose removal was requested.
     */
    void onFilterTagRemoved(View view);
}
