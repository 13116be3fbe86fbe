/*
 * Defines an empty type; it declares no fields, constructors or methods.
 */
package com.ixvelix.socialexchange.ui.viewholders.properties.edit;

public class EditEmailViewHolder {
}
