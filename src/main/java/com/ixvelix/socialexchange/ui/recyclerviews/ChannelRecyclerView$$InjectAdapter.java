package com.ixvelix.socialexchange.ui.recyclerviews;

import com.ixvelix.socialexchange.api.services.channelapi.ChannelManager;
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
public final class ChannelRecyclerView$$InjectAdapter extends Binding<ChannelRecyclerView> implements MembersInjector<ChannelRecyclerView> {
  private Binding<GCEventBus> gcEventBusBinding;
  private Binding<ChannelManager> channelManagerBinding;
  private Binding<BaseRecyclerView> baseRecyclerViewBinding;

    // convenience initializer
    public ChannelRecyclerView$$InjectAdapter() {
        // Null provide key: this binding only fills fields of an existing view and never
        // constructs one. The false marks it as not a singleton.
        super(null, "members/com.ixvelix.socialexchange.ui.recyclerviews.ChannelRecyclerView", false, ChannelRecyclerView.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys are fully qualified type names. Renaming or moving GCEventBus or ChannelManager
    // requires updating these strings.
    gcEventBusBinding = (Binding<GCEventBus>)linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", ChannelRecyclerView.class, getClass().getClassLoader());
    channelManagerBinding = (Binding<ChannelManager>)linker.requestBinding("com.ixvelix.socialexchange.api.services.channelapi.ChannelManager", ChannelRecyclerView.class, getClass().getClassLoader());
    // The base class is requested with mustHaveInjections false, so linking succeeds even when
    // BaseRecyclerView declares no injected fields.
    baseRecyclerViewBinding = (Binding<BaseRecyclerView>) linker.requestBinding("members/com.ixvelix.socialexchange.ui.recyclerviews.BaseRecyclerView", ChannelRecyclerView.class, getClass().getClassLoader(), /* mustHaveInjections */ false, /* library */ true);
  }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graphs. This must not inject any members or dependent bindings will not
     * be ready for injection.
     */
    @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are field or supertype dependencies, so they go in the members set. Nothing is
    // needed at construction.
    injectMembersBindings.add(gcEventBusBinding);
    injectMembersBindings.add(channelManagerBinding);
    injectMembersBindings.add(baseRecyclerViewBinding);
  }

    @Override
  public void injectMembers(ChannelRecyclerView object) {
    // Writes the package-private fields directly, so those fields cannot become private. The base
    // class members are injected after these.
    object.eventBus = gcEventBusBinding.get();
    object.channelManager = channelManagerBinding.get();
    baseRecyclerViewBinding.injectMembers(object);
  }

}
