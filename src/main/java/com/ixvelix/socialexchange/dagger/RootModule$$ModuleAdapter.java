/*
 * Provides a single module that brings every application module, AppModule among them, into one
 * graph. It adds no bindings of its own. Being complete, it requires every dependency of the
 * included modules to resolve within that set.
 */
package com.ixvelix.socialexchange.dagger;

import dagger.internal.ModuleAdapter;

public final class RootModule$$ModuleAdapter extends ModuleAdapter<RootModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
      ActivityModule.class,
      AndroidModule.class,
      AdapterModule.class,
      AppModule.class,
      FragmentModule.class,
      ServiceModule.class,
      UtilModule.class,
      ViewModule.class,
      ViewHolderModule.class
  };

  public RootModule$$ModuleAdapter() {
    super(RootModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override public RootModule newModule() {
    return new RootModule();
  }
}
