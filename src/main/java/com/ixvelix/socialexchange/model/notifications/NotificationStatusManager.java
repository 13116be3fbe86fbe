/*
 * Queues notification status changes and deletions in memory and sends them to the notification
 * API in one flush. The queuing methods only append to the lists, so nothing reaches the API until
 * batchUpdateNotifications runs. That method sends all queued status updates in one call, skipping
 * the call when none are queued, then makes one delete call per queued ID.
 */
package com.ixvelix.socialexchange.model.notifications;

import android.util.Log;

import com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiService;
import com.ixvelix.socialexchange.model.enums.NotificationStatus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Used for managing batch actions and updates to notifications
 */
public class NotificationStatusManager {
    @Inject
    NotificationApiService mNotificationApiService;

    private List<NotificationStatusUpdate> mNotificationsToUpdate;
    private List<Integer> mNotificationsToDelete;

    public NotificationStatusManager(NotificationApiService notificationApiService) {
        mNotificationApiService = notificationApiService;
        mNotificationsToUpdate = new ArrayList<>();
        mNotificationsToDelete = new ArrayList<>();
    }

    public void setNotificationToDisposed(Notification notification) {
        Log.d("Notification Disposed", String.valueOf(notification.getId()));

        NotificationStatusUpdate notificationUpdate = new NotificationStatusUpdate(notification.getId(),
                NotificationStatus.DISPOSED.toString().toLowerCase());
        mNotificationsToUpdate.add(notificationUpdate);
    }

    public void setNotificationAcknowledgedUpdate(Notification notification) {

        Log.d("Notification Ack", String.valueOf(notification.getId()));

        // Add notification to update list
        NotificationStatusUpdate notificationUpdate = new NotificationStatusUpdate(notification.getId(),
                NotificationStatus.ACKNOWLEDGED.toString().toLowerCase());
        mNotificationsToUpdate.add(notificationUpdate);
    }

    public void addNotificationToDeleteList(int id) {
        mNotificationsToDelete.add(id);
    }

    public void batchUpdateNotifications() {

        if (mNotificationsToUpdate.size() > 0) {
            mNotificationApiService.updateNotifications(mNotificationsToUpdate);
            // A new list is assigned instead of clearing this one, so the list object already
            // passed to updateNotifications is not changed by later queuing.
            mNotificationsToUpdate = new ArrayList<>();
        }

        for (int notificationID : mNotificationsToDelete) {
            mNotificationApiService.deleteNotification(notificationID);
        }
        mNotificationsToDelete.clear();
    }
}
