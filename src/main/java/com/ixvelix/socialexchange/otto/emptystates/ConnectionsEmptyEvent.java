/*
 * Marker event with no fields; subscribers tell it from ConnectionsNotEmptyEvent by class.
 */
package com.ixvelix.socialexchange.otto.emptystates;

public class ConnectionsEmptyEvent {
}
