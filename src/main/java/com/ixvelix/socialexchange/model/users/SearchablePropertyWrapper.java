/*
 * Wraps one SearchableProperty in an object whose only field is named searchable. The value can be
 * replaced through its setter.
 */
package com.ixvelix.socialexchange.model.users;

public class SearchablePropertyWrapper {

    private SearchableProperty searchable;

    public SearchablePropertyWrapper(SearchableProperty searchable) {
        this.searchable = searchable;
    }

    public SearchableProperty getSearchable() {
        return searchable;
    }

    public void setSearchable(SearchableProperty searchable) {
        this.searchable = searchable;
    }

}
