/*
 * Bus event carrying one ChannelPostReply, mutable through its setter. A null reply is stored and
 * returned unchanged, so handlers should check for it.
 */
package com.ixvelix.socialexchange.otto.post;

import com.ixvelix.socialexchange.model.posts.ChannelPostReply;

public class ReplyPressedEvent {

    private ChannelPostReply channelPostReply;

    public ReplyPressedEvent(ChannelPostReply channelPostReply) {
        this.channelPostReply = channelPostReply;
    }

    public ChannelPostReply getChannelPostReply() {
        return channelPostReply;
    }

    public void setChannelPostReply(ChannelPostReply channelPostReply) {
        this.channelPostReply = channelPostReply;
    }
}
