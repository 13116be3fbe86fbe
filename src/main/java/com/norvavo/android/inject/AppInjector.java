/*
 * Holds one Guice injector in a static field and exposes it through static methods, most of which
 * forward straight to it. init() must run before them; it builds the injector from ApplauseModule,
 * or from ApplauseModule with a custom module's bindings overriding its own. getInstance(Class) is
 * the one method with behaviour of its own before init.
 */
package com.norvavo.android.inject;

import android.content.Context;

import com.norvavo.android.config.Configuration;
import com.norvavo.android.exception.CaughtExceptionInterface;
import com.norvavo.android.log.LoggerInterface;

import com.google.inject.Binding;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.MembersInjector;
import com.google.inject.Provider;
import com.google.inject.TypeLiteral;
import com.google.inject.util.Modules;

import java.util.List;
import java.util.Map;

public class AppInjector {
    static Injector appInjector;

    public static void injectMembers(final Object obj) {
        appInjector.injectMembers(obj);
    }

    public static <T> Binding<T> getBinding(final Key<T> key) {
        return appInjector.getBinding(key);
    }

    public static <T> Provider<T> getProvider(final Class<T> type) {
        return appInjector.getProvider(type);
    }

    public static Map<Key<?>, Binding<?>> getBindings() {
        return appInjector.getBindings();
    }

    public static <T> MembersInjector<T> getMembersInjector(final TypeLiteral<T> typeLiteral) {
        return appInjector.getMembersInjector(typeLiteral);
    }

    public static Injector createChildInjector(final Iterable<? extends com.google.inject.Module> modules) {
        return appInjector.createChildInjector(modules);
    }

    public static <T> Provider<T> getProvider(final Key<T> key) {
        return appInjector.getProvider(key);
    }

    public static <T> List<Binding<T>> findBindingsByType(final TypeLiteral<T> type) {
        return appInjector.findBindingsByType(type);
    }

    public static <T> T getInstance(final Class<T> key) {
        // Before init, asking for LoggerInterface or CaughtExceptionInterface returns their no-op
        // NULL implementations, so logging and crash reporting can be requested early.
        if (appInjector == null) {
            if (key == LoggerInterface.class) {
                return (T) LoggerInterface.NULL_LOGGER;
            } else if (key == CaughtExceptionInterface.class) {
                return (T) CaughtExceptionInterface.NULL;
            }
        }
        return appInjector.getInstance(key);
    }

    public static Injector createChildInjector(final com.google.inject.Module... modules) {
        return appInjector.createChildInjector(modules);
    }

    public static Injector getParent() {
        return appInjector.getParent();
    }

    public static <T> T getInstance(final Key<T> key) {
        return appInjector.getInstance(key);
    }

    public static <T> Binding<T> getBinding(final Class<T> key) {
        return appInjector.getBinding(key);
    }

    public static <T> MembersInjector<T> getMembersInjector(final Class<T> key) {
        return appInjector.getMembersInjector(key);
    }

    public static void init(final Context context, final Configuration config) {
        // Each call replaces the stored injector, so objects injected earlier keep what the old
        // injector gave them.
        appInjector = Guice.createInjector(new ApplauseModule(context, config));
    }

    public static void init(final Context context, final Configuration config, final com.google.inject.Module customModule) {
        // A null custom module falls back to the plain ApplauseModule.
        if (customModule == null) {
            init(context, config);
        } else {
            // Modules.override lets customModule replace any binding that ApplauseModule declares.
            appInjector =
                Guice.createInjector(Modules.override(new ApplauseModule(context, config)).with(customModule));
        }
    }
    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private AppInjector() {

    }

}
