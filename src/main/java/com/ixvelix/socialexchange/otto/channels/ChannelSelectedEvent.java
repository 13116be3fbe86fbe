package com.ixvelix.socialexchange.otto.channels;

import com.ixvelix.socialexchange.model.channels.Channel;

/**
 * Otto event posted when a channel row is tapped in a channel picker.
 */
public class ChannelSelectedEvent {
    private final Channel channel;

    public ChannelSelectedEvent(Channel channel) {
        this.channel = channel;
    }

    public Channel getChannel() {
        return channel;
    }
}
