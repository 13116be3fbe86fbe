/*
 * Marker event with no fields; subscribers tell it from FavoritesNotEmptyEvent by class.
 */
package com.ixvelix.socialexchange.otto.emptystates;

public class FavoritesEmptyEvent {
}
