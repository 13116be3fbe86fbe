package com.ixvelix.socialexchange.otto.channels;

import com.ixvelix.socialexchange.model.channels.Channel;

/**
 * Otto event posted after a channel was followed or unfollowed; the channel carries its new
 * following flag.
 */
public class ChannelFollowedEvent {
    private final Channel channel;

    public ChannelFollowedEvent(Channel channel) {
        this.channel = channel;
    }

    public Channel getChannel() {
        return channel;
    }
}
