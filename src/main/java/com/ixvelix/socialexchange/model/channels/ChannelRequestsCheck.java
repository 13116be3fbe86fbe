/*
 * Carries one flag, exposed only by canCreate(), with no setter or constructor.
 */
package com.ixvelix.socialexchange.model.channels;

public class ChannelRequestsCheck {
    private boolean canCreate;

    public boolean canCreate() {
        return canCreate;
    }
}
