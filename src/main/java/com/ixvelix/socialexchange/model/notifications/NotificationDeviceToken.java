package com.ixvelix.socialexchange.model.notifications;

/**
 * The push registration token of this device, sent when registering it for notifications.
 */
public class NotificationDeviceToken {

    private String token;

    public NotificationDeviceToken(String token) {
        this.token = token;
    }
}
