package com.ixvelix.socialexchange.util;

import com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiService;
import com.ixvelix.socialexchange.api.services.notificationapi.NotificationsRequestCallback;
import com.ixvelix.socialexchange.model.enums.NotificationStatus;
import com.ixvelix.socialexchange.model.notifications.GetNotification;
import com.ixvelix.socialexchange.otto.NewNotificationsFetchedEvent;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import java.util.Collections;
import java.util.List;

/**
 * Fetches the notifications not yet seen (status NEW) and posts them as a
 * NewNotificationsFetchedEvent, which the notification icon shows as its count. A failed fetch
 * posts nothing.
 */
public class NotificationsUtil implements NotificationsRequestCallback {

    private final NotificationApiService notificationApiService;
    private final GCEventBus eventBus;

    public NotificationsUtil(NotificationApiService notificationApiService, GCEventBus eventBus) {
        this.notificationApiService = notificationApiService;
        this.eventBus = eventBus;
    }

    public void fetchNotifications() {
        notificationApiService.fetchNotifications(GetNotification.ALL_NOTIFICATIONS, this,
                Collections.singletonList(NotificationStatus.NEW));
    }

    @Override
    public void onNotificationsLoaded(List<GetNotification> notifications) {
        eventBus.post(new NewNotificationsFetchedEvent(notifications));
    }

    @Override
    public void onNotificationsFailed() {
    }
}
