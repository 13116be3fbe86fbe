/*
 * Declares an empty holder type with no fields or methods.
 */
package com.ixvelix.socialexchange.ui.viewholders.properties.edit;

public class EditAddressViewHolder {
}
