/*
 * Refreshes the stored session in the background. Each start checks the network: when online it
 * sends the stored refresh token asynchronously and either saves the returned session or grows the
 * retry delay kept in SessionCache and schedules a new alarm through AlarmHelper; when offline it
 * enables RefreshTokenConnectivityReceiver to start it again later. Every path releases the
 * starting intent's wake lock and stops the service.
 */
package com.ixvelix.socialexchange.reauth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.ixvelix.socialexchange.api.services.AuthApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.auth.RefreshToken;
import com.ixvelix.socialexchange.model.auth.Session;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.util.NetworkUtil;
import com.ixvelix.socialexchange.util.gcm.GcmRegistrar;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RefreshTokenService
  extends Service
{
  @Inject
  SessionCache sessionCache;
  @Inject
  AuthApiService authApiService;
  @Inject
  GCEventBus eventBus;
  @Inject
  GcmRegistrar gcmRegistrar;
  @Inject
  NetworkUtil networkUtil;
  
  @Override
  public void onCreate()
  {
    super.onCreate();
    // Must run before onStartCommand reads the injected fields, which are null until then.
    Injector.inject(this);
  }
  
  @Override
  public int onStartCommand(Intent intent, int flags, int startId)
  {
    // Copied into a final local so the callback, which runs after onStartCommand returns, can
    // still release this intent's wake lock.
    final Intent wakefulIntent = intent;
    if (this.networkUtil.isNetworkAvailable())
    {
      String refreshToken = this.sessionCache.getSession().getRefreshToken();
      this.authApiService.authenticateWithRefreshToken(new RefreshToken(refreshToken), new Callback<Session>()
      {
        @Override
        public void success(Session session, Response response)
        {
          Log.d("Token success body", response.getBody().toString());
          Log.d("Token success status", Integer.toString(response.getStatus()));
          Log.d("Token success reason", response.getReason().toString());
          // Storing the session before releasing the wake lock and stopping means the new tokens
          // are saved while the device is still kept awake.
          RefreshTokenService.this.sessionCache.setSession(session);
          Log.d("Auth Service", "New token received");
          completeWakeful(wakefulIntent);
          RefreshTokenService.this.stopSelf();
        }
        
        @Override
        public void failure(RetrofitError retrofitError)
        {
          Log.d("Auth Service", "Refresh Token Failed");
          Log.d("Auth Service", "Error" + retrofitError.getMessage());
          Log.d("Token error kind", retrofitError.getKind().toString());
          retrofitError.printStackTrace();
          long currentRetryDelay = RefreshTokenService.this.sessionCache.getRetryDelay();
          long maxRetryDelay = 300000L;
          float increaseCoefficient = 0.8F;
          // Grow the delay by 80% per failure, capped at five minutes, and retry after it
          long newRetryDelay = Math.min(maxRetryDelay, (long)(increaseCoefficient * currentRetryDelay) + currentRetryDelay);
          // For example, 10000 ms becomes min(300000, 8000 + 10000) = 18000; at the 300000 cap the
          // sum is 540000, the minimum returns 300000 and, being unchanged, it is not written
          // back.
          if (currentRetryDelay != newRetryDelay) {
            RefreshTokenService.this.sessionCache.setRetryDelay(newRetryDelay);
          }
          AlarmHelper.scheduleRefreshAlarm(RefreshTokenService.this, System.currentTimeMillis() + newRetryDelay);
          completeWakeful(wakefulIntent);
          RefreshTokenService.this.stopSelf();
        }
      });
    }
    else
    {
      // No request is sent without a network; the receiver starts this service again once it finds
      // connectivity.
      RefreshTokenConnectivityReceiver.setReceiverEnabled(this, true);
      completeWakeful(wakefulIntent);
      stopSelf();
    }
    return 1;
  }
  
  private static void completeWakeful(Intent intent)
  {
    // The intent may be null, so completeWakefulIntent is called only for a real one.
    if (intent != null) {
      WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }
  }
  
  @Override
  public IBinder onBind(Intent intent)
  {
    return null;
  }
}
