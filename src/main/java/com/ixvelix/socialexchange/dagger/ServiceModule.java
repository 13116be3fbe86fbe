/*
 * Builds every object this module binds: three Retrofit RestAdapters that differ only in base URL,
 * the API service proxies created from them, the managers that pair a service with GCEventBus, and
 * the authenticator and interceptor built from SessionCache. Each call returns a new object, and
 * whether a value is shared is decided by the binding that calls the method. The
 * TokenAuthenticator receives its AuthApiService only when createAuthApiService runs.
 */
package com.ixvelix.socialexchange.dagger;

import com.ixvelix.socialexchange.api.retrofit.GCClient;
import com.ixvelix.socialexchange.api.retrofit.GCRequestInterceptor;
import com.ixvelix.socialexchange.api.retrofit.RetrofitErrorHandler;
import com.ixvelix.socialexchange.api.services.AuthApiService;
import com.ixvelix.socialexchange.api.services.ChannelApiService;
import com.ixvelix.socialexchange.api.services.GcmRegistrationService;
import com.ixvelix.socialexchange.api.services.GenericDataApiService;
import com.ixvelix.socialexchange.api.services.MediaApiService;
import com.ixvelix.socialexchange.api.services.PostApiService;
import com.ixvelix.socialexchange.api.services.ProfileApiService;
import com.ixvelix.socialexchange.api.services.RegistrationApiService;
import com.ixvelix.socialexchange.api.services.ScholarshipApiService;
import com.ixvelix.socialexchange.api.services.SocialHubApiService;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.api.services.channelapi.ChannelManager;
import com.ixvelix.socialexchange.api.services.channelapi.SocialHubManager;
import com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiServiceImpl;
import com.ixvelix.socialexchange.api.services.profile.ProfileManager;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.reauth.TokenAuthenticator;
import com.ixvelix.socialexchange.services.AuthRefreshService;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.util.UrlUtil;

import javax.inject.Singleton;

import retrofit.RestAdapter;

public class ServiceModule {
    @Singleton
    TokenAuthenticator newTokenAuthenticator(SessionCache sessionCache) {
        // A single authenticator per graph; createAuthApiService later gives this same instance
        // the auth service.
        return new TokenAuthenticator(sessionCache);
    }

    /**
     * Static and not a singleton, so each adapter that requests an interceptor gets a new one.
     */
    static GCRequestInterceptor newRequestInterceptor(SessionCache sessionCache) {
        return new GCRequestInterceptor(sessionCache);
    }

    @Singleton
    RestAdapter buildRestAdapter(GCClient client, GCRequestInterceptor requestInterceptor,
                                 RetrofitErrorHandler errorHandler) {
        // All three adapters log nothing (LogLevel.NONE) and take the same kinds of client,
        // interceptor and error handler; only the base URL passed through UrlUtil.onServer
        // changes.
        return (new RestAdapter.Builder())
                .setEndpoint(UrlUtil.onServer("https://api.backend.example/api"))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setRequestInterceptor(requestInterceptor)
                .setErrorHandler(errorHandler)
                .setClient(client).build();
    }

    @Singleton
    RestAdapter buildSocialHubRestAdapter(GCClient client, GCRequestInterceptor requestInterceptor,
                                          RetrofitErrorHandler errorHandler) {
        // Same build as buildRestAdapter except for the host in the base URL.
        return (new RestAdapter.Builder())
                .setEndpoint(UrlUtil.onServer("https://shapi.backend.example"))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setRequestInterceptor(requestInterceptor)
                .setErrorHandler(errorHandler)
                .setClient(client).build();
    }

    @Singleton
    RestAdapter buildAuthRestAdapter(GCClient client, GCRequestInterceptor requestInterceptor,
                                     RetrofitErrorHandler errorHandler) {
        // Same host as the default adapter, with the /oauth path instead of /api.
        return (new RestAdapter.Builder())
                .setEndpoint(UrlUtil.onServer("https://api.backend.example/oauth"))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setRequestInterceptor(requestInterceptor)
                .setErrorHandler(errorHandler)
                .setClient(client).build();
    }


    /*
    * Start services definitions
    * */

    static ProfileManager newProfileManager(ProfileApiService profileApiService, GCEventBus eventBus) {
        // Static and not a singleton, so each call yields a new manager.
        return new ProfileManager(profileApiService, eventBus);
    }

    @Singleton
    ChannelApiService createChannelApiService(RestAdapter adapter) {
        // RestAdapter.create returns a Retrofit proxy whose calls go to this adapter's endpoint.
        return adapter.create(ChannelApiService.class);
    }

    @Singleton
    ChannelManager newChannelManager(ChannelApiService channelApiService, GCEventBus eventBus) {
        return new ChannelManager(channelApiService, eventBus);
    }

    /**
     * Static and not a singleton, so each call creates a new proxy from the shared adapter.
     */
    static ScholarshipApiService createScholarshipApiService(RestAdapter adapter) {
        return adapter.create(ScholarshipApiService.class);
    }

    @Singleton
    GcmRegistrationService createGcmRegistrationService(RestAdapter adapter) {
        return adapter.create(GcmRegistrationService.class);
    }

    @Singleton
    AuthApiService createAuthApiService(RestAdapter adapter, TokenAuthenticator tokenAuthenticator) {

        AuthApiService authApiService = adapter.create(AuthApiService.class);

        // This call stores the new service on the authenticator, so until something resolves
        // AuthApiService the authenticator has none.
        tokenAuthenticator.setAuthApiService(authApiService);

        return authApiService;
    }

    @Singleton
    PostApiService createPostApiService(RestAdapter adapter) {
        return adapter.create(PostApiService.class);
    }

    @Singleton
    ProfileApiService createProfileApiService(RestAdapter adapter) {
        return adapter.create(ProfileApiService.class);
    }

    @Singleton
    UserApiService createUserApiService(RestAdapter adapter) {
        return adapter.create(UserApiService.class);
    }

    @Singleton
    MediaApiService createMediaApiService(RestAdapter adapter) {
        return adapter.create(MediaApiService.class);
    }

    @Singleton
    RegistrationApiService createRegistrationApiService(RestAdapter adapter) {
        return adapter.create(RegistrationApiService.class);
    }

    @Singleton
    GenericDataApiService createGenericDataApiService(RestAdapter adapter) {
        return adapter.create(GenericDataApiService.class);
    }

    @Singleton
    NotificationApiServiceImpl createNotificationApiService(RestAdapter adapter) {
        return adapter.create(NotificationApiServiceImpl.class);
    }

    @Singleton
    AuthRefreshService newAuthRefreshService() {
        // Takes no dependencies; the object is built with its no-argument constructor.
        return new AuthRefreshService();
    }

    @Singleton
    SocialHubApiService createSocialHubApiService(RestAdapter adapter) {
        // Receives the social_hub adapter, because its binding requests that qualified key.
        return adapter.create(SocialHubApiService.class);
    }

    @Singleton
    SocialHubManager newSocialHubManager(SocialHubApiService socialHubApiService, GCEventBus eventBus) {
        // Pairs the social hub service with the event bus, as the channel and profile managers do.
        return new SocialHubManager(socialHubApiService, eventBus);
    }

}
