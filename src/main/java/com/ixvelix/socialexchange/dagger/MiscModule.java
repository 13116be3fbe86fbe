/*
 * Builds the app's shared collaborators from their dependencies; the adapter calls these methods
 * once the graph has resolved the arguments. Every method except
 * provideCurrentUserVerificationLevel is marked @Singleton, matching the true singleton flags in
 * the adapter, so each of those objects is built once per graph. SessionCache feeds both
 * SessionManager and VerificationLevelCache, and that cache plus NetworkWrapper feed
 * CurrentUserWrapper. The verification level is then read back from the wrapper on every
 * injection.
 */
package com.ixvelix.socialexchange.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.ixvelix.socialexchange.api.services.PostApiService;
import com.ixvelix.socialexchange.api.services.ScholarshipApiService;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiService;
import com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiServiceImpl;
import com.ixvelix.socialexchange.api.services.user.UserApiManager;
import com.ixvelix.socialexchange.db.DBController;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.auth.SessionManager;
import com.ixvelix.socialexchange.model.auth.VerificationLevelCache;
import com.ixvelix.socialexchange.model.enums.VerificationLevel;
import com.ixvelix.socialexchange.model.generic.CountryWrapper;
import com.ixvelix.socialexchange.model.networks.NetworkWrapper;
import com.ixvelix.socialexchange.model.notifications.NotificationStatusManager;
import com.ixvelix.socialexchange.model.posts.PostViewManager;
import com.ixvelix.socialexchange.model.scholarships.ScholarshipManager;
import com.ixvelix.socialexchange.model.subtoolbar.SubToolbarManager;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.ui.ScreenshotWrapper;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.util.AppVersionFetcher;
import com.ixvelix.socialexchange.util.gcm.GcmRegistrar;
import com.ixvelix.socialexchange.util.images.CircleTransform;
import com.ixvelix.socialexchange.util.images.PaletteTransformation;

import javax.inject.Singleton;

public class MiscModule  {

    @Singleton DBController providerDBController(Context context) {
        return new DBController(context);
    }

    @Singleton PostViewManager providePostViewManager(PostApiService postApiService) {
        return new PostViewManager(postApiService);
    }

    @Singleton SubToolbarManager provideSubToolbarManager() {
        return new SubToolbarManager();
    }

    @Singleton NotificationStatusManager provideNotificationStatusManager(NotificationApiService notificationApiService) {
        return new NotificationStatusManager(notificationApiService);
    }

    @Singleton SessionCache provideSessionCache() {
        return new SessionCache();
    }

    /**
     * Takes the concrete NotificationApiServiceImpl rather than the interface that
     * provideNotificationStatusManager takes; the graph resolves the two keys separately.
     */
    @Singleton SessionManager provideSessionManager(SessionCache sessionCache, GcmRegistrar gcmRegistrar, UserApiService userApiService, NotificationApiServiceImpl notificationApiService) {
        return new SessionManager(sessionCache, gcmRegistrar, userApiService, notificationApiService);
    }

    @Singleton CurrentUserWrapper provideCurrentUserWrapper(UserApiManager userApiManager, GCEventBus eventBus, VerificationLevelCache verificationLevelCache, NetworkWrapper networkWrapper) {
        return new CurrentUserWrapper(userApiManager, eventBus, verificationLevelCache, networkWrapper);
    }

    /**
     * Static and unscoped, so the level reflects whichever user the wrapper holds at injection
     * time. A current user must be present, because getCurrentUser() is dereferenced to get its
     * integer authentication level, which getVerificationLevelFromInt maps to the enum.
     */
    static VerificationLevel provideCurrentUserVerificationLevel(CurrentUserWrapper currentUserWrapper) {
        return VerificationLevel.getVerificationLevelFromInt(currentUserWrapper.getCurrentUser().getAuthenticationLevel());
    }

    /**
     * The adapter supplies these preferences under the token-named key, not the plain
     * SharedPreferences key used for GcmRegistrar.
     */
    @Singleton VerificationLevelCache provideVerificaionLevelCache(SessionCache sessionCache, SharedPreferences sharedPreferences) {
        return new VerificationLevelCache(sessionCache, sharedPreferences);
    }

    @Singleton ScholarshipManager provideScholarshipManager(ScholarshipApiService scholarshipApiService, GCEventBus eventBus) {
        return new ScholarshipManager(scholarshipApiService, eventBus);
    }

    @Singleton NetworkWrapper provideNetworkWrapper(UserApiService userApiService) {
        return new NetworkWrapper(userApiService);
    }

    @Singleton GcmRegistrar provideGcmRegistrar(Context context, SharedPreferences gcmPreferences) {
        // The registrar receives the app version number read through the Context, not the Context
        // itself.
        int appVersion = AppVersionFetcher.getAppVersion(context);
        return new GcmRegistrar(appVersion, gcmPreferences);
    }

    @Singleton PaletteTransformation providePalette() { return new PaletteTransformation(); }

    @Singleton ScreenshotWrapper provideScreenshot() { return new ScreenshotWrapper(); }

    @Singleton CountryWrapper provideCountryWrapper() { return new CountryWrapper(); }

    @Singleton CircleTransform provideCircleTransform() { return new CircleTransform();}

    /**
     * Loads the font from the app's assets at this relative path; as a singleton, the file is read
     * once per graph.
     */
    @Singleton Typeface provideFontAwesomeTypeface(Context context) { return Typeface.createFromAsset(context.getAssets(), "fonts/fontawesome.ttf"); }
}
