/*
 * Registers eleven provider bindings with a Dagger 1 object graph, each under a type-name key and
 * each answered from AndroidModule or from the application Context. getBindings hands one adapter
 * per key to the BindingsGroup. The graph's Linker then calls attach on every adapter except the
 * Context one, filling in its Context binding. Only after that may get run on those adapters. The
 * Context binding is therefore the root all ten others depend on, so they all work from the same
 * application context. Two adapters serve SharedPreferences and are told apart only by the
 * Named(token) prefix on one key.
 */
package com.ixvelix.socialexchange.dagger;

import android.accounts.AccountManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * The module injects no members, needs no static injection and includes no other modules, so its
 * whole contribution is the set of provides bindings added in getBindings.
 */
public final class AndroidModule$$ModuleAdapter extends ModuleAdapter<AndroidModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public AndroidModule$$ModuleAdapter() {
    // Marked incomplete and a library, so its bindings are checked together with the modules that
    // include it, and bindings nothing requests are not reported as unused.
    super(AndroidModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  /**
   * Each key is a fully qualified type name, optionally prefixed by a qualifier annotation. A key
   * may be bound only once in the graph, so the second SharedPreferences binding is kept apart by
   * its Named(token) prefix.
   */
  @Override public void getBindings(BindingsGroup map, AndroidModule module) {
    map.contributeProvidesBinding("android.content.Context", new ProvideAppContextProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.SharedPreferences", new ProvideDefaultSharedPreferencesProvidesAdapter(module));
    map.contributeProvidesBinding("@com.ixvelix.socialexchange.dagger.Named(value=token)/android.content.SharedPreferences", new ProvideAuthSharedPreferencesProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.pm.PackageInfo", new ProvidePackageInfoProvidesAdapter(module));
    map.contributeProvidesBinding("android.telephony.TelephonyManager", new ProvideTelephonyManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.view.inputmethod.InputMethodManager", new ProvideInputMethodManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.pm.ApplicationInfo", new ProvideApplicationInfoProvidesAdapter(module));
    map.contributeProvidesBinding("android.accounts.AccountManager", new ProvideAccountManagerProvidesAdapter(module));
    map.contributeProvidesBinding("java.lang.ClassLoader", new ProvideClassLoaderProvidesAdapter(module));
    map.contributeProvidesBinding("android.app.NotificationManager", new ProvideNotificationManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.net.ConnectivityManager", new ProvideConnectivityManagerProvidesAdapter(module));
  }

  /**
   * Used when the module is named by class, for example through another module's includes list,
   * instead of being passed in as an instance; AndroidModule's no-argument constructor makes that
   * possible.
   */
  @Override public AndroidModule newModule() {
    return new AndroidModule();
  }

  /**
   * A {@linkplain dagger.internal.Binding binding} which implements
   * {@link AndroidModule#getAppContext()}'s provider method.
   * <p><em>Note:</em>This is a singleton binding.
   */
  public static final class ProvideAppContextProvidesAdapter extends ProvidesBinding<Context>
      implements Provider<Context> {
    /**
     * Module instance whose getAppContext supplies the Context.
     */
    private final AndroidModule module;

    public ProvideAppContextProvidesAdapter(AndroidModule module) {
      // The true argument makes this a singleton, so the graph keeps the first Context returned
      // and gives that same object to every binding that depends on it. The last two strings name
      // the module and method for diagnostics.
      super("android.content.Context", true, "com.ixvelix.socialexchange.dagger.AndroidModule", "provideAppContext");
      this.module = module;
      // Library flag keeps the graph from reporting this binding as unused when nothing injects a
      // Context directly.
      setLibrary(true);
    }

    @Override public Context get() {
      return module.getAppContext();
    }
  }

  /**
   * A {@linkplain dagger.internal.Binding binding} which implements
   * {@link AndroidModule#getDefaultSharedPreferences(android.content.Context)}'s provider method.
   * <p><em>Note:</em>This is an unscoped binding.
   */
  public static final class ProvideDefaultSharedPreferencesProvidesAdapter extends ProvidesBinding<SharedPreferences>
      implements Provider<SharedPreferences> {
    private final AndroidModule module;
    /**
     * Set by attach and null until linking, so get must not run before the graph has attached this
     * binding.
     */
    private Binding<Context> contextBinding;

    public ProvideDefaultSharedPreferencesProvidesAdapter(AndroidModule module) {
      // The false argument makes the binding unscoped: each injection calls get again rather than
      // reusing an earlier result.
      super("android.content.SharedPreferences", false, "com.ixvelix.socialexchange.dagger.AndroidModule", "provideDefaultSharedPreferences");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Asks the Linker for the Context binding by key. AndroidModule is passed as the requiring
      // class so a missing Context is reported against this module, and the adapter's own class
      // loader is used for lookup.
      contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports Context as a get-dependency so graph validation and cycle checks see the edge;
      // there are no members-injection dependencies.
      getBindings.add(contextBinding);
    }

    @Override public SharedPreferences get() {
      // Resolves the Context through the linked binding on every call, then passes it to the
      // static helper.
      return AndroidModule.getDefaultSharedPreferences(contextBinding.get());
    }
  }

  /**
   * A {@linkplain dagger.internal.Binding binding} which implements
   * {@link AndroidModule#getAuthSharedPreferences(android.content.Context)}'s provider method.
   * <p><em>Note:</em>This is a singleton binding.
   */
  public static final class ProvideAuthSharedPreferencesProvidesAdapter extends ProvidesBinding<SharedPreferences>
      implements Provider<SharedPreferences> {
    private final AndroidModule module;
    private Binding<Context> contextBinding;

    public ProvideAuthSharedPreferencesProvidesAdapter(AndroidModule module) {
      // An injection point receives this preferences file instead of the default one only if it
      // carries the Named qualifier with value token, matching the prefixed key used in
      // getBindings.
      super("@com.ixvelix.socialexchange.dagger.Named(value=token)/android.content.SharedPreferences", true, "com.ixvelix.socialexchange.dagger.AndroidModule", "provideAuthSharedPreferences");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(contextBinding);
    }

    @Override public SharedPreferences get() {
      // Unlike the default-preferences adapter, this calls an instance method on the stored
      // module. Because of the singleton flag in the constructor, the graph calls it once and
      // caches the result.
      return module.getAuthSharedPreferences(contextBinding.get());
    }
  }

  /**
   * A {@linkplain dagger.internal.Binding binding} which implements
   * {@link AndroidModule#getPackageInfo2(android.content.Context)}'s provider method.
   * <p><em>Note:</em>This is an unscoped binding.
   */
  public static final class ProvidePackageInfoProvidesAdapter extends ProvidesBinding<PackageInfo>
      implements Provider<PackageInfo> {
    private final AndroidModule module;
    private Binding<Context> contextBinding;

    public ProvidePackageInfoProvidesAdapter(AndroidModule module) {
      // Unscoped, so each request makes the PackageManager look up the package again.
      super("android.content.pm.PackageInfo", false, "com.ixvelix.socialexchange.dagger.AndroidModule", "providePackageInfo");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(contextBinding);
    }

    @Override public PackageInfo get() {
      // If the package lookup fails, get throws a RuntimeException, because the helper wraps
      // NameNotFoundException.
      return AndroidModule.getPackageInfo2(contextBinding.get());
    }
  }

  /**
   * A {@linkplain dagger.internal.Binding binding} which provides the
   * {@link TelephonyManager} system service.
   * <p><em>Note:</em>This is an unscoped binding.
   */
  public static final class ProvideTelephonyManagerProvidesAdapter extends ProvidesBinding<TelephonyManager>
      implements Provider<TelephonyManager> {
    private final AndroidModule module;
    private Binding<Context> contextBinding;

    public ProvideTelephonyManagerProvidesAdapter(AndroidModule module) {
      super("android.telephony.TelephonyManager", false, "com.ixvelix.socialexchange.dagger.AndroidModule", "provideTelephonyManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(contextBinding);
    }

    @Override public TelephonyManager get() {
      // No AndroidModule helper is used here: the service is looked up directly on the Context and
      // cast to TelephonyManager. A null service is passed through as null.
      return (TelephonyManager) contextBinding.get().getSystemService(Context.TELEPHONY_SERVICE);
    }
  }

  /**
   * A {@linkplain dagger.internal.Binding binding} which implements
   * {@link AndroidModule#getInputMethodManager(android.content.Context)}'s provider method.
   * <p><em>Note:</em>This is an unscoped binding.
   */
  public static final class ProvideInputMethodManagerProvidesAdapter extends ProvidesBinding<InputMethodManager>
      implements Provider<InputMethodManager> {
    private final AndroidModule module;
    private Binding<Context> contextBinding;

    public ProvideInputMethodManagerProvidesAdapter(AndroidModule module) {
      super("android.view.inputmethod.InputMethodManager", false, "com.ixvelix.socialexchange.dagger.AndroidModule", "provideInputMethodManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(contextBinding);
    }

    @Override public InputMethodManager get() {
      // Unscoped: each injection fetches the service again through the helper.
      return AndroidModule.getInputMethodManager(contextBinding.get());
    }
  }

  /**
   * A {@linkplain dagger.internal.Binding binding} which implements
   * {@link AndroidModule#getApplicationInfo(android.content.Context)}'s provider method.
   * <p><em>Note:</em>This is an unscoped binding.
   */
  public static final class ProvideApplicationInfoProvidesAdapter extends ProvidesBinding<ApplicationInfo>
      implements Provider<ApplicationInfo> {
    private final AndroidModule module;
    private Binding<Context> contextBinding;

    public ProvideApplicationInfoProvidesAdapter(AndroidModule module) {
      super("android.content.pm.ApplicationInfo", false, "com.ixvelix.socialexchange.dagger.AndroidModule", "provideApplicationInfo");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(contextBinding);
    }

    @Override public ApplicationInfo get() {
      // Returns the ApplicationInfo of whatever Context the graph resolved, which is the singleton
      // application context bound above.
      return AndroidModule.getApplicationInfo(contextBinding.get());
    }
  }

  /**
   * A {@linkplain dagger.internal.Binding binding} which implements
   * {@link AndroidModule#getAccountManager(android.content.Context)}'s provider method.
   * <p><em>Note:</em>This is an unscoped binding.
   */
  public static final class ProvideAccountManagerProvidesAdapter extends ProvidesBinding<AccountManager>
      implements Provider<AccountManager> {
    private final AndroidModule module;
    private Binding<Context> contextBinding;

    public ProvideAccountManagerProvidesAdapter(AndroidModule module) {
      super("android.accounts.AccountManager", false, "com.ixvelix.socialexchange.dagger.AndroidModule", "provideAccountManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(contextBinding);
    }

    @Override public AccountManager get() {
      // AccountManager.get runs with the application Context on every request.
      return AndroidModule.getAccountManager(contextBinding.get());
    }
  }

  /**
   * A {@linkplain dagger.internal.Binding binding} which implements
   * {@link AndroidModule#getClassLoader(android.content.Context)}'s provider method.
   * <p><em>Note:</em>This is an unscoped binding.
   */
  public static final class ProvideClassLoaderProvidesAdapter extends ProvidesBinding<ClassLoader>
      implements Provider<ClassLoader> {
    private final AndroidModule module;
    private Binding<Context> contextBinding;

    public ProvideClassLoaderProvidesAdapter(AndroidModule module) {
      super("java.lang.ClassLoader", false, "com.ixvelix.socialexchange.dagger.AndroidModule", "provideClassLoader");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(contextBinding);
    }

    @Override public ClassLoader get() {
      // Returns the class loader of the application Context, not the loader that attach passes to
      // the Linker.
      return AndroidModule.getClassLoader(contextBinding.get());
    }
  }

  /**
   * A {@linkplain dagger.internal.Binding binding} which implements
   * {@link AndroidModule#getNotificationManager(android.content.Context)}'s provider method.
   * <p><em>Note:</em>This is an unscoped binding.
   */
  public static final class ProvideNotificationManagerProvidesAdapter extends ProvidesBinding<NotificationManager>
      implements Provider<NotificationManager> {
    private final AndroidModule module;
    private Binding<Context> contextBinding;

    public ProvideNotificationManagerProvidesAdapter(AndroidModule module) {
      super("android.app.NotificationManager", false, "com.ixvelix.socialexchange.dagger.AndroidModule", "provideNotificationManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(contextBinding);
    }

    @Override public NotificationManager get() {
      // The helper does the cast; a null from getSystemService reaches the injected field
      // unchanged.
      return AndroidModule.getNotificationManager(contextBinding.get());
    }
  }

  /**
   * A {@linkplain dagger.internal.Binding binding} which implements
   * {@link AndroidModule#getConnectivityManager(android.content.Context)}'s provider method.
   * <p><em>Note:</em>This is an unscoped binding.
   */
  public static final class ProvideConnectivityManagerProvidesAdapter extends ProvidesBinding<ConnectivityManager>
      implements Provider<ConnectivityManager> {
    private final AndroidModule module;
    private Binding<Context> contextBinding;

    public ProvideConnectivityManagerProvidesAdapter(AndroidModule module) {
      super("android.net.ConnectivityManager", false, "com.ixvelix.socialexchange.dagger.AndroidModule", "provideConnectivityManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(contextBinding);
    }

    @Override public ConnectivityManager get() {
      // Same pattern as the notification adapter: unscoped, so every request fetches the service
      // again.
      return AndroidModule.getConnectivityManager(contextBinding.get());
    }
  }
}
