/*
 * Bus event carrying one int id, set in the constructor and read-only afterwards.
 */
package com.ixvelix.socialexchange.otto.notifications;

public class NotificationArrivedEvent {

    private int id;

    public NotificationArrivedEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
