package com.ixvelix.socialexchange.ui.recyclerviews;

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
public final class ChannelShareRecyclerAdapter$$InjectAdapter extends Binding<ChannelShareRecyclerAdapter> implements MembersInjector<ChannelShareRecyclerAdapter> {
  /**
   * The base adapter binding brings in any injected members of BaseRecyclerAdapter.
   */
  private Binding<GCEventBus> gcEventBusBinding;
  private Binding<BaseRecyclerAdapter> baseRecyclerAdapterBinding;

    // convenience initializer
    public ChannelShareRecyclerAdapter$$InjectAdapter() {
        // Members-only binding: it fills fields of an adapter built with new and never creates
        // one. The false marks it as not a singleton.
        super(null, "members/com.ixvelix.socialexchange.ui.recyclerviews.ChannelShareRecyclerAdapter", false, ChannelShareRecyclerAdapter.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key is the fully qualified name of GCEventBus and must follow that class if it moves.
    gcEventBusBinding = (Binding<GCEventBus>)linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", ChannelShareRecyclerAdapter.class, getClass().getClassLoader());
    // mustHaveInjections false lets linking succeed even when BaseRecyclerAdapter has no injected
    // fields.
    baseRecyclerAdapterBinding = (Binding<BaseRecyclerAdapter>) linker.requestBinding("members/com.ixvelix.socialexchange.ui.recyclerviews.BaseRecyclerAdapter", ChannelShareRecyclerAdapter.class, getClass().getClassLoader(), /* mustHaveInjections */ false, /* library */ true);
  }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graphs. This must not inject any members or dependent bindings will not
     * be ready for injection.
     */
    @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are member dependencies, and no constructor arguments are requested.
    injectMembersBindings.add(gcEventBusBinding);
    injectMembersBindings.add(baseRecyclerAdapterBinding);
  }

    @Override
  public void injectMembers(ChannelShareRecyclerAdapter object) {
    // Sets the package-private eventBus directly, so that field cannot become private. The base
    // adapter's members are injected after it.
    object.eventBus = gcEventBusBinding.get();
    baseRecyclerAdapterBinding.injectMembers(object);
  }

}
