/*
 * Lets Dagger fill the adapter's event bus field on an existing instance. attach resolves the bus
 * binding through the linker, getDependencies reports it as a members-injection dependency, and
 * injectMembers copies the bound value into the adapter's field.
 */
package com.ixvelix.socialexchange.ui.notifications;

import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class NotificationConnectionAdapter$$InjectAdapter extends Binding<NotificationConnectionAdapter> implements MembersInjector<NotificationConnectionAdapter> {
  private Binding<GCEventBus> eventBus;

  public NotificationConnectionAdapter$$InjectAdapter() {
    // The null provider key and the members key mean this binding only injects fields into an
    // instance it is given and never constructs one; false marks it as not a singleton.
    super(null, "members/com.ixvelix.socialexchange.ui.notifications.NotificationConnectionAdapter", false, NotificationConnectionAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    // This must run before injectMembers, since eventBus stays null until the linker links it.
    eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", NotificationConnectionAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBus);
  }

  @Override
  public void injectMembers(NotificationConnectionAdapter object) {
    // Writes directly to the adapter's package-private field, so that field must not become
    // private.
    object.eventBus = eventBus.get();
  }

}
