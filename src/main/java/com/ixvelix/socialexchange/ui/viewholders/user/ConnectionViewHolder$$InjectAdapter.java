/*
 * Supplies the Dagger members-injection binding for ConnectionViewHolder. attach resolves the
 * event-bus and current-user bindings through the linker, getDependencies reports both as
 * members-injection dependencies, and injectMembers copies their values into the holder's fields;
 * attach must run first, since both binding fields stay null until then.
 */
package com.ixvelix.socialexchange.ui.viewholders.user;

import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ConnectionViewHolder$$InjectAdapter extends Binding<ConnectionViewHolder> implements MembersInjector<ConnectionViewHolder> {
  private Binding<GCEventBus> eventBus;
  private Binding<CurrentUserWrapper> currentUserWrapper;

  public ConnectionViewHolder$$InjectAdapter() {
    // A null provide key means this binding only fills fields of an existing holder and cannot
    // create one.
    super(null, "members/com.ixvelix.socialexchange.ui.viewholders.user.ConnectionViewHolder", NOT_SINGLETON, ConnectionViewHolder.class);
  }

  @Override
  public void attach(Linker linker) {
    eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", ConnectionViewHolder.class, getClass().getClassLoader());
    currentUserWrapper = (Binding<CurrentUserWrapper>) linker.requestBinding("com.ixvelix.socialexchange.model.users.CurrentUserWrapper", ConnectionViewHolder.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(currentUserWrapper);
  }

  @Override
  public void injectMembers(ConnectionViewHolder object) {
    // Each get() asks the linked binding for its value at injection time.
    object.eventBus = eventBus.get();
    object.currentUserWrapper = currentUserWrapper.get();
  }
}
