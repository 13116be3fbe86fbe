/*
 * Adds headers to every outgoing request: a bearer token when the session cache holds a session,
 * the device language, and a gzip Accept-Encoding that GCClient decodes.
 */
package com.ixvelix.socialexchange.api.retrofit;

import android.util.Log;

import com.ixvelix.socialexchange.model.auth.SessionCache;

import java.util.Calendar;
import java.util.Locale;

import retrofit.RequestInterceptor;

public class GCRequestInterceptor implements RequestInterceptor {

  private String accessToken;

  private final SessionCache sessionCache;

  public GCRequestInterceptor(SessionCache sessionCache) {
    this.sessionCache = sessionCache;
  }

  @Override
  public void intercept(RequestFacade request) {
    // Without a session the request still goes out, only with no Authorization header. The token
    // is re-read on each call, so a refreshed session is picked up.
    if (sessionCache.getSession() != null) {
      Log.d("Current Time", Long.toString(Calendar.getInstance().getTimeInMillis()) + " Expires Time " + sessionCache.getSession().getExpiresAt());
      accessToken = sessionCache.getSession().getAccessToken();
      request.addHeader("Authorization", "Bearer " + accessToken);
    }
    String deviceLanguage = Locale.getDefault().getLanguage();
    request.addHeader("Accept-Language", deviceLanguage );
      request.addHeader("Accept-Encoding", "gzip");
  }
}
