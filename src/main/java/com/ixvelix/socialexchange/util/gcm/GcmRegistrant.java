/*
 * Registers the device for push messages when Play services are available and no registration has
 * been marked successful. On an I/O thread it takes the stored registration id or asks GCM for
 * one, saves it, and sends it to the notification API as a "GCM" device request. The result
 * arrives on the main thread at a GcmRegistrantSubscriber, whose completion marks the registrar
 * successful. unregister() drops that subscription.
 */
package com.ixvelix.socialexchange.util.gcm;

import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiServiceImpl;
import com.ixvelix.socialexchange.model.notifications.DeviceRegistrationRequest;
import com.ixvelix.socialexchange.util.GooglePlayServicesChecker;

import java.io.IOException;
import java.util.concurrent.Callable;

import retrofit.client.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Help class to register with GCM.
 */
public class GcmRegistrant {
  private static final String TAG = GcmRegistrant.class.getSimpleName();

  private final GcmRegistrar registrar;
  private final GoogleCloudMessaging gcm;
  private final GooglePlayServicesChecker playServicesChecker;
  private final NotificationApiServiceImpl notificationApi;

  private Subscription subscription;

  public GcmRegistrant(GcmRegistrar registrar, GooglePlayServicesChecker playServicesChecker,
                       Context context, NotificationApiServiceImpl notificationApi) {
    this.registrar = registrar;
    this.playServicesChecker = playServicesChecker;
    this.gcm = GoogleCloudMessaging.getInstance(context);
    this.notificationApi = notificationApi;
  }

  public final void register(final GcmRegistrantRequestListener listener) {

    // Once the success flag is set, later calls do nothing until the registrar's state is cleared.
    if (playServicesChecker.isPlayServicesAvailable()
        && !registrar.isSuccessful()) {
      subscription = Observable.fromCallable(
          new Callable() {
            @Override
            public Object call() throws Exception {
              return registerWithServer();
            }

            private Response registerWithServer() throws Exception {
              int attempts = 0;
              String regId = registrar.getRegistrationId();

              // Up to 5 attempts to obtain a registration id, 2 seconds apart.
              while (attempts++ < 5) {
                // A stored non-empty id skips GCM entirely through the else branch. Only a missing
                // or empty id triggers register calls, and each failed call sleeps before the next
                // try.
                if (regId == null || regId.isEmpty()) {
                  try {
                    regId = gcm.register("YOUR_GCM_SENDER_ID");
                    break;
                  }
                  catch (Exception ie) {
                    try {
                      Thread.sleep(2 * 1000);
                    }
                    catch (InterruptedException e) {
                      e.printStackTrace();
                    }
                  }
                }
                else {
                  break;
                }
              }

              // This exception reaches the subscriber's onError, so the success flag stays unset
              // and a later register() tries again.
              if (regId == null || regId.isEmpty()) {
                throw new IOException("could not obtain registration id.");
              }

              // The id is saved before the server call, so if that call fails the next attempt
              // reuses it without asking GCM.
              registrar.saveRegistrationId(regId);
              DeviceRegistrationRequest drr = new DeviceRegistrationRequest(regId, "GCM");
              return notificationApi.registerDevice(drr);
            }
          })
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new GcmRegistrantSubscriber(registrar, listener));
    }
  }

  public final void unregister() {
    if (subscription != null) {
      subscription.unsubscribe();
    }
  }

  public interface GcmRegistrantRequestListener {
  }
}
