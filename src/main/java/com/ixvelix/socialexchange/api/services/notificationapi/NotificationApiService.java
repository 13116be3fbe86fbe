/*
 * Runs notification and invitation requests through the RxJava service interface and reports their
 * results to listeners on the Android main thread. Fetch and accept calls are kept in a
 * subscription list so that unsubscribeAll can cancel them together, for example when a screen
 * goes away. Deletes and batch updates are fire-and-forget: they are not tracked and their outcome
 * is discarded.
 */
package com.ixvelix.socialexchange.api.services.notificationapi;

import com.ixvelix.socialexchange.model.enums.NotificationStatus;
import com.ixvelix.socialexchange.model.notifications.AcceptInvitationBody;
import com.ixvelix.socialexchange.model.notifications.GetNotification;
import com.ixvelix.socialexchange.model.notifications.NotificationStatusUpdate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import retrofit.client.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class NotificationApiService {

    private final NotificationApiServiceImpl api;
    /**
     * Holds the subscriptions made by acceptInvitation and fetchNotifications until unsubscribeAll
     * clears them; entries are not removed when a request finishes.
     */
    private final List<Subscription> subscriptions;
    /**
     * Status filter for unread notifications, meant to be passed as the statuses argument of
     * fetchNotifications.
     */
    public static final List<NotificationStatus> UNREAD_STATUSES = Arrays.asList(NotificationStatus.NEW, NotificationStatus.ACKNOWLEDGED);

    @Inject
    public NotificationApiService(NotificationApiServiceImpl api) {
        this.api = api;
        this.subscriptions = new ArrayList<>();
    }

    public final void acceptInvitation(final GetNotification notification, final AcceptInvitationBody body, final AcceptInvitationRequestCallback callback) {
        InvitationRequestSubscriber subscriber = new InvitationRequestSubscriber(callback);

        // The notification must carry an invitation, since its id is read here, and the delete
        // request starts only after the accept emits its response.
        Subscription subscription = api.acceptInvitation(notification.getInvitation().getId(), body)
                .flatMap(new Func1<Response, Observable<Response>>() {
                    @Override
                    public final Observable<Response> call(final Response response) {
                        return api.deleteNotification(notification.getId()); // Accepting invitation also removes notification
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

        subscriptions.add(subscription);
    }

    public final void fetchNotifications(@GetNotification.Type final String type, final NotificationsRequestCallback callback, final List<NotificationStatus> statuses) {
        NotificationSubscriber subscriber = new NotificationSubscriber(callback, statuses);

        // Only the first page of up to 100 notifications is requested, so any beyond that are
        // never fetched; filtering by status happens afterwards on the client.
        Subscription subscription = api.getNotifications(100, 1, type).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

        subscriptions.add(subscription);
    }

    /**
     * Cancels every tracked request, so their listeners are not called afterwards, and empties the
     * list for reuse.
     */
    public final void unsubscribeAll() {
        for (Subscription sub : subscriptions) {
            sub.unsubscribe();
        }
        subscriptions.clear();
    }

    public final void deleteNotification(int id) {
        // The result is not delivered on the main thread and not tracked, so unsubscribeAll cannot
        // cancel it.
        api.deleteNotification(id).subscribe(ignoringSubscriber());
    }

    public final void updateNotifications(List<NotificationStatusUpdate> notifications) {
        api.updateBatchNotifications(notifications).subscribe(ignoringSubscriber());
    }

    /**
     * Subscriber that swallows every event, including errors, so a failed request is neither
     * reported nor rethrown.
     */
    private static Subscriber<Object> ignoringSubscriber() {
        return new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
            }
        };
    }
}
