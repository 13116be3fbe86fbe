/*
 * Turns each incoming GCM data message into a status-bar notification and an event on the app's
 * bus. onHandleIntent runs on the IntentService worker thread and ignores send-error and deleted
 * messages. For data messages it builds a Notification from the string extras and skips display
 * when the signed-in user is the initiator. Otherwise it shows the notification with the
 * initiator's avatar, links it to MainActivity with the message URL as data, and then posts
 * NotificationArrivedEvent. GcmBroadcastReceiver.finishIntent is called after all branches.
 */
package com.ixvelix.socialexchange.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.notifications.Initiator;
import com.ixvelix.socialexchange.model.notifications.Notification;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.otto.notifications.NotificationArrivedEvent;
import com.ixvelix.socialexchange.receiver.GcmBroadcastReceiver;
import com.ixvelix.socialexchange.ui.MainActivity;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.util.images.CircleTransform;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Handles an incoming GCM message and shows it as a notification.
 */
public class GcmIntentService extends IntentService {

    @Inject GCEventBus eventBus;
    @Inject SessionCache sessionCache;
    @Inject CurrentUserWrapper currentUserWrapper;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    /**
     * Looked up again for each displayed message.
     */
    private NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before onHandleIntent, which reads currentUserWrapper and eventBus.
        Injector.inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
            /**
             * Only regular GCM messages are handled; other message types are ignored.
             **/
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                // send errors are ignored
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                // deleted messages are ignored
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {

                Log.d("GCM", extras.toString());

                Gson gson = new Gson();
                Notification notification = new Notification();

                // The initiator extra holds JSON that Gson maps onto Initiator. The id extra is a
                // decimal string parsed to an integer.
                notification.setInitiator(gson.fromJson(extras.getString("initiator"), Initiator.class));
                notification.setMessage(extras.getString("message"));
                notification.setUrl(extras.getString("url"));
                notification.setType(extras.getString("type"));
                notification.setId(Integer.valueOf(extras.getString("id")));

                // Display is suppressed only when a user is available and is the initiator; with
                // no user available the notification is shown.
                boolean receivedByOriginator = currentUserWrapper.isUserAvailable() && (notification.getInitiator().getId().equals(currentUserWrapper.getCurrentUser().getId()));


                if (!receivedByOriginator) {
                    // Post notification of received message.
                    /* Create and post the notification */

                    String contentTitle = getString(R.string.app_name);

                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
                    // The lights blink 300 ms on and 2500 ms off. BigTextStyle shows the full
                    // message when expanded, and setContentText gives the collapsed line.
                    builder.setSmallIcon(R.drawable.ic_stat_notification)
                            .setContentTitle(contentTitle)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(notification.getMessage()))
                            .setAutoCancel(true)
                            .setLights(2047, 300, 2500)
                            .setColor(getResources().getColor(R.color.notificationColor))
                            .setContentText(notification.getMessage());

                    if (notification.getInitiator().getAvatar() != null && notification.getInitiator().getAvatar().length() != 0) {
                        try {
                            // Picasso's synchronous get downloads and circle-crops the avatar
                            // here, which works because this method runs off the main thread. An
                            // IOException falls back to the default avatar.
                            builder.setLargeIcon(Picasso.with(this).load(notification.getInitiator().getAvatar()).transform(new CircleTransform()).get());
                        } catch (IOException exception) {
                            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_user_avatar_bg));
                        }
                    } else {
                        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_user_avatar_bg));
                    }


                    Intent buildIntent = new Intent(this, MainActivity.class);
                    buildIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    buildIntent.setAction(Intent.ACTION_VIEW);
                    // The notification's URL is carried to MainActivity as the intent data.
                    buildIntent.setData(Uri.parse(notification.getUrl()));
                    PendingIntent pi = PendingIntent.getActivity(this, 0, buildIntent, 0);

                    builder.setContentIntent(pi);
                    // The id is fixed at 1, so a newer notification replaces one still showing
                    // instead of stacking.
                    notificationManager.notify(1, builder.build());

                    // Posted only after display, so listeners hear only about notifications the
                    // current user did not initiate.
                    eventBus.post(new NotificationArrivedEvent(notification.getId()));

                }

            }
        }
        // Placed after the if block, so it runs whether the message was shown, ignored, or
        // suppressed.
        GcmBroadcastReceiver.finishIntent(intent);
    }

}
