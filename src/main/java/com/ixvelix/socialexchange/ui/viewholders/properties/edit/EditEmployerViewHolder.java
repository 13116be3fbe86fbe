/*
 * An empty type with no members; its instances carry no state.
 */
package com.ixvelix.socialexchange.ui.viewholders.properties.edit;

public class EditEmployerViewHolder {
}
