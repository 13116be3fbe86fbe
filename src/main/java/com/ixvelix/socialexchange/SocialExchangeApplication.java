/*
 * Sets up app-wide services when the process starts: dependency injection, crash reporting,
 * activity tracking, the Facebook SDK, a GCM registration version check and icon fonts. onCreate
 * stores the instance and the callback manager in static fields, so getInstance and
 * getCallbackManager return null until it has run.
 */
package com.ixvelix.socialexchange;

import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.bugsnag.android.Bugsnag;
import com.crashlytics.android.Crashlytics;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.ixvelix.socialexchange.dagger.AppModule;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.util.TopLevelActivityFetcher;
import com.ixvelix.socialexchange.util.gcm.GcmRegistrar;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;

import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;

public class SocialExchangeApplication extends Application {

    private static CallbackManager callbackManager;
    /*
     * 应用程序单例
     */
    private static SocialExchangeApplication instance;

    public static SocialExchangeApplication getInstance() {
        return instance;
    }

    @Inject
    GcmRegistrar gcmRegistrar;
    private TopLevelActivityFetcher activityFetcher;

    public SocialExchangeApplication() {
    }

    /**
     * These constructors attach a base context directly instead of waiting for the framework to do
     * it.
     */
    public SocialExchangeApplication(Context context) {
        attachBaseContext(context);
    }

    public SocialExchangeApplication(Instrumentation instrumentation) {
        this();
        attachBaseContext(instrumentation.getTargetContext());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed only for build types whose name contains debug.
        if (BuildConfig.BUILD_TYPE.contains("debug")) {
            MultiDex.install(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Injector must be initialised with AppModule before inject, and inject must come before
        // gcmRegistrar is used below, since that field is null until then.
        Injector.init(new Object[]{new AppModule(this)});
        Injector.inject(this);

        Bugsnag.init(this);

        activityFetcher = new TopLevelActivityFetcher();
        activityFetcher.register(this);

        /*
         * 初始化 Facebook SDK
         */
        FacebookSdk.sdkInitialize(getApplicationContext());
        // Created after sdkInitialize, which the Facebook SDK requires before its other calls.
        callbackManager = CallbackManager.Factory.create();

        gcmRegistrar.checkAppVersion();
        // Crashlytics only on release and debug build types
        if (BuildConfig.BUILD_TYPE.contains("release") || BuildConfig.BUILD_TYPE.contains("debug")) {
            Fabric.with(this, new Crashlytics());
        }

        Log.d("Build Flavor", BuildConfig.FLAVOR);
        Log.d("Build Type", BuildConfig.BUILD_TYPE);
        if (BuildConfig.FLAVOR.contains("qa") || BuildConfig.FLAVOR.contains("dev")) {
            if (BuildConfig.BUILD_TYPE.contains("release")) {
            }
        }

        Iconify.with(new FontAwesomeModule());
    }

    /**
     * Returns null until onCreate creates the fetcher.
     */
    public final TopLevelActivityFetcher getActivityFetcher() {
        return activityFetcher;
    }

    public static CallbackManager getCallbackManager() {
        return callbackManager;
    }
}
