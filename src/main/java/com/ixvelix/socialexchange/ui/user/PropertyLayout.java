/*
 * Common type for the section objects the profile adapter keeps; it carries no state.
 */
package com.ixvelix.socialexchange.ui.user;

public class PropertyLayout {
}
