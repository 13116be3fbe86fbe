/*
 * Starts at most one SDK session per process. The first startNewSession call sets a static flag
 * and checks the configuration. If the check passes, it sets up the injector, gets the client from
 * it, makes that client the default uncaught-exception handler and schedules a login with the API
 * key and the app version. Any later call returns false and changes nothing. getClient reads the
 * static field that init fills, so it returns null until an init has succeeded.
 */
package com.norvavo.android;

import android.content.Context;

import com.norvavo.android.config.Configuration;
import com.norvavo.android.exception.ApplauseUncaughtExceptionHandler;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.logic.AbstractClient;
import com.norvavo.android.protocol.model.Version;

import com.google.inject.Module;

public class Applause {
    /**
     * Set before init runs and never reset in this class, so a configuration that fails validation
     * still makes every later startNewSession return false.
     */
    static boolean started = false;
    protected static AbstractClient client;

    public enum Mode {
        QA, MARKET
    }

    protected Applause() {
    }

    public static boolean startNewSession(Context context, String apiKey) {
        Configuration.Builder configBuilder = new Configuration.Builder(context);

        // The builder takes its settings from the context, and only the API key is supplied here.
        return startNewSession(context, configBuilder.withAPIKey(apiKey).build());
    }

    /**
     * Synchronized on the class so that two threads cannot both read started as false and both run
     * init.
     */
    public static synchronized boolean startNewSession(Context context, Configuration config) {
        if (config == null) {
            throw new IllegalArgumentException("Configuration must not be null");
        }
        if (started) {
            return false;
        }
        started = true;
        return init(context, config);
    }

    static boolean init(Context context, Configuration config) {
        return init(context, config, null);
    }

    /**
     * overrideModule goes straight to the injector, and the two-argument init passes null for it.
     */
    static boolean init(Context context, Configuration config, Module overrideModule) {
        if (!config.isValid()) {
            Log.d("APPLAUSE", "Configuration is not valid");
            return false;
        }
        AppInjector.init(context, config, overrideModule);
        client = AppInjector.getInstance(AbstractClient.class);
        // Replaces whatever default handler was installed before, for every thread that has no
        // handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(new ApplauseUncaughtExceptionHandler(client));

        Version version = com.norvavo.android.util.System.getApplicationVersion(context);
        client.scheduleLogin(config.apiKey, version);
        return true;
    }

    public static AbstractClient getClient() {
        return client;
    }
}
