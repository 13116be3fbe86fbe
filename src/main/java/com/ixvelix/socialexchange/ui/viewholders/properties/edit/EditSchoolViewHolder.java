/*
 * An empty type declaring no fields, constructors or methods.
 */
package com.ixvelix.socialexchange.ui.viewholders.properties.edit;

public class EditSchoolViewHolder {
}
