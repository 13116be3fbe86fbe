/*
 * Pairs two public int values, a type and a channel, that callers set directly.
 */
package com.ixvelix.socialexchange.model.channels;

public class ShareChannel {
    public int type;
    public int channel;

    public ShareChannel() {
        super();
    }

    public ShareChannel(int type, int channel) {
        this.type = type;
        this.channel = channel;
    }
}
