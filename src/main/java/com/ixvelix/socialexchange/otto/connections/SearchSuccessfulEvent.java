package com.ixvelix.socialexchange.otto.connections;

import java.util.List;

/**
 * Otto event posted when a server search (channels or people) has returned; it carries the
 * results and the query they answer.
 */
public class SearchSuccessfulEvent<T> {
    private final List<T> searchList;
    private final String query;

    public SearchSuccessfulEvent(List<T> searchList, String query) {
        this.searchList = searchList;
        this.query = query;
    }

    public List<T> getSearchList() {
        return searchList;
    }

    public String getQuery() {
        return query;
    }
}
