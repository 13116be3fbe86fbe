package com.ixvelix.socialexchange.otto.notifications;

/**
 * Otto event posted when the notification at this adapter position was swiped away.
 */
public class SwipeDeleteNotificationEvent {
    private final int position;

    public SwipeDeleteNotificationEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
