/*
 * Registers AppModule's application-level bindings as singletons: the application object, a
 * TopLevelActivityFetcher taken from it, and a GCEventBus. Its includes list brings nine other
 * modules into the same graph. Because the module is declared complete, every dependency of that
 * combined set must resolve within it. Only the fetcher binding depends on another binding, and it
 * links to the application binding in attach.
 */
package com.ixvelix.socialexchange.dagger;

import com.ixvelix.socialexchange.SocialExchangeApplication;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.util.TopLevelActivityFetcher;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * There is no newModule override here, because AppModule's only constructor takes the application;
 * the graph has to be given an AppModule instance.
 */
public final class AppModule$$ModuleAdapter extends ModuleAdapter<AppModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Each listed module is built through its own adapter's newModule unless an instance of it is
   * passed to the graph.
   */
  private static final Class<?>[] INCLUDES = {
      ActivityModule.class,
      AndroidModule.class,
      AdapterModule.class,
      MiscModule.class,
      FragmentModule.class,
      ServiceModule.class,
      UtilModule.class,
      ViewModule.class,
      ViewHolderModule.class
  };

  public AppModule$$ModuleAdapter() {
    // Complete and not a library, so during graph validation any unresolved dependency in this
    // module or its includes is an error, and its bindings are not excused from unused-binding
    // checks.
    super(AppModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override public void getBindings(BindingsGroup map, AppModule module) {
    map.contributeProvidesBinding("com.ixvelix.socialexchange.SocialExchangeApplication", new ProvideSocialExchangeApplicationProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.util.TopLevelActivityFetcher", new ProvideTopLevelActivityFetcherProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", new ProvideEventBusProvidesAdapter(module));
  }

  /**
   * A {@linkplain dagger.internal.Binding binding} which implements
   * {@link AppModule#getApplication()}'s provider method.
   * <p><em>Note:</em>This is a singleton binding.
   */
  public static final class ProvideSocialExchangeApplicationProvidesAdapter extends ProvidesBinding<SocialExchangeApplication>
      implements Provider<SocialExchangeApplication> {
    private final AppModule module;

    public ProvideSocialExchangeApplicationProvidesAdapter(AppModule module) {
      super("com.ixvelix.socialexchange.SocialExchangeApplication", true, "com.ixvelix.socialexchange.dagger.AppModule", "provideSocialExchangeApplication");
      this.module = module;
      // Not a library binding, in line with the module's library flag.
      setLibrary(false);
    }

    @Override public SocialExchangeApplication get() {
      // Returns the instance given to the AppModule constructor; the singleton flag makes the
      // graph keep that first answer.
      return module.getApplication();
    }
  }

  /**
   * A {@linkplain dagger.internal.Binding binding} which implements
   * {@link AppModule#getTopLevelActivityFetcher(com.ixvelix.socialexchange.SocialExchangeApplication)}'s provider method.
   * <p><em>Note:</em>This is a singleton binding.
   */
  public static final class ProvideTopLevelActivityFetcherProvidesAdapter extends ProvidesBinding<TopLevelActivityFetcher>
      implements Provider<TopLevelActivityFetcher> {
    private final AppModule module;
    /**
     * Set by attach and read only by get.
     */
    private Binding<SocialExchangeApplication> applicationBinding;

    public ProvideTopLevelActivityFetcherProvidesAdapter(AppModule module) {
      super("com.ixvelix.socialexchange.util.TopLevelActivityFetcher", true, "com.ixvelix.socialexchange.dagger.AppModule", "provideTopLevelActivityFetcher");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // Resolves the application binding contributed by this same module; AppModule is named as
      // the requiring class for error reports.
      applicationBinding = (Binding<SocialExchangeApplication>) linker.requestBinding("com.ixvelix.socialexchange.SocialExchangeApplication", AppModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(applicationBinding);
    }

    @Override public TopLevelActivityFetcher get() {
      // Passes the singleton application to the module, so the fetcher is fetched once and then
      // cached by the graph.
      return module.getTopLevelActivityFetcher(applicationBinding.get());
    }
  }

  /**
   * A {@linkplain dagger.internal.Binding binding} which implements
   * {@link AppModule#getEventBus()}'s provider method.
   * <p><em>Note:</em>This is a singleton binding.
   */
  public static final class ProvideEventBusProvidesAdapter extends ProvidesBinding<GCEventBus>
      implements Provider<GCEventBus> {
    private final AppModule module;

    public ProvideEventBusProvidesAdapter(AppModule module) {
      super("com.ixvelix.socialexchange.ui.util.GCEventBus", true, "com.ixvelix.socialexchange.dagger.AppModule", "provideEventBus");
      this.module = module;
      setLibrary(false);
    }

    @Override public GCEventBus get() {
      // getEventBus builds a new bus on every call, but the singleton flag means the graph calls
      // it once, so every GCEventBus injection shares one bus.
      return module.getEventBus();
    }
  }
}
