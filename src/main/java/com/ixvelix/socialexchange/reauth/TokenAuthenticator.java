/*
 * Answers authentication challenges by exchanging the stored refresh token for a new session
 * synchronously, saving it in SessionCache and retrying the request with a Bearer Authorization
 * header. It returns null to decline when there is no session or refresh token, when the chain
 * already holds three responses, or when the refresh call fails. setAuthApiService must be called
 * first, since authenticate uses that field unchecked.
 */
package com.ixvelix.socialexchange.reauth;

import com.ixvelix.socialexchange.api.services.AuthApiService;
import com.ixvelix.socialexchange.model.auth.RefreshToken;
import com.ixvelix.socialexchange.model.auth.Session;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.squareup.okhttp.Authenticator;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.Proxy;

import retrofit.RetrofitError;

public class TokenAuthenticator
  implements Authenticator
{
  private SessionCache sessionCache;
  private AuthApiService authApiService;
  
  public TokenAuthenticator(SessionCache sessionCache)
  {
    this.sessionCache = sessionCache;
  }
  
  public final void setAuthApiService(AuthApiService authApiService)
  {
    this.authApiService = authApiService;
  }
  
  @Override
  public final Request authenticate(Proxy proxy, Response response)
    throws IOException
  {
    if ((this.sessionCache.getSession() == null) || (this.sessionCache.getSession().getRefreshToken() == null)) {
      return null;
    }
    // Count this response and the ones chained before it; give up after repeated attempts
    int responseCount = 0;
    // For example, a response with no prior response counts 1 and is retried; one preceded by two
    // earlier responses counts 3 and is declined.
    Response priorResponse = response;
    do
    {
      responseCount++;
    } while ((priorResponse = priorResponse.priorResponse()) != null);
    if (responseCount >= 3) {
      return null;
    }
    Session session = null;
    try
    {
      session = this.authApiService.authenticateWithRefreshToken(new RefreshToken(this.sessionCache.getSession().getRefreshToken()));
      this.sessionCache.setSession(session);
    }
    catch (RetrofitError error)
    {
      error.printStackTrace();
      return null;
    }
    Request.Builder builder = response.request().newBuilder();
    if (session != null) {
      // header replaces any Authorization value already on the copied request; a null session
      // leaves the rebuilt request unchanged.
      builder.header("Authorization", "Bearer " + session.getAccessToken());
    }
    return builder.build();
  }
  
  @Override
  public final Request authenticateProxy(Proxy proxy, Response response)
    throws IOException
  {
    // Proxy challenges are always declined.
    return null;
  }
}
