/*
 * Keeps the stored login session valid by checking it from a background thread and renewing it
 * with the refresh token before it lapses. The first start command launches a loop that, every
 * tokenRefreshInterval milliseconds, compares the session's expiry with now plus that interval and
 * calls refreshToken when the expiry falls inside. refreshToken sends the refresh token
 * asynchronously. Success stores the new session and resets the interval and the retry count.
 * Failure either retries after a delay or clears the session and GCM registration and sends the
 * user to the login screen. The poller and the callbacks share the interval and the retry count.
 */
package com.ixvelix.socialexchange.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.AuthApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.auth.RefreshToken;
import com.ixvelix.socialexchange.model.auth.Session;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.ui.LoginActivity;
import com.ixvelix.socialexchange.ui.MainActivity;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.util.gcm.GcmRegistrar;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AuthRefreshService extends Service {

    @Inject SessionCache sessionCache;
    @Inject AuthApiService authApiService;
    @Inject GCEventBus eventBus;
    @Inject GcmRegistrar gcmRegistrar;
    /**
     * Counts failed refreshes since the last success; it is reset to 0 on success and compared
     * against maxRetries.
     */
    private Integer retryCount = 0;
    private final Integer maxRetries = 15;

    /**
     * Serves as both the polling period and the look-ahead window. Each successful refresh
     * replaces it with the new session's lifetime, e.g. expiresIn 3600 gives 3,600,000 ms.
     */
    long tokenRefreshInterval = 600000L; /* (10 * 60 * 1000) 10 minutes */

    /**
     * The one polling thread, once a start command has launched it.
     */
    private Thread poller;

    @Override public void onCreate() {
        super.onCreate();
        // The injected fields are filled here, so onStartCommand and the poller depend on onCreate
        // having run first.
        Injector.inject(this);
    }

    @Override public IBinder onBind(Intent intent) {
        // The service is only started, not bound; returning null refuses binding.
        return null;
    }

    public final void refreshToken() {

        // The call returns at once and the result arrives in the callback below, so the poller
        // goes on to sleep while the request is in flight.
        authApiService.authenticateWithRefreshToken(
            new RefreshToken(sessionCache.getSession().getRefreshToken()),
            new Callback<Session>() {
                @Override public void success(Session session, Response response) {

                    Log.d("Token success body", response.getBody().toString());
                    Log.d("Token success status", Integer.toString(response.getStatus()));
                    Log.d("Token success reason", response.getReason().toString());

                    sessionCache.setSession(session);
                    // Converts seconds to milliseconds; the poller picks up the new value at its
                    // next check and sleep.
                    tokenRefreshInterval = TimeUnit.SECONDS.toMillis(session.getExpiresIn());

                    Log.d("Auth Service", "New Token received");
                    retryCount = 0;
                }

                @Override public void failure(RetrofitError error) {
                    Log.d("Auth Service", "Refresh Token Failed");
                    Log.d("Auth Service", "Error" + error.getMessage());
                    Log.d("Token error kind", error.getKind().toString());

                    // A refresh counts as rejected when the response status is 400 or 401, or when
                    // the error text contains either code even with no response. String.valueOf
                    // turns a null message into the text "null", so contains cannot fail on it.
                    if ((error.getResponse() != null && error.getResponse().getStatus() == 400) || (error.getResponse() != null && error.getResponse().getStatus() == 401) || String.valueOf(error.getMessage()).contains("400") || String.valueOf(error.getMessage()).contains("401")) {
                        sessionCache.clearSessionCache();
                        gcmRegistrar.clearRegistration();
                        // MainActivity is started with CLEAR_TOP to drop the screens above it,
                        // then LoginActivity is started on top. NEW_TASK is needed because a
                        // service has no activity task of its own.
                        Intent i = new Intent(getApplicationContext(), MainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(getApplicationContext(), R.string.session_expired, Toast.LENGTH_SHORT).show();

                    } else if (retryCount < maxRetries) {
                        /*retry the refresh; wait 6 seconds between retries, posted so that the
                        thread running this callback is not blocked*/
                        long wait = retryCount != 0 ? 6000L : 0L;
                        // Incremented before the retry so the chain of retries stops at
                        // maxRetries.
                        retryCount++;
                        // Trace: the first failure waits 0 ms and sets retryCount to 1, and later
                        // failures wait 6000 ms each. After 15 retries have failed, the next
                        // failure finds retryCount equal to maxRetries and takes the logout branch
                        // below.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override public void run() {
                                refreshToken();
                            }
                        }, wait);
                    } else {
                        // Performs the same logout as the 400/401 branch, reached here because the
                        // retries ran out.
                        sessionCache.clearSessionCache();
                        gcmRegistrar.clearRegistration();
                        Intent i = new Intent(getApplicationContext(), MainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(getApplicationContext(), R.string.session_expired, Toast.LENGTH_SHORT).show();

                    }

                }
            }
        );

    }

    /**
     * The first start command launches the polling thread; later ones find it running. It ends
     * when the service is destroyed.
     */
    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (poller != null) {
            return Service.START_STICKY;
        }
        poller = new Thread(new Runnable() {
            @Override public void run() {
                while (true) {
                    // With no session or an empty refresh token, nothing is sent, but the loop
                    // still sleeps and checks again.
                    if (sessionCache.getSession() != null && sessionCache.getSession().getRefreshToken().length() > 0) {
                        Log.d("Auth Service", "Checking for Expired Token");
                        // expiresAt is compared in milliseconds. Example: expiresAt = now +
                        // 300,000 with an interval of 600,000 falls inside the window, so a
                        // refresh is sent.
                        if (sessionCache.getSession().getExpiresAt() < (System.currentTimeMillis() + tokenRefreshInterval)) {
                            refreshToken();
                        } else {
                            Log.d("Auth Service", "Token Still Valid");
                        }
                    }

                    try {
                        Thread.sleep(tokenRefreshInterval);
                    } catch (InterruptedException e) {
                        /* interrupted by onDestroy */
                        return;
                    }
                }
            }
        });
        poller.start();
        return Service.START_STICKY;
    }

    @Override public void onDestroy() {
        if (poller != null) {
            // The interrupt ends a sleep with InterruptedException. If the thread is between
            // sleeps, the interrupt flag stays set and the next sleep throws at once, so the loop
            // still ends.
            poller.interrupt();
        }
        super.onDestroy();
    }
}
