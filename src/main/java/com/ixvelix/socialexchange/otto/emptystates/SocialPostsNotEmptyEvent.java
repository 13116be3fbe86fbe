/*
 * Marker event with no fields; subscribers tell it from SocialPostsEmptyEvent by class.
 */
package com.ixvelix.socialexchange.otto.emptystates;

public class SocialPostsNotEmptyEvent {
}
