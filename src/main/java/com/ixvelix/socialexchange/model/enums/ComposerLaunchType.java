/*
 * Names the ways the post composer can be opened.
 */
package com.ixvelix.socialexchange.model.enums;

public enum ComposerLaunchType {
    TEXT,
    CAMERA,
    GALLERY,
    LINK,
    DEFAULT;
}
