/*
 * Registers every provider method of MiscModule with Dagger 1's object graph by wrapping each
 * method in a nested ProvidesBinding keyed by the fully qualified name of the type it supplies.
 * The graph calls newModule and getBindings to collect the adapters. It then calls attach on each
 * adapter so it can look up bindings for its parameters through the Linker, and reads
 * getDependencies to check the graph. Finally it calls get, which resolves those bindings and
 * forwards the values to the matching MiscModule method. Adapters that need another product of
 * this module, such as CurrentUserWrapper needing NetworkWrapper, reach it only through a
 * looked-up binding.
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
import com.ixvelix.socialexchange.util.gcm.GcmRegistrar;
import com.ixvelix.socialexchange.util.images.CircleTransform;
import com.ixvelix.socialexchange.util.images.PaletteTransformation;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of the provider methods for {@link MiscModule}.
 */
public final class MiscModule$$ModuleAdapter extends ModuleAdapter<MiscModule> {

  /**
   * Keys of the classes whose members the graph may inject using this module. The members/ prefix
   * marks a members-injection key rather than a provided-type key. Each entry is a fully qualified
   * class name, so it has to change if that class is renamed or moved.
   */
  private static final String[] INJECTS = new String[] {
    "members/com.ixvelix.socialexchange.ui.widgets.CountryEditText",
    "members/com.ixvelix.socialexchange.ui.widgets.GCNetworkTypeList",
    "members/com.ixvelix.socialexchange.api.retrofit.GCRequestInterceptor",
    "members/com.ixvelix.socialexchange.SocialExchangeApplication",
    "members/com.ixvelix.socialexchange.model.auth.SessionCache",
    "members/com.ixvelix.socialexchange.model.users.CurrentUserWrapper",
    "members/com.ixvelix.socialexchange.model.scholarships.ScholarshipManager",
    "members/com.ixvelix.socialexchange.model.subtoolbar.SubToolbarManager",
    "members/com.ixvelix.socialexchange.ui.ScreenshotWrapper",
    "members/com.ixvelix.socialexchange.SocialExchangeApplication",
  };

  /**
   * Empty, so loading this module injects no static fields.
   */
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };

  /**
   * Empty, so this module includes no others. Types it needs but does not provide (Context,
   * SharedPreferences, the API services, GCEventBus, UserApiManager) must be bound by other
   * modules in the same graph.
   */
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public MiscModule$$ModuleAdapter() {
    // complete is false because parameters such as Context are bound elsewhere, so validation does
    // not expect this module to stand alone. library is true, so bindings that nothing injects are
    // not reported as errors.
    super(MiscModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES,
        false /*complete*/, true /*library*/);
  }

  /**
   * Used when the graph is built without a ready module instance; the adapters created in
   * getBindings receive this instance.
   */
  @Override public MiscModule newModule() {
    return new MiscModule();
  }

  /**
   * Adds seventeen adapters, one per provided type, each under the exact key a consumer requests,
   * for example android.graphics.Typeface for an injected Typeface. A key that does not match the
   * consumer's requested type name leaves that consumer unresolved, because lookups compare these
   * strings.
   */
  @Override public void getBindings(BindingsGroup map, MiscModule module) {
    map.contributeProvidesBinding("com.ixvelix.socialexchange.db.DBController", new ProviderDBControllerProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.model.posts.PostViewManager", new ProvidePostViewManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.model.subtoolbar.SubToolbarManager", new ProvideSubToolbarManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.model.notifications.NotificationStatusManager", new ProvideNotificationStatusManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.model.auth.SessionCache", new ProvideSessionCacheProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.model.auth.SessionManager", new ProvideSessionManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.model.users.CurrentUserWrapper", new ProvideCurrentUserWrapperProvidesAdapter(module));
    // VerificationLevel is registered like the others, but its adapter passes false as the
    // singleton flag, so its value is not cached.
    map.contributeProvidesBinding("com.ixvelix.socialexchange.model.enums.VerificationLevel", new ProvideCurrentUserVerificationLevelProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.model.auth.VerificationLevelCache", new ProvideVerificaionLevelCacheProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.model.scholarships.ScholarshipManager", new ProvideScholarshipManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.model.networks.NetworkWrapper", new ProvideNetworkWrapperProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.util.gcm.GcmRegistrar", new ProvideGcmRegistrarProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.util.images.PaletteTransformation", new ProvidePaletteProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.ui.ScreenshotWrapper", new ProvideScreenshotProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.model.generic.CountryWrapper", new ProvideCountryWrapperProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.util.images.CircleTransform", new ProvideCircleTransformProvidesAdapter(module));
    map.contributeProvidesBinding("android.graphics.Typeface", new ProvideFontAwesomeTypefaceProvidesAdapter(module));
  }

  /**
   * Binding for a {@link MiscModule} provider method.
   */
  public static final class ProvideFontAwesomeTypefaceProvidesAdapter extends ProvidesBinding<Typeface>
      implements Provider<Typeface> {
    /**
     * Instance whose provider method get() forwards to. It is shared with the other adapters built
     * in the same getBindings call.
     */
    private final MiscModule module;
    /**
     * Null until attach runs, so the Linker must link this binding before get() is called.
     */
    private Binding<Context> contextBinding0;

    public ProvideFontAwesomeTypefaceProvidesAdapter(MiscModule module) {
      // The arguments are the provided key, the singleton flag (true, so the graph keeps the first
      // Typeface and reuses it), and the module class and method name that describe this binding.
      super("android.graphics.Typeface", true, "com.ixvelix.socialexchange.dagger.MiscModule", "provideFontAwesomeTypeface");
      this.module = module;
      // Marks the binding as library so an unused Typeface does not fail the module's validation.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requests the Context binding, naming MiscModule as the requester and loading classes
      // through this adapter's class loader. The returned binding may not be linked yet; the
      // Linker completes it before any get() call.
      contextBinding0 = (Binding<Context>) linker.requestBinding("android.content.Context", MiscModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports Context so the graph can check and link it before this binding is used.
      getBindings.add(contextBinding0);
    }

    @Override
    public Typeface get() {
      // Resolves the Context first, then builds the typeface. Because of the singleton flag, later
      // injections see the same instance.
      return module.provideFontAwesomeTypeface(contextBinding0.get());
    }
  }

  /**
   * Binding for a {@link MiscModule} provider method.
   */
  public static final class ProvideCircleTransformProvidesAdapter extends ProvidesBinding<CircleTransform>
      implements Provider<CircleTransform> {
    private final MiscModule module;

    public ProvideCircleTransformProvidesAdapter(MiscModule module) {
      // There are no attach or getDependencies overrides: the provider takes no arguments, so this
      // binding has nothing to link.
      super("com.ixvelix.socialexchange.util.images.CircleTransform", true, "com.ixvelix.socialexchange.dagger.MiscModule", "provideCircleTransform");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public CircleTransform get() {
      return module.provideCircleTransform();
    }
  }

  /**
   * Binding for a {@link MiscModule} provider method.
   */
  public static final class ProvideCountryWrapperProvidesAdapter extends ProvidesBinding<CountryWrapper>
      implements Provider<CountryWrapper> {
    private final MiscModule module;

    public ProvideCountryWrapperProvidesAdapter(MiscModule module) {
      // The key is the return type CountryWrapper; the method name string only describes the
      // binding and plays no part in lookups.
      super("com.ixvelix.socialexchange.model.generic.CountryWrapper", true, "com.ixvelix.socialexchange.dagger.MiscModule", "provideCountryWrapper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public CountryWrapper get() {
      return module.provideCountryWrapper();
    }
  }

  /**
   * Binding for a {@link MiscModule} provider method.
   */
  public static final class ProvideScreenshotProvidesAdapter extends ProvidesBinding<ScreenshotWrapper>
      implements Provider<ScreenshotWrapper> {
    private final MiscModule module;

    public ProvideScreenshotProvidesAdapter(MiscModule module) {
      // The key is ScreenshotWrapper while the method is provideScreenshot, because keys follow
      // the return type, not the method name.
      super("com.ixvelix.socialexchange.ui.ScreenshotWrapper", true, "com.ixvelix.socialexchange.dagger.MiscModule", "provideScreenshot");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ScreenshotWrapper get() {
      return module.provideScreenshot();
    }
  }

  /**
   * Binding for a {@link MiscModule} provider method.
   */
  public static final class ProvidePaletteProvidesAdapter extends ProvidesBinding<PaletteTransformation>
      implements Provider<PaletteTransformation> {
    private final MiscModule module;

    public ProvidePaletteProvidesAdapter(MiscModule module) {
      // The key is the full PaletteTransformation type name; the shorter providePalette string
      // just names the method being wrapped.
      super("com.ixvelix.socialexchange.util.images.PaletteTransformation", true, "com.ixvelix.socialexchange.dagger.MiscModule", "providePalette");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public PaletteTransformation get() {
      return module.providePalette();
    }
  }

  /**
   * Binding for a {@link MiscModule} provider method.
   */
  public static final class ProvideGcmRegistrarProvidesAdapter extends ProvidesBinding<GcmRegistrar>
      implements Provider<GcmRegistrar> {
    private final MiscModule module;
    private Binding<Context> contextBinding0;
    /**
     * Bound to the unqualified SharedPreferences key, so it receives the plain preferences
     * binding, not the token-named one that the VerificationLevelCache adapter asks for.
     */
    private Binding<SharedPreferences> gcmPreferencesBinding1;

    public ProvideGcmRegistrarProvidesAdapter(MiscModule module) {
      super("com.ixvelix.socialexchange.util.gcm.GcmRegistrar", true, "com.ixvelix.socialexchange.dagger.MiscModule", "provideGcmRegistrar");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      contextBinding0 = (Binding<Context>) linker.requestBinding("android.content.Context", MiscModule.class, getClass().getClassLoader());
      // Both bindings are requested in one pass. If either key has no provider anywhere in the
      // graph, linking reports it for this adapter.
      gcmPreferencesBinding1 = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", MiscModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(contextBinding0);
      getBindings.add(gcmPreferencesBinding1);
    }

    @Override
    public GcmRegistrar get() {
      // Arguments follow the provider's parameter order: Context first, then the preferences.
      return module.provideGcmRegistrar(contextBinding0.get(), gcmPreferencesBinding1.get());
    }
  }

  /**
   * Binding for a {@link MiscModule} provider method.
   */
  public static final class ProvideNetworkWrapperProvidesAdapter extends ProvidesBinding<NetworkWrapper>
      implements Provider<NetworkWrapper> {
    private final MiscModule module;
    private Binding<UserApiService> userApiServiceBinding0;

    public ProvideNetworkWrapperProvidesAdapter(MiscModule module) {
      super("com.ixvelix.socialexchange.model.networks.NetworkWrapper", true, "com.ixvelix.socialexchange.dagger.MiscModule", "provideNetworkWrapper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Same UserApiService key that the SessionManager adapter requests, so both receive the
      // binding that another module supplies.
      userApiServiceBinding0 = (Binding<UserApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.UserApiService", MiscModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(userApiServiceBinding0);
    }

    @Override
    public NetworkWrapper get() {
      return module.provideNetworkWrapper(userApiServiceBinding0.get());
    }
  }

  /**
   * Binding for a {@link MiscModule} provider method.
   */
  public static final class ProvideScholarshipManagerProvidesAdapter extends ProvidesBinding<ScholarshipManager>
      implements Provider<ScholarshipManager> {
    private final MiscModule module;
    private Binding<ScholarshipApiService> scholarshipApiServiceBinding0;
    /**
     * The GCEventBus key is also requested by the CurrentUserWrapper adapter, so both managers
     * receive the bus bound under that one key.
     */
    private Binding<GCEventBus> eventBusBinding1;

    public ProvideScholarshipManagerProvidesAdapter(MiscModule module) {
      super("com.ixvelix.socialexchange.model.scholarships.ScholarshipManager", true, "com.ixvelix.socialexchange.dagger.MiscModule", "provideScholarshipManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      scholarshipApiServiceBinding0 = (Binding<ScholarshipApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.ScholarshipApiService", MiscModule.class, getClass().getClassLoader());
      eventBusBinding1 = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", MiscModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(scholarshipApiServiceBinding0);
      getBindings.add(eventBusBinding1);
    }

    @Override
    public ScholarshipManager get() {
      // The scholarship service and event bus are resolved before the manager is built; as a
      // singleton, the manager is built on the first get() only.
      return module.provideScholarshipManager(scholarshipApiServiceBinding0.get(), eventBusBinding1.get());
    }
  }

  /**
   * Binding for a {@link MiscModule} provider method.
   */
  public static final class ProvideVerificaionLevelCacheProvidesAdapter extends ProvidesBinding<VerificationLevelCache>
      implements Provider<VerificationLevelCache> {
    private final MiscModule module;
    /**
     * Resolves through this module's own SessionCache adapter. Because that binding is a
     * singleton, the cache here is the same object SessionManager receives.
     */
    private Binding<SessionCache> sessionCacheBinding0;
    private Binding<SharedPreferences> sharedPreferencesBinding1;

    public ProvideVerificaionLevelCacheProvidesAdapter(MiscModule module) {
      super("com.ixvelix.socialexchange.model.auth.VerificationLevelCache", true, "com.ixvelix.socialexchange.dagger.MiscModule", "provideVerificaionLevelCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      sessionCacheBinding0 = (Binding<SessionCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.SessionCache", MiscModule.class, getClass().getClassLoader());
      // The qualifier is part of the key string, so only a SharedPreferences bound under Named
      // with value token satisfies this request. A plain SharedPreferences binding does not.
      sharedPreferencesBinding1 = (Binding<SharedPreferences>) linker.requestBinding("@com.ixvelix.socialexchange.dagger.Named(value=token)/android.content.SharedPreferences", MiscModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sessionCacheBinding0);
      getBindings.add(sharedPreferencesBinding1);
    }

    @Override
    public VerificationLevelCache get() {
      // Building the cache first resolves SessionCache, which creates it if no other consumer has
      // done so yet.
      return module.provideVerificaionLevelCache(sessionCacheBinding0.get(), sharedPreferencesBinding1.get());
    }
  }

  /**
   * Binding for a {@link MiscModule} provider method.
   */
  public static final class ProvideCurrentUserVerificationLevelProvidesAdapter extends ProvidesBinding<VerificationLevel>
      implements Provider<VerificationLevel> {
    private final MiscModule module;
    private Binding<CurrentUserWrapper> currentUserWrapperBinding0;

    public ProvideCurrentUserVerificationLevelProvidesAdapter(MiscModule module) {
      // The singleton flag is false, matching the unscoped static provider. Each injection asks
      // CurrentUserWrapper for the current user's level again instead of reusing the first answer.
      super("com.ixvelix.socialexchange.model.enums.VerificationLevel", false, "com.ixvelix.socialexchange.dagger.MiscModule", "provideCurrentUserVerificationLevel");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Depends on the CurrentUserWrapper adapter in this module, so linking this binding also
      // links UserApiManager, GCEventBus, VerificationLevelCache and NetworkWrapper.
      currentUserWrapperBinding0 = (Binding<CurrentUserWrapper>) linker.requestBinding("com.ixvelix.socialexchange.model.users.CurrentUserWrapper", MiscModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(currentUserWrapperBinding0);
    }

    @Override
    public VerificationLevel get() {
      // Calls the static provider on the class rather than on the module instance. The current
      // user must already be set in the wrapper, because its authentication level is read on every
      // call.
      return MiscModule.provideCurrentUserVerificationLevel(currentUserWrapperBinding0.get());
    }
  }

  /**
   * Binding for a {@link MiscModule} provider method.
   */
  public static final class ProvideCurrentUserWrapperProvidesAdapter extends ProvidesBinding<CurrentUserWrapper>
      implements Provider<CurrentUserWrapper> {
    private final MiscModule module;
    private Binding<UserApiManager> userApiManagerBinding0;
    private Binding<GCEventBus> eventBusBinding1;
    /**
     * Comes from this module's own adapter, which in turn needs SessionCache and the token-named
     * preferences.
     */
    private Binding<VerificationLevelCache> verificationLevelCacheBinding2;
    /**
     * Also from this module, through the NetworkWrapper adapter, which needs UserApiService.
     */
    private Binding<NetworkWrapper> networkWrapperBinding3;

    public ProvideCurrentUserWrapperProvidesAdapter(MiscModule module) {
      super("com.ixvelix.socialexchange.model.users.CurrentUserWrapper", true, "com.ixvelix.socialexchange.dagger.MiscModule", "provideCurrentUserWrapper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      userApiManagerBinding0 = (Binding<UserApiManager>) linker.requestBinding("com.ixvelix.socialexchange.api.services.user.UserApiManager", MiscModule.class, getClass().getClassLoader());
      eventBusBinding1 = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", MiscModule.class, getClass().getClassLoader());
      verificationLevelCacheBinding2 = (Binding<VerificationLevelCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.VerificationLevelCache", MiscModule.class, getClass().getClassLoader());
      // Requested last, but request order does not matter; the Linker resolves all four before
      // get() runs.
      networkWrapperBinding3 = (Binding<NetworkWrapper>) linker.requestBinding("com.ixvelix.socialexchange.model.networks.NetworkWrapper", MiscModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(userApiManagerBinding0);
      getBindings.add(eventBusBinding1);
      getBindings.add(verificationLevelCacheBinding2);
      getBindings.add(networkWrapperBinding3);
    }

    @Override
    public CurrentUserWrapper get() {
      // Each binding's get() runs before the wrapper is constructed, so any singleton dependency
      // not yet built is created here, on first use.
      return module.provideCurrentUserWrapper(userApiManagerBinding0.get(), eventBusBinding1.get(), verificationLevelCacheBinding2.get(), networkWrapperBinding3.get());
    }
  }

  /**
   * Binding for a {@link MiscModule} provider method.
   */
  public static final class ProvideSessionManagerProvidesAdapter extends ProvidesBinding<SessionManager>
      implements Provider<SessionManager> {
    private final MiscModule module;
    private Binding<SessionCache> sessionCacheBinding0;
    private Binding<GcmRegistrar> gcmRegistrarBinding1;
    private Binding<UserApiService> userApiServiceBinding2;
    /**
     * Bound to the concrete NotificationApiServiceImpl key, separate from the
     * NotificationApiService interface key used for NotificationStatusManager. The two are looked
     * up independently, so they need not resolve to the same object.
     */
    private Binding<NotificationApiServiceImpl> notificationApiServiceImplBinding3;

    public ProvideSessionManagerProvidesAdapter(MiscModule module) {
      super("com.ixvelix.socialexchange.model.auth.SessionManager", true, "com.ixvelix.socialexchange.dagger.MiscModule", "provideSessionManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      sessionCacheBinding0 = (Binding<SessionCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.SessionCache", MiscModule.class, getClass().getClassLoader());
      // GcmRegistrar comes from this module's adapter, which itself needs Context and plain
      // SharedPreferences, so linking SessionManager pulls those in too.
      gcmRegistrarBinding1 = (Binding<GcmRegistrar>) linker.requestBinding("com.ixvelix.socialexchange.util.gcm.GcmRegistrar", MiscModule.class, getClass().getClassLoader());
      userApiServiceBinding2 = (Binding<UserApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.UserApiService", MiscModule.class, getClass().getClassLoader());
      notificationApiServiceImplBinding3 = (Binding<NotificationApiServiceImpl>) linker.requestBinding("com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiServiceImpl", MiscModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sessionCacheBinding0);
      getBindings.add(gcmRegistrarBinding1);
      getBindings.add(userApiServiceBinding2);
      getBindings.add(notificationApiServiceImplBinding3);
    }

    @Override
    public SessionManager get() {
      // Arguments follow the provider's order: session cache, registrar, user service,
      // notification service.
      return module.provideSessionManager(sessionCacheBinding0.get(), gcmRegistrarBinding1.get(), userApiServiceBinding2.get(), notificationApiServiceImplBinding3.get());
    }
  }

  /**
   * Binding for a {@link MiscModule} provider method.
   */
  public static final class ProvideSessionCacheProvidesAdapter extends ProvidesBinding<SessionCache>
      implements Provider<SessionCache> {
    private final MiscModule module;

    public ProvideSessionCacheProvidesAdapter(MiscModule module) {
      // No dependencies. As a singleton, one cache is shared by SessionManager and
      // VerificationLevelCache.
      super("com.ixvelix.socialexchange.model.auth.SessionCache", true, "com.ixvelix.socialexchange.dagger.MiscModule", "provideSessionCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public SessionCache get() {
      return module.provideSessionCache();
    }
  }

  /**
   * Binding for a {@link MiscModule} provider method.
   */
  public static final class ProvideNotificationStatusManagerProvidesAdapter extends ProvidesBinding<NotificationStatusManager>
      implements Provider<NotificationStatusManager> {
    private final MiscModule module;
    private Binding<NotificationApiService> notificationApiServiceBinding0;

    public ProvideNotificationStatusManagerProvidesAdapter(MiscModule module) {
      super("com.ixvelix.socialexchange.model.notifications.NotificationStatusManager", true, "com.ixvelix.socialexchange.dagger.MiscModule", "provideNotificationStatusManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requests the interface key, so whichever implementation another module binds to
      // NotificationApiService is what this manager receives.
      notificationApiServiceBinding0 = (Binding<NotificationApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiService", MiscModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(notificationApiServiceBinding0);
    }

    @Override
    public NotificationStatusManager get() {
      return module.provideNotificationStatusManager(notificationApiServiceBinding0.get());
    }
  }

  /**
   * Binding for a {@link MiscModule} provider method.
   */
  public static final class ProvideSubToolbarManagerProvidesAdapter extends ProvidesBinding<SubToolbarManager>
      implements Provider<SubToolbarManager> {
    private final MiscModule module;

    public ProvideSubToolbarManagerProvidesAdapter(MiscModule module) {
      // No arguments, so the toolbar manager is constructed directly on the first get() and cached
      // afterwards.
      super("com.ixvelix.socialexchange.model.subtoolbar.SubToolbarManager", true, "com.ixvelix.socialexchange.dagger.MiscModule", "provideSubToolbarManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public SubToolbarManager get() {
      return module.provideSubToolbarManager();
    }
  }

  /**
   * Binding for a {@link MiscModule} provider method.
   */
  public static final class ProvidePostViewManagerProvidesAdapter extends ProvidesBinding<PostViewManager>
      implements Provider<PostViewManager> {
    private final MiscModule module;
    private Binding<PostApiService> postApiServiceBinding0;

    public ProvidePostViewManagerProvidesAdapter(MiscModule module) {
      super("com.ixvelix.socialexchange.model.posts.PostViewManager", true, "com.ixvelix.socialexchange.dagger.MiscModule", "providePostViewManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The post service must be bound elsewhere in the graph; this module does not provide it.
      postApiServiceBinding0 = (Binding<PostApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.PostApiService", MiscModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(postApiServiceBinding0);
    }

    @Override
    public PostViewManager get() {
      return module.providePostViewManager(postApiServiceBinding0.get());
    }
  }

  /**
   * Binding for a {@link MiscModule} provider method.
   */
  public static final class ProviderDBControllerProvidesAdapter extends ProvidesBinding<DBController>
      implements Provider<DBController> {
    private final MiscModule module;
    private Binding<Context> contextBinding0;

    public ProviderDBControllerProvidesAdapter(MiscModule module) {
      // The method name string reads providerDBController to match the MiscModule method it wraps;
      // the key is still the DBController type name.
      super("com.ixvelix.socialexchange.db.DBController", true, "com.ixvelix.socialexchange.dagger.MiscModule", "providerDBController");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The Typeface and GcmRegistrar adapters request the same Context key, so all three receive
      // the one Context bound in the graph.
      contextBinding0 = (Binding<Context>) linker.requestBinding("android.content.Context", MiscModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(contextBinding0);
    }

    @Override
    public DBController get() {
      return module.providerDBController(contextBinding0.get());
    }
  }
}
