package com.ixvelix.socialexchange.ui.recyclerviews;

import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding represents a method to acquire instances of a type (classes, interfaces, primitive
 * types, arrays, parameterized types, and more) that are either injectable, or explicitly
 * provided. Each binding includes a list of the object types that are required as dependencies
 * and the set of injectable members required to satisfy the request.
 */
public final class ChannelShareRecyclerView$$InjectAdapter extends Binding<ChannelShareRecyclerView> implements MembersInjector<ChannelShareRecyclerView> {
  private Binding<GCEventBus> gcEventBusBinding;
  /**
   * The key string for UserApiService must match that interface's fully qualified name.
   */
  private Binding<UserApiService> userApiServiceBinding;
  private Binding<BaseRecyclerView> baseRecyclerViewBinding;

    // convenience initializer
    public ChannelShareRecyclerView$$InjectAdapter() {
        // Null provide key: this binding injects fields into an existing view and never constructs
        // one. It is not a singleton.
        super(null, "members/com.ixvelix.socialexchange.ui.recyclerviews.ChannelShareRecyclerView", false, ChannelShareRecyclerView.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    gcEventBusBinding = (Binding<GCEventBus>)linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", ChannelShareRecyclerView.class, getClass().getClassLoader());
    userApiServiceBinding = (Binding<UserApiService>)linker.requestBinding("com.ixvelix.socialexchange.api.services.UserApiService", ChannelShareRecyclerView.class, getClass().getClassLoader());
    // The base view is linked with mustHaveInjections false, so BaseRecyclerView may have no
    // injected fields.
    baseRecyclerViewBinding = (Binding<BaseRecyclerView>) linker.requestBinding("members/com.ixvelix.socialexchange.ui.recyclerviews.BaseRecyclerView", ChannelShareRecyclerView.class, getClass().getClassLoader(), /* mustHaveInjections */ false, /* library */ true);
  }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graphs. This must not inject any members or dependent bindings will not
     * be ready for injection.
     */
    @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are member dependencies, so none are requested for construction.
    injectMembersBindings.add(gcEventBusBinding);
    injectMembersBindings.add(userApiServiceBinding);
    injectMembersBindings.add(baseRecyclerViewBinding);
  }

    @Override
  public void injectMembers(ChannelShareRecyclerView object) {
    // Writes package-private fields, so eventBus and userApiService must stay at least
    // package-visible. Base class members are filled in last.
    object.eventBus = gcEventBusBinding.get();
    object.userApiService = userApiServiceBinding.get();
    baseRecyclerViewBinding.injectMembers(object);
  }

}
