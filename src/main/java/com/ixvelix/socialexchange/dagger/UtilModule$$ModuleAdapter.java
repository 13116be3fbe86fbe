/*
 * Registers a Dagger module that adds one provides binding, for NetworkUtil, and declares three
 * util classes as members-injection entry points. getBindings adds a
 * ProvideNetworkUtilProvidesAdapter under the NetworkUtil class name. The linker then calls attach
 * to resolve ConnectivityManager by key, getDependencies to report it, and get to build the value
 * through UtilModule.provideNetworkUtil. ConnectivityManager is not provided here, so another
 * module in the same graph has to supply it.
 */
package com.ixvelix.socialexchange.dagger;

import android.net.ConnectivityManager;

import com.ixvelix.socialexchange.util.NetworkUtil;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class UtilModule$$ModuleAdapter extends ModuleAdapter<UtilModule> {
  private static final String[] INJECTS = { "members/com.ixvelix.socialexchange.util.APILockdownCheck", "members/com.ixvelix.socialexchange.util.NetworkUtil", "members/com.ixvelix.socialexchange.util.NoInternetConnectionUtil", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public UtilModule$$ModuleAdapter() {
    // The superclass gets the entry points, empty static-injection and include arrays, and the
    // flags false, false and true.
    super(UtilModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public UtilModule newModule() {
    return new UtilModule();
  }

  @Override public void getBindings(BindingsGroup map, UtilModule module) {
    map.contributeProvidesBinding("com.ixvelix.socialexchange.util.NetworkUtil", new ProvideNetworkUtilProvidesAdapter(module));
  }

  public static final class ProvideNetworkUtilProvidesAdapter extends ProvidesBinding<NetworkUtil> implements Provider<NetworkUtil> {
    private final UtilModule module;
    private Binding<ConnectivityManager> connectivityManager;

    public ProvideNetworkUtilProvidesAdapter(UtilModule module) {
      // The true argument marks the binding as a singleton, matching the @Singleton annotation on
      // provideNetworkUtil.
      super("com.ixvelix.socialexchange.util.NetworkUtil", true, "com.ixvelix.socialexchange.dagger.UtilModule", "provideNetworkUtil");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      connectivityManager = (Binding<ConnectivityManager>) linker.requestBinding("android.net.ConnectivityManager", UtilModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(connectivityManager);
    }

    /**
     * attach must have run first, because until then connectivityManager is null and this call
     * throws.
     */
    @Override public NetworkUtil get() {
      return module.provideNetworkUtil(connectivityManager.get());
    }
  }
}
