/*
 * Callback for a long-pressed notification; the returned boolean becomes the row's long-click
 * result, where true marks the press as consumed.
 */
package com.ixvelix.socialexchange.ui.viewholders.notifications;

import com.ixvelix.socialexchange.model.notifications.GetNotification;

public interface NotificationSelectedListener {
    boolean onNotificationSelected(GetNotification getNotification);
}
