/*
 * Gives Dagger's object graph the bindings from ApplicationTestModule. getBindings registers one
 * provider under the SessionCache type name and one under the Session type name, and each
 * provider's get() calls the matching module method. The module declares no injected types, static
 * injections or includes, so the arrays below stay empty. newModule builds a fresh
 * ApplicationTestModule when the graph is not handed one.
 */
package com.ixvelix.socialexchange.testhelpers;

import com.ixvelix.socialexchange.model.auth.Session;
import com.ixvelix.socialexchange.model.auth.SessionCache;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ApplicationTestModule$$ModuleAdapter extends ModuleAdapter<ApplicationTestModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ApplicationTestModule$$ModuleAdapter() {
    // The true arguments match the module annotation's overrides and library flags, so these
    // bindings replace same-keyed bindings from other modules, and unused ones are not reported.
    super(ApplicationTestModule.class, INJECTS, STATIC_INJECTIONS, true, INCLUDES, true, true);
  }

  @Override
  public void getBindings(BindingsGroup map, ApplicationTestModule module) {
    // Keys are bare type names with no qualifier, so these bindings answer any unqualified request
    // for SessionCache or Session.
    map.contributeProvidesBinding("com.ixvelix.socialexchange.model.auth.SessionCache", new ProvideSessionHelperProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvelix.socialexchange.model.auth.Session", new ProvideSessionProvidesAdapter(module));
  }

  @Override
  public ApplicationTestModule newModule() {
    return new ApplicationTestModule();
  }

  /**
   * A factory that Produces an instance of this type every time a {@link Session} is injected.
   */
  public static final class ProvideSessionProvidesAdapter extends ProvidesBinding<Session>
      implements Provider<Session> {
    private final ApplicationTestModule module;

    public ProvideSessionProvidesAdapter(ApplicationTestModule module) {
      // False marks the binding as not a singleton, so every injection of Session calls
      // provideSession again and gets a new object.
      super("com.ixvelix.socialexchange.model.auth.Session", false, "com.ixvelix.socialexchange.testhelpers.ApplicationTestModule", "provideSession");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Session get() {
      return module.provideSession();
    }
  }

  /**
   * A factory that Produces an instance of this type every time a {@link SessionCache} is injected.
   */
  public static final class ProvideSessionHelperProvidesAdapter extends ProvidesBinding<SessionCache>
      implements Provider<SessionCache> {
    private final ApplicationTestModule module;

    public ProvideSessionHelperProvidesAdapter(ApplicationTestModule module) {
      // True marks the binding as a singleton, matching the @Singleton on provideSessionHelper, so
      // the graph reuses the first SessionCache it builds.
      super("com.ixvelix.socialexchange.model.auth.SessionCache", true, "com.ixvelix.socialexchange.testhelpers.ApplicationTestModule", "provideSessionHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public SessionCache get() {
      return module.provideSessionHelper();
    }
  }
}
