/*
 * Search view event whose constructor can set the SearchingFragment directly. The no-argument form
 * leaves it null.
 */
package com.ixvelix.socialexchange.otto.animation;

public class SearchViewClosedEvent extends BaseSearchViewEvent {

    public SearchViewClosedEvent(SearchingFragment searchingFragment) {
        this.searchingFragment = searchingFragment;
    }

    public SearchViewClosedEvent() {

    }
}
