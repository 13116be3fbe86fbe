/*
 * Dagger members-injection binding for ConnectionsRecyclerView that can only inject an existing
 * instance, not create one. attach asks the Linker for the UserApiService and GCEventBus bindings
 * and for the BaseRecyclerView members binding. getDependencies reports those three bindings to
 * the graph. injectMembers fills both fields and then hands the object to the supertype binding.
 * attach must run before injectMembers, because the binding fields stay null until then.
 */
package com.ixvelix.socialexchange.ui.recyclerviews;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the @Inject fields of ConnectionsRecyclerView and of its supertype.
 */
public final class ConnectionsRecyclerView$$InjectAdapter extends Binding<ConnectionsRecyclerView> implements MembersInjector<ConnectionsRecyclerView> {
  private Binding<com.ixvelix.socialexchange.api.services.UserApiService> userApiService;
  private Binding<com.ixvelix.socialexchange.ui.util.GCEventBus> eventBus;
  private Binding<com.ixvelix.socialexchange.ui.recyclerviews.BaseRecyclerView> supertype;

  public ConnectionsRecyclerView$$InjectAdapter() {
    // The null provide key together with the "members/" key makes this binding inject fields only,
    // and false marks it as not a singleton.
    super(null, "members/com.ixvelix.socialexchange.ui.recyclerviews.ConnectionsRecyclerView", false, ConnectionsRecyclerView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    userApiService = (Binding<com.ixvelix.socialexchange.api.services.UserApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.UserApiService", ConnectionsRecyclerView.class, getClass().getClassLoader());
    eventBus = (Binding<com.ixvelix.socialexchange.ui.util.GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", ConnectionsRecyclerView.class, getClass().getClassLoader());
    // The trailing false and true mean BaseRecyclerView is not required to declare injections and
    // is requested as a library binding.
    supertype = (Binding<com.ixvelix.socialexchange.ui.recyclerviews.BaseRecyclerView>) linker.requestBinding("members/com.ixvelix.socialexchange.ui.recyclerviews.BaseRecyclerView", ConnectionsRecyclerView.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings for the instance's dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userApiService);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any member fields annotated with dependencies.
   */
  @Override
  public void injectMembers(ConnectionsRecyclerView object) {
    object.userApiService = userApiService.get();
    object.eventBus = eventBus.get();
    // Subclass fields are set first and the supertype's fields after, so the whole class hierarchy
    // is filled in one call.
    supertype.injectMembers(object);
  }
}
