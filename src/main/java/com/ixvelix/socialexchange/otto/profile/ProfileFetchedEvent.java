/*
 * Carries no data, so a receiver can tell it apart only by its type.
 */
package com.ixvelix.socialexchange.otto.profile;

public class ProfileFetchedEvent {}
