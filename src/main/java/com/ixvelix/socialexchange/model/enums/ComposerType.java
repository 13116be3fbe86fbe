/*
 * Tells whether a composer posts to the newsfeed or to a channel.
 */
package com.ixvelix.socialexchange.model.enums;

public enum ComposerType {
    NEWSFEED,
    CHANNEL;
}
