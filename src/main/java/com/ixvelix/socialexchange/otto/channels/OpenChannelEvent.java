package com.ixvelix.socialexchange.otto.channels;

/**
 * Otto event asking to open the detail screen of the channel with this id.
 */
public class OpenChannelEvent {
    private final Integer id;

    public OpenChannelEvent(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }
}
