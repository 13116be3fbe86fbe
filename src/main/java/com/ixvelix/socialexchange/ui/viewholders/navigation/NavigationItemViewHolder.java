/*
 * Declares an empty navigation item holder with no fields or behaviour.
 */
package com.ixvelix.socialexchange.ui.viewholders.navigation;

public class NavigationItemViewHolder {
}
