/*
 * Base for search view events that records which screen's search view changed as a
 * SearchingFragment value, set by subclasses and read by subscribers.
 */
package com.ixvelix.socialexchange.otto.animation;

public class BaseSearchViewEvent {
  public enum SearchingFragment{
        CONNECTIONS,
        CHANNELS
    }

    /**
     * Stays null when a subclass is built with its no-argument constructor and the setter is never
     * called.
     */
    protected SearchingFragment searchingFragment;

    public SearchingFragment getSearchingFragment() {
        return searchingFragment;
    }

    public void setSearchingFragment(SearchingFragment searchingFragment) {
        this.searchingFragment = searchingFragment;
    }
}
