package com.ixvelix.socialexchange.otto.connections;

/**
 * Otto event that gets posted when the user has requested a connection search.
 */
public class SearchConnectionsEvent {

    private String search;

    /**
     * The text is kept exactly as given; empty or null passes through.
     */
    public SearchConnectionsEvent(String search) {
        this.search = search;
    }

    public String getSearch() {
        return search;
    }
}
