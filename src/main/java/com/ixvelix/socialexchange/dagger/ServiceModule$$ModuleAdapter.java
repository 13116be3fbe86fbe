/*
 * Wires ServiceModule's factory methods into a Dagger 1 object graph. Each provided type gets one
 * binding object, filed under a string key such as "retrofit.RestAdapter" or a Named-qualified
 * variant of it. Most bindings follow the same cycle: the linker calls attach to look up the
 * bindings they need by key, getDependencies reports those bindings for graph checks, and get
 * fetches each dependency and builds the value, usually through a ServiceModule method. Data flows
 * from SessionCache into the token authenticator and request interceptor, then from those plus
 * GCClient and the error handler into three RestAdapters. The adapters feed the API service
 * proxies, and those plus GCEventBus feed the managers. A binding whose super call passes true is
 * cached by the linker as one instance per graph; one passing false builds a new object on every
 * get.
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
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;

/**
 * A manifest of the provider methods of {@link ServiceModule}.
 */
public final class ServiceModule$$ModuleAdapter extends ModuleAdapter<ServiceModule> {
  /**
   * Keys with the "members/" prefix name classes whose injectable fields may be filled through
   * ObjectGraph.inject. Dagger 1 rejects such a call for a class that no module in the graph
   * lists, so a new injection target must be added here or in another module.
   */
  private static final String[] INJECTS = {
      "members/com.ixvelix.socialexchange.services.AuthRefreshService",
      "members/com.ixvelix.socialexchange.services.GcmIntentService",
      "members/com.ixvelix.socialexchange.api.retrofit.GCRequestInterceptor",
      "members/com.ixvelix.socialexchange.api.retrofit.GCClient",
      "members/com.ixvelix.socialexchange.api.services.channelapi.ChannelManager",
      "members/com.ixvelix.socialexchange.api.services.user.UserApiManager",
      "members/com.ixvelix.socialexchange.api.services.channelapi.SocialHubManager",
      "members/com.ixvelix.socialexchange.reauth.RefreshTokenService",
      "members/com.ixvelix.socialexchange.model.posts.PostViewManager",
      "members/com.ixvelix.socialexchange.db.DBController",
      "members/com.ixvelix.socialexchange.model.notifications.NotificationStatusManager",
  };

  /**
   * Empty, so this module asks for no static field injection.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  /**
   * Empty, so this module includes no other modules. Keys it requests but never binds, such as
   * SessionCache, GCClient, RetrofitErrorHandler and GCEventBus, must be bound by another module
   * in the same graph.
   */
  private static final Class<?>[] INCLUDES = {
  };

  public ServiceModule$$ModuleAdapter() {
    // The three booleans are Dagger's overrides (false), complete (false) and library (true)
    // flags. complete is false because the bindings here depend on keys bound elsewhere, and
    // library true keeps unused bindings from being reported.
    super(ServiceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public final ServiceModule newModule() {
    // ServiceModule has no fields, so any fresh instance behaves the same as any other one.
    return new ServiceModule();
  }

  /**
   * Contributes 22 bindings, each under one key. A key here must match, character for character,
   * both the binding's own super key and the strings other bindings pass to requestBinding, or the
   * linker cannot join them. Every adapter receives the same module instance.
   */
  @Override public final void getBindings(BindingsGroup map, ServiceModule module) {
    map.contributeProvidesBinding("com.ixvelix.socialexchange.reauth.TokenAuthenticator", new ProvideTokenAuthneticatorProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit.client.OkClient", new ProvideOkClientProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.api.retrofit.GCRequestInterceptor", new ProvideGCRequestInterceptorProvidesAdapter(module));
    // This unqualified key and the two Named keys below are distinct, so three RestAdapters
    // coexist. A request for plain "retrofit.RestAdapter" always gets the default one.
    map.contributeProvidesBinding("retrofit.RestAdapter", new ProvideRestAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("@com.ixvelix.socialexchange.dagger.Named(value=social_hub)/retrofit.RestAdapter", new ProvideSocialHubAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("@com.ixvelix.socialexchange.dagger.Named(value=auth)/retrofit.RestAdapter", new ProvideAuthRestAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.api.services.profile.ProfileManager", new ProvideProfileManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.api.services.ChannelApiService", new ProvideChannelApiServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.api.services.channelapi.ChannelManager", new ProvideChannelManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.api.services.ScholarshipApiService", new ProvideScholarshipApiServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.api.services.GcmRegistrationService", new ProvideGcmRegistrationServiceProvidesAdapter(module));
    // Resolving this binding also hands the new AuthApiService to the shared TokenAuthenticator,
    // inside ServiceModule.createAuthApiService.
    map.contributeProvidesBinding("com.ixvelix.socialexchange.api.services.AuthApiService", new ProvideAuthServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.api.services.PostApiService", new ProvidePostServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.api.services.ProfileApiService", new ProvideProfileServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.api.services.UserApiService", new ProvideUserServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.api.services.MediaApiService", new ProvideMediaServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.api.services.RegistrationApiService", new ProvideRegistrationServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.api.services.GenericDataApiService", new GenericDataApiServiceProvidesAdapter(module));
    // The key is the concrete NotificationApiServiceImpl type, so injection points must ask for
    // that type itself.
    map.contributeProvidesBinding("com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiServiceImpl", new NotificiationApiServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.services.AuthRefreshService", new ProvideAuthRefreshServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.api.services.SocialHubApiService", new ProvideSocialHubApiServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.api.services.channelapi.SocialHubManager", new ProSocialHubManagerProvidesAdapter(module));
  }

  /**
   * A {@code Binding<TokenAuthenticator>} which was generated from {@link ServiceModule#newTokenAuthenticator(SessionCache)}.
   */
  public static final class ProvideTokenAuthneticatorProvidesAdapter extends ProvidesBinding<TokenAuthenticator>
      implements Provider<TokenAuthenticator> {
    /**
     * The module instance whose newTokenAuthenticator builds the value. The same instance is
     * passed to every binding contributed in getBindings.
     */
    private final ServiceModule module;
    /**
     * Null until attach runs, so get may only be called after the linker has attached this
     * binding.
     */
    private Binding<SessionCache> sessionCache;

    public ProvideTokenAuthneticatorProvidesAdapter(ServiceModule module) {
      // True makes this a per-graph singleton. The OkClient binding and the AuthApiService binding
      // therefore receive the same authenticator, and the service set on it by
      // createAuthApiService is visible wherever that authenticator is used.
      super("com.ixvelix.socialexchange.reauth.TokenAuthenticator", true, "com.ixvelix.socialexchange.dagger.ServiceModule", "provideTokenAuthneticator");
      this.module = module;
      // Marks a library binding, so it is not reported as unused when nothing in the graph
      // requests it.
      setLibrary(true);
    }

    @Override public final void attach(Linker linker) {
      // ServiceModule.class is recorded as the requester for error reports if SessionCache cannot
      // be found. The class loader is used when the key must be resolved from the class itself.
      sessionCache = (Binding<SessionCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.SessionCache", ServiceModule.class, getClass().getClassLoader());
    }

    @Override public final TokenAuthenticator get() {
      // Because the binding is a singleton, the linker's cache means this runs once per graph, not
      // once per injection.
      return module.newTokenAuthenticator(sessionCache.get());
    }

    @Override public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting SessionCache lets graph validation confirm the dependency exists before the
      // first get.
      getBindings.add(sessionCache);
    }
  }

  /**
   * A {@code Binding<OkClient>} backed by an {@link OkHttpClient} that uses the token authenticator.
   */
  public static final class ProvideOkClientProvidesAdapter extends ProvidesBinding<OkClient>
      implements Provider<OkClient> {
    private final ServiceModule module;
    private Binding<TokenAuthenticator> tokenAuthenticator;

    public ProvideOkClientProvidesAdapter(ServiceModule module) {
      // False, and unlike its neighbours this binding builds its value inline rather than through
      // a ServiceModule method. Every get therefore creates a separate OkHttpClient.
      super("retrofit.client.OkClient", false, "com.ixvelix.socialexchange.dagger.ServiceModule", "provideOkClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public final void attach(Linker linker) {
      tokenAuthenticator = (Binding<TokenAuthenticator>) linker.requestBinding("com.ixvelix.socialexchange.reauth.TokenAuthenticator", ServiceModule.class, getClass().getClassLoader());
    }

    @Override public final OkClient get() {
      // Taken from the singleton binding, so every OkClient built here shares one
      // TokenAuthenticator even though the HTTP clients themselves differ.
      TokenAuthenticator authenticator = tokenAuthenticator.get();
      OkHttpClient client = new OkHttpClient();
      // OkHttp consults the authenticator when a response is 401 (or 407 from a proxy). It retries
      // with the request the authenticator returns, or gives up if that is null.
      client.setAuthenticator(authenticator);
      // 20 s and 35 s timeouts
      client.setConnectTimeout(20000L, TimeUnit.MILLISECONDS);
      // The read timeout bounds each wait for socket data, not the whole response. A body that
      // keeps arriving in pieces under 35000 ms apart can therefore take longer than 35 s in
      // total.
      client.setReadTimeout(35000L, TimeUnit.MILLISECONDS);
      // The anonymous subclass forwards execute unchanged to OkClient, so requests behave as with
      // a plain OkClient wrapping this OkHttpClient.
      return new OkClient(client) {
        @Override public Response execute(Request request) throws IOException {
          return super.execute(request);
        }
      };
    }

    @Override public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // The token authenticator is the only dependency reported.
      getBindings.add(tokenAuthenticator);
    }
  }

  /**
   * A {@code Binding<GCRequestInterceptor>} which was generated from {@link ServiceModule#newRequestInterceptor(SessionCache)}.
   */
  public static final class ProvideGCRequestInterceptorProvidesAdapter extends ProvidesBinding<GCRequestInterceptor>
      implements Provider<GCRequestInterceptor> {
    private final ServiceModule module;
    private Binding<SessionCache> sessionCache;

    public ProvideGCRequestInterceptorProvidesAdapter(ServiceModule module) {
      // False means each get calls the factory again. The default, social_hub and auth adapters
      // therefore each hold their own interceptor, all built from the SessionCache binding.
      super("com.ixvelix.socialexchange.api.retrofit.GCRequestInterceptor", false, "com.ixvelix.socialexchange.dagger.ServiceModule", "provideGCRequestInterceptor");
      this.module = module;
      setLibrary(true);
    }

    @Override public final void attach(Linker linker) {
      sessionCache = (Binding<SessionCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.SessionCache", ServiceModule.class, getClass().getClassLoader());
    }

    @Override public final GCRequestInterceptor get() {
      // A static factory, so the stored module instance plays no part in this binding's value.
      return ServiceModule.newRequestInterceptor(sessionCache.get());
    }

    @Override public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // SessionCache is reported as the sole dependency.
      getBindings.add(sessionCache);
    }
  }

  /**
   * A {@code Binding<RestAdapter>} which was generated from {@link ServiceModule#buildRestAdapter(GCClient, GCRequestInterceptor, RetrofitErrorHandler)}.
   */
  public static final class ProvideRestAdapterProvidesAdapter extends ProvidesBinding<RestAdapter>
      implements Provider<RestAdapter> {
    private final ServiceModule module;
    /**
     * The client, interceptor and error handler are all bound outside this module and fetched by
     * get in argument order.
     */
    private Binding<GCClient> client;
    private Binding<GCRequestInterceptor> requestInterceptor;
    private Binding<RetrofitErrorHandler> errorHandler;

    public ProvideRestAdapterProvidesAdapter(ServiceModule module) {
      // True gives one default adapter per graph. It is shared by ten service bindings below:
      // channel, scholarship, GCM registration, post, profile, user, media, registration, generic
      // data and notification.
      super("retrofit.RestAdapter", true, "com.ixvelix.socialexchange.dagger.ServiceModule", "provideRestAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override public final void attach(Linker linker) {
      // The adapter is handed GCClient, not the OkClient bound in this class, as its HTTP client.
      client = (Binding<GCClient>) linker.requestBinding("com.ixvelix.socialexchange.api.retrofit.GCClient", ServiceModule.class, getClass().getClassLoader());
      requestInterceptor = (Binding<GCRequestInterceptor>) linker.requestBinding("com.ixvelix.socialexchange.api.retrofit.GCRequestInterceptor", ServiceModule.class, getClass().getClassLoader());
      errorHandler = (Binding<RetrofitErrorHandler>) linker.requestBinding("com.ixvelix.socialexchange.api.retrofit.RetrofitErrorHandler", ServiceModule.class, getClass().getClassLoader());
    }

    @Override public final RestAdapter get() {
      // Each dependency is fetched in argument order; an exception from any of them escapes this
      // get before the adapter is built.
      return module.buildRestAdapter(client.get(), requestInterceptor.get(), errorHandler.get());
    }

    @Override public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All three dependencies are reported so validation catches a missing client, interceptor or
      // error handler.
      getBindings.add(client);
      getBindings.add(requestInterceptor);
      getBindings.add(errorHandler);
    }
  }

  /**
   * A {@code Binding<RestAdapter>} which was generated from {@link ServiceModule#buildSocialHubRestAdapter(GCClient, GCRequestInterceptor, RetrofitErrorHandler)}.
   */
  public static final class ProvideSocialHubAdapterProvidesAdapter extends ProvidesBinding<RestAdapter>
      implements Provider<RestAdapter> {
    private final ServiceModule module;
    private Binding<GCClient> client;
    private Binding<GCRequestInterceptor> requestInterceptor;
    private Binding<RetrofitErrorHandler> errorHandler;

    public ProvideSocialHubAdapterProvidesAdapter(ServiceModule module) {
      // The Named(social_hub) key keeps this adapter apart from the default one. Only the
      // SocialHubApiService binding asks for it.
      super("@com.ixvelix.socialexchange.dagger.Named(value=social_hub)/retrofit.RestAdapter", true, "com.ixvelix.socialexchange.dagger.ServiceModule", "provideSocialHubAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override public final void attach(Linker linker) {
      // Requests the same three keys as the default adapter. Since the interceptor binding is not
      // a singleton, this adapter ends up with its own interceptor instance.
      client = (Binding<GCClient>) linker.requestBinding("com.ixvelix.socialexchange.api.retrofit.GCClient", ServiceModule.class, getClass().getClassLoader());
      requestInterceptor = (Binding<GCRequestInterceptor>) linker.requestBinding("com.ixvelix.socialexchange.api.retrofit.GCRequestInterceptor", ServiceModule.class, getClass().getClassLoader());
      errorHandler = (Binding<RetrofitErrorHandler>) linker.requestBinding("com.ixvelix.socialexchange.api.retrofit.RetrofitErrorHandler", ServiceModule.class, getClass().getClassLoader());
    }

    @Override public final RestAdapter get() {
      // Differs from the default adapter's get only in the module method called, which picks the
      // base URL.
      return module.buildSocialHubRestAdapter(client.get(), requestInterceptor.get(), errorHandler.get());
    }

    @Override public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports the same three dependencies as the default adapter.
      getBindings.add(client);
      getBindings.add(requestInterceptor);
      getBindings.add(errorHandler);
    }
  }

  /**
   * A {@code Binding<RestAdapter>} which was generated from {@link ServiceModule#buildAuthRestAdapter(GCClient, GCRequestInterceptor, RetrofitErrorHandler)}.
   */
  public static final class ProvideAuthRestAdapterProvidesAdapter extends ProvidesBinding<RestAdapter>
      implements Provider<RestAdapter> {
    private final ServiceModule module;
    private Binding<GCClient> client;
    private Binding<GCRequestInterceptor> requestInterceptor;
    private Binding<RetrofitErrorHandler> errorHandler;

    public ProvideAuthRestAdapterProvidesAdapter(ServiceModule module) {
      // The Named(auth) key is requested only by the AuthApiService binding.
      super("@com.ixvelix.socialexchange.dagger.Named(value=auth)/retrofit.RestAdapter", true, "com.ixvelix.socialexchange.dagger.ServiceModule", "provideAuthRestAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override public final void attach(Linker linker) {
      client = (Binding<GCClient>) linker.requestBinding("com.ixvelix.socialexchange.api.retrofit.GCClient", ServiceModule.class, getClass().getClassLoader());
      requestInterceptor = (Binding<GCRequestInterceptor>) linker.requestBinding("com.ixvelix.socialexchange.api.retrofit.GCRequestInterceptor", ServiceModule.class, getClass().getClassLoader());
      errorHandler = (Binding<RetrofitErrorHandler>) linker.requestBinding("com.ixvelix.socialexchange.api.retrofit.RetrofitErrorHandler", ServiceModule.class, getClass().getClassLoader());
    }

    @Override public final RestAdapter get() {
      // The result is cached per graph because the flag above is true.
      return module.buildAuthRestAdapter(client.get(), requestInterceptor.get(), errorHandler.get());
    }

    @Override public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports the same three dependencies as the other adapters.
      getBindings.add(client);
      getBindings.add(requestInterceptor);
      getBindings.add(errorHandler);
    }
  }

  /**
   * A {@code Binding<ProfileManager>} which was generated from {@link ServiceModule#newProfileManager(ProfileApiService, GCEventBus)}.
   */
  public static final class ProvideProfileManagerProvidesAdapter extends ProvidesBinding<ProfileManager>
      implements Provider<ProfileManager> {
    private final ServiceModule module;
    private Binding<ProfileApiService> profileApiService;
    private Binding<GCEventBus> eventBus;

    public ProvideProfileManagerProvidesAdapter(ServiceModule module) {
      // False means two classes that both inject ProfileManager get two managers. Those managers
      // still share the one singleton ProfileApiService and whatever GCEventBus binding the graph
      // holds.
      super("com.ixvelix.socialexchange.api.services.profile.ProfileManager", false, "com.ixvelix.socialexchange.dagger.ServiceModule", "provideProfileManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public final void attach(Linker linker) {
      profileApiService = (Binding<ProfileApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.ProfileApiService", ServiceModule.class, getClass().getClassLoader());
      // GCEventBus is bound outside this module; this key must match that binding exactly.
      eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", ServiceModule.class, getClass().getClassLoader());
    }

    @Override public final ProfileManager get() {
      // A static factory, called afresh on every get.
      return ServiceModule.newProfileManager(profileApiService.get(), eventBus.get());
    }

    @Override public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Both the service and the event bus are reported as dependencies.
      getBindings.add(profileApiService);
      getBindings.add(eventBus);
    }
  }

  /**
   * A {@code Binding<ChannelApiService>} which was generated from {@link ServiceModule#createChannelApiService(RestAdapter)}.
   */
  public static final class ProvideChannelApiServiceProvidesAdapter extends ProvidesBinding<ChannelApiService>
      implements Provider<ChannelApiService> {
    private final ServiceModule module;
    private Binding<RestAdapter> adapter;

    public ProvideChannelApiServiceProvidesAdapter(ServiceModule module) {
      // True gives one ChannelApiService proxy per graph.
      super("com.ixvelix.socialexchange.api.services.ChannelApiService", true, "com.ixvelix.socialexchange.dagger.ServiceModule", "provideChannelApiService");
      this.module = module;
      setLibrary(true);
    }

    @Override public final void attach(Linker linker) {
      // The plain key means channel calls go through the default adapter's endpoint.
      adapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ServiceModule.class, getClass().getClassLoader());
    }

    @Override public final ChannelApiService get() {
      // Builds the proxy from the shared default adapter.
      return module.createChannelApiService(adapter.get());
    }

    @Override public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Only the default adapter is reported.
      getBindings.add(adapter);
    }
  }

  /**
   * A {@code Binding<ChannelManager>} which was generated from {@link ServiceModule#newChannelManager(ChannelApiService, GCEventBus)}.
   */
  public static final class ProvideChannelManagerProvidesAdapter extends ProvidesBinding<ChannelManager>
      implements Provider<ChannelManager> {
    private final ServiceModule module;
    private Binding<ChannelApiService> channelApiService;
    private Binding<GCEventBus> eventBus;

    public ProvideChannelManagerProvidesAdapter(ServiceModule module) {
      // True, so every injection of ChannelManager shares one manager and, through it, one
      // ChannelApiService.
      super("com.ixvelix.socialexchange.api.services.channelapi.ChannelManager", true, "com.ixvelix.socialexchange.dagger.ServiceModule", "provideChannelManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public final void attach(Linker linker) {
      // ChannelApiService is requested by the same key this class binds above, so the manager
      // depends on that proxy.
      channelApiService = (Binding<ChannelApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.ChannelApiService", ServiceModule.class, getClass().getClassLoader());
      eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", ServiceModule.class, getClass().getClassLoader());
    }

    @Override public final ChannelManager get() {
      // Passes the cached service and the event bus to the module factory.
      return module.newChannelManager(channelApiService.get(), eventBus.get());
    }

    @Override public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Both dependencies are reported for validation.
      getBindings.add(channelApiService);
      getBindings.add(eventBus);
    }
  }

  /**
   * A {@code Binding<ScholarshipApiService>} which was generated from {@link ServiceModule#createScholarshipApiService(RestAdapter)}.
   */
  public static final class ProvideScholarshipApiServiceProvidesAdapter extends ProvidesBinding<ScholarshipApiService>
      implements Provider<ScholarshipApiService> {
    private final ServiceModule module;
    private Binding<RestAdapter> adapter;

    public ProvideScholarshipApiServiceProvidesAdapter(ServiceModule module) {
      // False: each injection point gets its own Retrofit proxy, though every proxy is created
      // from the one shared default adapter.
      super("com.ixvelix.socialexchange.api.services.ScholarshipApiService", false, "com.ixvelix.socialexchange.dagger.ServiceModule", "provideScholarshipApiService");
      this.module = module;
      setLibrary(true);
    }

    @Override public final void attach(Linker linker) {
      adapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ServiceModule.class, getClass().getClassLoader());
    }

    @Override public final ScholarshipApiService get() {
      // A static factory; the module instance is not used.
      return ServiceModule.createScholarshipApiService(adapter.get());
    }

    @Override public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(adapter);
    }
  }

  /**
   * A {@code Binding<GcmRegistrationService>} which was generated from {@link ServiceModule#createGcmRegistrationService(RestAdapter)}.
   */
  public static final class ProvideGcmRegistrationServiceProvidesAdapter extends ProvidesBinding<GcmRegistrationService>
      implements Provider<GcmRegistrationService> {
    private final ServiceModule module;
    private Binding<RestAdapter> adapter;

    public ProvideGcmRegistrationServiceProvidesAdapter(ServiceModule module) {
      // True: one GCM registration proxy per graph.
      super("com.ixvelix.socialexchange.api.services.GcmRegistrationService", true, "com.ixvelix.socialexchange.dagger.ServiceModule", "provideGcmRegistrationService");
      this.module = module;
      setLibrary(true);
    }

    @Override public final void attach(Linker linker) {
      // Uses the default adapter key.
      adapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ServiceModule.class, getClass().getClassLoader());
    }

    @Override public final GcmRegistrationService get() {
      // Delegates to the module, which asks the adapter for a proxy.
      return module.createGcmRegistrationService(adapter.get());
    }

    @Override public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(adapter);
    }
  }

  /**
   * A {@code Binding<AuthApiService>} which was generated from {@link ServiceModule#createAuthApiService(RestAdapter, TokenAuthenticator)}.
   */
  public static final class ProvideAuthServiceProvidesAdapter extends ProvidesBinding<AuthApiService>
      implements Provider<AuthApiService> {
    private final ServiceModule module;
    private Binding<RestAdapter> authRestAdapter;
    private Binding<TokenAuthenticator> tokenAuthenticator;

    public ProvideAuthServiceProvidesAdapter(ServiceModule module) {
      // True matters here: the side effect on the authenticator in createAuthApiService runs only
      // once per graph.
      super("com.ixvelix.socialexchange.api.services.AuthApiService", true, "com.ixvelix.socialexchange.dagger.ServiceModule", "provideAuthService");
      this.module = module;
      setLibrary(true);
    }

    @Override public final void attach(Linker linker) {
      // Requests the auth-qualified adapter, not the default one, together with the singleton
      // authenticator.
      authRestAdapter = (Binding<RestAdapter>) linker.requestBinding("@com.ixvelix.socialexchange.dagger.Named(value=auth)/retrofit.RestAdapter", ServiceModule.class, getClass().getClassLoader());
      tokenAuthenticator = (Binding<TokenAuthenticator>) linker.requestBinding("com.ixvelix.socialexchange.reauth.TokenAuthenticator", ServiceModule.class, getClass().getClassLoader());
    }

    @Override public final AuthApiService get() {
      // Fetches the adapter first, then the authenticator. The module method then stores the new
      // service on that authenticator, so once this returns the authenticator holds it.
      return module.createAuthApiService(authRestAdapter.get(), tokenAuthenticator.get());
    }

    @Override public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Both the adapter and the authenticator are reported.
      getBindings.add(authRestAdapter);
      getBindings.add(tokenAuthenticator);
    }
  }

  /**
   * A {@code Binding<PostApiService>} which was generated from {@link ServiceModule#createPostApiService(RestAdapter)}.
   */
  public static final class ProvidePostServiceProvidesAdapter extends ProvidesBinding<PostApiService>
      implements Provider<PostApiService> {
    private final ServiceModule module;
    private Binding<RestAdapter> adapter;

    public ProvidePostServiceProvidesAdapter(ServiceModule module) {
      // True: one PostApiService proxy per graph.
      super("com.ixvelix.socialexchange.api.services.PostApiService", true, "com.ixvelix.socialexchange.dagger.ServiceModule", "providePostService");
      this.module = module;
      setLibrary(true);
    }

    @Override public final void attach(Linker linker) {
      adapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ServiceModule.class, getClass().getClassLoader());
    }

    @Override public final PostApiService get() {
      // The adapter comes from the shared default binding; the module turns it into the
      // PostApiService proxy.
      return module.createPostApiService(adapter.get());
    }

    @Override public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(adapter);
    }
  }

  /**
   * A {@code Binding<ProfileApiService>} which was generated from {@link ServiceModule#createProfileApiService(RestAdapter)}.
   */
  public static final class ProvideProfileServiceProvidesAdapter extends ProvidesBinding<ProfileApiService>
      implements Provider<ProfileApiService> {
    private final ServiceModule module;
    private Binding<RestAdapter> adapter;

    public ProvideProfileServiceProvidesAdapter(ServiceModule module) {
      // True: one ProfileApiService proxy per graph, which every ProfileManager built above
      // reuses.
      super("com.ixvelix.socialexchange.api.services.ProfileApiService", true, "com.ixvelix.socialexchange.dagger.ServiceModule", "provideProfileService");
      this.module = module;
      setLibrary(true);
    }

    @Override public final void attach(Linker linker) {
      adapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ServiceModule.class, getClass().getClassLoader());
    }

    @Override public final ProfileApiService get() {
      // Creates the profile proxy from the default adapter.
      return module.createProfileApiService(adapter.get());
    }

    @Override public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(adapter);
    }
  }

  /**
   * A {@code Binding<UserApiService>} which was generated from {@link ServiceModule#createUserApiService(RestAdapter)}.
   */
  public static final class ProvideUserServiceProvidesAdapter extends ProvidesBinding<UserApiService>
      implements Provider<UserApiService> {
    private final ServiceModule module;
    private Binding<RestAdapter> adapter;

    public ProvideUserServiceProvidesAdapter(ServiceModule module) {
      // True: one UserApiService proxy per graph.
      super("com.ixvelix.socialexchange.api.services.UserApiService", true, "com.ixvelix.socialexchange.dagger.ServiceModule", "provideUserService");
      this.module = module;
      setLibrary(true);
    }

    @Override public final void attach(Linker linker) {
      adapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ServiceModule.class, getClass().getClassLoader());
    }

    @Override public final UserApiService get() {
      // Creates the user proxy from the default adapter.
      return module.createUserApiService(adapter.get());
    }

    @Override public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(adapter);
    }
  }

  /**
   * A {@code Binding<MediaApiService>} which was generated from {@link ServiceModule#createMediaApiService(RestAdapter)}.
   */
  public static final class ProvideMediaServiceProvidesAdapter extends ProvidesBinding<MediaApiService>
      implements Provider<MediaApiService> {
    private final ServiceModule module;
    private Binding<RestAdapter> adapter;

    public ProvideMediaServiceProvidesAdapter(ServiceModule module) {
      // True: one MediaApiService proxy per graph.
      super("com.ixvelix.socialexchange.api.services.MediaApiService", true, "com.ixvelix.socialexchange.dagger.ServiceModule", "provideMediaService");
      this.module = module;
      setLibrary(true);
    }

    @Override public final void attach(Linker linker) {
      adapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ServiceModule.class, getClass().getClassLoader());
    }

    @Override public final MediaApiService get() {
      // Creates the media proxy from the default adapter.
      return module.createMediaApiService(adapter.get());
    }

    @Override public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(adapter);
    }
  }

  /**
   * A {@code Binding<RegistrationApiService>} which was generated from {@link ServiceModule#createRegistrationApiService(RestAdapter)}.
   */
  public static final class ProvideRegistrationServiceProvidesAdapter extends ProvidesBinding<RegistrationApiService>
      implements Provider<RegistrationApiService> {
    private final ServiceModule module;
    private Binding<RestAdapter> adapter;

    public ProvideRegistrationServiceProvidesAdapter(ServiceModule module) {
      // True: one RegistrationApiService proxy per graph.
      super("com.ixvelix.socialexchange.api.services.RegistrationApiService", true, "com.ixvelix.socialexchange.dagger.ServiceModule", "provideRegistrationService");
      this.module = module;
      setLibrary(true);
    }

    @Override public final void attach(Linker linker) {
      adapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ServiceModule.class, getClass().getClassLoader());
    }

    @Override public final RegistrationApiService get() {
      // Creates the registration proxy from the default adapter.
      return module.createRegistrationApiService(adapter.get());
    }

    @Override public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(adapter);
    }
  }

  /**
   * A {@code Binding<GenericDataApiService>} which was generated from {@link ServiceModule#createGenericDataApiService(RestAdapter)}.
   */
  public static final class GenericDataApiServiceProvidesAdapter extends ProvidesBinding<GenericDataApiService>
      implements Provider<GenericDataApiService> {
    private final ServiceModule module;
    private Binding<RestAdapter> adapter;

    public GenericDataApiServiceProvidesAdapter(ServiceModule module) {
      // True: one GenericDataApiService proxy per graph.
      super("com.ixvelix.socialexchange.api.services.GenericDataApiService", true, "com.ixvelix.socialexchange.dagger.ServiceModule", "genericDataApiService");
      this.module = module;
      setLibrary(true);
    }

    @Override public final void attach(Linker linker) {
      adapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ServiceModule.class, getClass().getClassLoader());
    }

    @Override public final GenericDataApiService get() {
      // Creates the generic data proxy from the default adapter.
      return module.createGenericDataApiService(adapter.get());
    }

    @Override public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(adapter);
    }
  }

  /**
   * A {@code Binding<NotificationApiServiceImpl>} which was generated from {@link ServiceModule#createNotificationApiService(RestAdapter)}.
   */
  public static final class NotificiationApiServiceProvidesAdapter extends ProvidesBinding<NotificationApiServiceImpl>
      implements Provider<NotificationApiServiceImpl> {
    private final ServiceModule module;
    private Binding<RestAdapter> adapter;

    public NotificiationApiServiceProvidesAdapter(ServiceModule module) {
      // True: one instance per graph under the concrete-class key.
      super("com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiServiceImpl", true, "com.ixvelix.socialexchange.dagger.ServiceModule", "notificiationApiService");
      this.module = module;
      setLibrary(true);
    }

    @Override public final void attach(Linker linker) {
      adapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ServiceModule.class, getClass().getClassLoader());
    }

    @Override public final NotificationApiServiceImpl get() {
      // Asks the module to create the instance from the default adapter.
      return module.createNotificationApiService(adapter.get());
    }

    @Override public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(adapter);
    }
  }

  /**
   * A {@code Binding<AuthRefreshService>} which was generated from {@link ServiceModule#newAuthRefreshService()}.
   */
  public static final class ProvideAuthRefreshServiceProvidesAdapter extends ProvidesBinding<AuthRefreshService>
      implements Provider<AuthRefreshService> {
    private final ServiceModule module;

    public ProvideAuthRefreshServiceProvidesAdapter(ServiceModule module) {
      // This binding overrides neither attach nor getDependencies. It needs nothing from the
      // graph, so the base class's empty versions apply.
      super("com.ixvelix.socialexchange.services.AuthRefreshService", true, "com.ixvelix.socialexchange.dagger.ServiceModule", "provideAuthRefreshService");
      this.module = module;
      setLibrary(true);
    }

    @Override public final AuthRefreshService get() {
      // The linker caches the result, so newAuthRefreshService runs once per graph.
      return module.newAuthRefreshService();
    }
  }

  /**
   * A {@code Binding<SocialHubApiService>} which was generated from {@link ServiceModule#createSocialHubApiService(RestAdapter)}.
   */
  public static final class ProvideSocialHubApiServiceProvidesAdapter extends ProvidesBinding<SocialHubApiService>
      implements Provider<SocialHubApiService> {
    private final ServiceModule module;
    private Binding<RestAdapter> adapter;

    public ProvideSocialHubApiServiceProvidesAdapter(ServiceModule module) {
      // True: one SocialHubApiService proxy per graph.
      super("com.ixvelix.socialexchange.api.services.SocialHubApiService", true, "com.ixvelix.socialexchange.dagger.ServiceModule", "provideSocialHubApiService");
      this.module = module;
      setLibrary(true);
    }

    @Override public final void attach(Linker linker) {
      // Requests the social_hub adapter, so these calls use that adapter's base URL instead of the
      // default one.
      adapter = (Binding<RestAdapter>) linker.requestBinding("@com.ixvelix.socialexchange.dagger.Named(value=social_hub)/retrofit.RestAdapter", ServiceModule.class, getClass().getClassLoader());
    }

    @Override public final SocialHubApiService get() {
      // Builds the proxy from the social_hub adapter.
      return module.createSocialHubApiService(adapter.get());
    }

    @Override public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(adapter);
    }
  }

  /**
   * A {@code Binding<SocialHubManager>} which was generated from {@link ServiceModule#newSocialHubManager(SocialHubApiService, GCEventBus)}.
   */
  public static final class ProSocialHubManagerProvidesAdapter extends ProvidesBinding<SocialHubManager>
      implements Provider<SocialHubManager> {
    private final ServiceModule module;
    private Binding<SocialHubApiService> socialHubApiService;
    private Binding<GCEventBus> eventBus;

    public ProSocialHubManagerProvidesAdapter(ServiceModule module) {
      // True: one SocialHubManager per graph.
      super("com.ixvelix.socialexchange.api.services.channelapi.SocialHubManager", true, "com.ixvelix.socialexchange.dagger.ServiceModule", "proSocialHubManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public final void attach(Linker linker) {
      // Depends on the SocialHubApiService binding above and on the GCEventBus bound elsewhere.
      socialHubApiService = (Binding<SocialHubApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.SocialHubApiService", ServiceModule.class, getClass().getClassLoader());
      eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", ServiceModule.class, getClass().getClassLoader());
    }

    @Override public final SocialHubManager get() {
      // Hands the cached service and the event bus to the module factory.
      return module.newSocialHubManager(socialHubApiService.get(), eventBus.get());
    }

    @Override public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Both dependencies are reported.
      getBindings.add(socialHubApiService);
      getBindings.add(eventBus);
    }
  }
}
