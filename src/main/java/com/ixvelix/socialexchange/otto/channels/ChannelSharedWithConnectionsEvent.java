/*
 * Mutable event pairing a User with an int list position. Both are set by the constructor and can
 * still be replaced through the setters after the event is posted.
 */
package com.ixvelix.socialexchange.otto.channels;

import com.ixvelix.socialexchange.model.users.User;

public class ChannelSharedWithConnectionsEvent {
    private User user;
    /**
     * No range check is made, so any int, including a negative one, is accepted.
     */
    private int listPosition;

    public ChannelSharedWithConnectionsEvent(User user, int listPosition) {
        this.user = user;
        this.listPosition = listPosition;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getListPosition() {
        return listPosition;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }
}
