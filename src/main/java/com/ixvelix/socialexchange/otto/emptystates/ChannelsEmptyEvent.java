/*
 * Marker event with no fields; subscribers tell it from ChannelsNotEmptyEvent by class.
 */
package com.ixvelix.socialexchange.otto.emptystates;

public class ChannelsEmptyEvent {
}
