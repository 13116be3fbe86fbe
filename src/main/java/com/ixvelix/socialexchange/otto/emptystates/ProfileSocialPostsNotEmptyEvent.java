/*
 * Marker event with no fields; subscribers tell it from ProfileSocialPostsEmptyEvent by class.
 */
package com.ixvelix.socialexchange.otto.emptystates;

public class ProfileSocialPostsNotEmptyEvent {
}
