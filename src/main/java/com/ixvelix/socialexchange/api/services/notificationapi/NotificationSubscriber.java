/*
 * Subscriber that receives a fetched notification list, keeps only entries whose status appears in
 * the given statuses, and passes the result to a NotificationsRequestCallback. Errors are reported
 * as a bare failure.
 */
package com.ixvelix.socialexchange.api.services.notificationapi;

import com.ixvelix.socialexchange.model.enums.NotificationStatus;
import com.ixvelix.socialexchange.model.notifications.GetNotification;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

class NotificationSubscriber extends Subscriber<List<GetNotification>> {

    private final NotificationsRequestCallback callback;
    /**
     * Statuses to keep; it must not be null, and an empty list filters everything out.
     */
    private final List<NotificationStatus> statuses;

    public NotificationSubscriber(NotificationsRequestCallback callback, List<NotificationStatus> statuses) {
        this.callback = callback;
        this.statuses = statuses;
    }

    @Override
    public final void onCompleted()
    {
    }

    @Override
    public final void onError(Throwable e)
    {
        callback.onNotificationsFailed();
    }

    @Override
    public final void onNext(List<GetNotification> notifications) {
        List<GetNotification> filtered = new ArrayList<>();
        for (GetNotification notification : notifications) {
            // With UNREAD_STATUSES, a NEW or ACKNOWLEDGED notification is kept and any other
            // status is dropped.
            if (statuses.contains(notification.getStatus())) {
                filtered.add(notification);
            }
        }
        // Called even when nothing matched, so the listener can get an empty list.
        callback.onNotificationsLoaded(filtered);
    }
}
