/*
 * Carries a search string fixed at construction, with no trimming or null check done here.
 */
package com.ixvelix.socialexchange.otto.channels;

public class SearchChannelsEvent {

    private String search;

    public SearchChannelsEvent(String search) {
        this.search = search;
    }

    public String getSearch() {
        return search;
    }
}
