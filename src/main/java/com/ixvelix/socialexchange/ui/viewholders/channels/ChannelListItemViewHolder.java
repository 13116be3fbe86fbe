/*
 * Declares an empty channel list holder type with no fields or methods.
 */
package com.ixvelix.socialexchange.ui.viewholders.channels;

public class ChannelListItemViewHolder {

}
