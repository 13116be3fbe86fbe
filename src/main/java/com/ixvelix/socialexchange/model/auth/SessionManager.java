/*
 * Runs logout in steps. It signs out of the Facebook SDK if that SDK holds a token, then
 * unregisters the push device when a registration id exists, then calls the user logout endpoint
 * with itself as the callback. When that call succeeds, it clears the session cache and the stored
 * registration before telling the listener. Any failure of that call is passed to the listener
 * unchanged. The listener is kept in a field, so a second logout before the first answers replaces
 * the first listener.
 */
package com.ixvelix.socialexchange.model.auth;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiServiceImpl;
import com.ixvelix.socialexchange.util.gcm.GcmRegistrar;

import retrofit.Callback;
import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SessionManager extends ResponseCallback {

    private final SessionCache mSessionCache;
    private final GcmRegistrar mGcmRegistrar;
    private final UserApiService mUserApiService;
    private final NotificationApiServiceImpl mNotificationApiService;

    private LogoutRequestListener mLogoutRequestListener;

    public SessionManager(SessionCache sessionCache, GcmRegistrar gcmRegistrar, UserApiService userApiService, NotificationApiServiceImpl notificationApiService) {
        mSessionCache = sessionCache;
        mGcmRegistrar = gcmRegistrar;
        mUserApiService = userApiService;
        mNotificationApiService = notificationApiService;
    }

    public void logout(final LogoutRequestListener logoutRequestListener) {
        if ( AccessToken.getCurrentAccessToken() != null){
            LoginManager.getInstance().logOut();
        }
        mLogoutRequestListener = logoutRequestListener;

        if (mSessionCache.isSessionAuthenticated()) {
            final String registrationId = mGcmRegistrar.getRegistrationId();
            if (registrationId != null && !registrationId.isEmpty()) {
                // The caller may clear the session before deleteDevice answers, so logoutUser
                // takes the session's token from here.
                final String authorization = "Bearer " + mSessionCache.getSession().getAccessToken();
                // The user logout runs whether deleteDevice succeeds or fails, so a failed device
                // deletion never blocks logout.
                mNotificationApiService.deleteDevice(registrationId, new Callback<Object>() {
                    @Override
                    public void success(Object response, Response httpsResponse) {
                        mUserApiService.logoutUser(authorization, SessionManager.this);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        mUserApiService.logoutUser(authorization, SessionManager.this);
                    }
                });
            } else {
                // Without a registration id, no authorization value is passed.
                mUserApiService.logoutUser(null, this);
            }
        }
        else {
            // The not-logged-in case is reported synchronously through the listener rather than
            // thrown.
            mLogoutRequestListener.onLogoutError(new IllegalStateException("Can't logout if you're not logged in"));
        }
    }

    @Override
    public void success(Response response) {
        // Local state is cleared only after the server confirms logout; on failure the session and
        // registration are kept.
        mSessionCache.clearSessionCache();
        mGcmRegistrar.clearRegistration();
        mLogoutRequestListener.onLogoutSuccess(response);
    }

    @Override
    public void failure(RetrofitError error) {
        mLogoutRequestListener.onLogoutError(error);
    }
}
