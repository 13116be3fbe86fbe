/*
 * Retrofit interface listing the notification, invitation and device endpoints, declared in three
 * styles: RxJava Observables, Callbacks that run asynchronously, and one blocking call. Several
 * paths are declared twice so that callers can pick a style.
 */
package com.ixvelix.socialexchange.api.services.notificationapi;

import com.ixvelix.socialexchange.model.notifications.AcceptInvitationBody;
import com.ixvelix.socialexchange.model.notifications.DeleteNotificationRequest;
import com.ixvelix.socialexchange.model.notifications.DeviceRegistrationRequest;
import com.ixvelix.socialexchange.model.notifications.GetNotification;
import com.ixvelix.socialexchange.model.notifications.NotificationStatusUpdate;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.RestMethod;

import rx.Observable;

public interface NotificationApiServiceImpl
{
    /**
     * Custom method annotation that the RestMethod meta-annotation turns into a DELETE request
     * allowed to carry a body, which the standard DELETE annotation does not allow.
     */
    @Documented
    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    @RestMethod(value = "DELETE", hasBody = true)
    @interface DeleteWithBody
    {
        /**
         * Relative URL of the request, just like the value of the built-in method annotations.
         */
        String value();
    }

    /**
     * The same endpoint is declared again below in Callback form.
     */
    @PUT("/users/me/invitations/{id}/accept")
    Observable<Response> acceptInvitation(@Path("id") int id, @Body AcceptInvitationBody body);

    @PUT("/users/me/invitations/{id}/reject")
    void rejectInvitation(@Path("id") int id, Callback<Object> callback);

    @GET("/users/me/notifications/mobile")
    void getNotificationsForUser(Callback<List<GetNotification>> callback);

    /**
     * Sends count, page and type as query parameters; NotificationApiService passes 100 and 1.
     */
    @GET("/users/me/notifications/mobile")
    Observable<List<GetNotification>> getNotifications(@Query("count") int count, @Query("page") int page, @Query("type") String type);

    /**
     * Overloaded by parameter list: the one-argument form returns an Observable, while the
     * two-argument form reports through a Callback.
     */
    @DELETE("/users/me/notifications/mobile/{id}")
    Observable<Response> deleteNotification(@Path("id") int id);

    @DELETE("/users/me/notifications/mobile/{id}")
    void deleteNotification(@Path("id") int id, Callback<Object> callback);

    @PATCH("/users/me/notifications/mobile/{id}")
    void updateNotification(@Path("id") String id, @Body NotificationStatusUpdate status, Callback<Object> callback);

    /**
     * Sends all status updates in one PATCH body, unlike updateNotification, which sends one per
     * id.
     */
    @PATCH("/users/me/notifications/mobile")
    Observable<Response> updateBatchNotifications(@Body List<NotificationStatusUpdate> delete);

    @PUT("/users/me/invitations/{id}/accept")
    void acceptInvitation(@Path("id") int id, @Body AcceptInvitationBody body, Callback<Object> callback);

    /**
     * Blocking call that returns the Response directly, so it must run off the Android main
     * thread.
     */
    @POST("/users/me/notifications/devices")
    Response registerDevice(@Body DeviceRegistrationRequest request);

    @DELETE("/users/me/notifications/devices/{id}")
    void deleteDevice(@Path("id") String id, Callback<Object> callback);

    /**
     * Deletes many notifications in one request, carrying the list in a DELETE body through
     * DeleteWithBody.
     */
    @DeleteWithBody("/users/me/notifications/mobile")
    void deleteBatchNotifications(@Body List<DeleteNotificationRequest> notifications, Callback<Object> callback);
}
