package com.ixvelix.socialexchange.otto.navigation;

/**
 * Otto event that gets posted when a bottom navigation menu item is clicked.
 */
public class BottomNavigationSelectedItemEvent {

    public enum ItemSelected {
        TRENDING,
        SOCIAL,
        POST_COMPOSER,
        SEARCH_ALL,
        MENU };

    private ItemSelected itemSelected;

    /**
     * Null is not rejected here, and a handler that switches on a null item throws
     * NullPointerException.
     */
    public BottomNavigationSelectedItemEvent(ItemSelected itemSelected) {
        this.itemSelected = itemSelected;
    }

    public ItemSelected getItemSelected() {
        return itemSelected;
    }
}
