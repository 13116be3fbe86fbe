/*
 * Listener for fetchNotifications, receiving the status-filtered list or a failure without
 * details.
 */
package com.ixvelix.socialexchange.api.services.notificationapi;

import com.ixvelix.socialexchange.model.notifications.GetNotification;

import java.util.List;

public interface NotificationsRequestCallback {
    void onNotificationsLoaded(List<GetNotification> notifications);
    void onNotificationsFailed();
}
