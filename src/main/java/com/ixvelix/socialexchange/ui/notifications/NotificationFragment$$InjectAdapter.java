/*
 * Lets Dagger fill the fragment's event bus field and notification API service field. attach
 * requests both bindings through the linker, getDependencies reports both as members-injection
 * dependencies, and injectMembers assigns their values to the fragment.
 */
package com.ixvelix.socialexchange.ui.notifications;

import com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiService;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class NotificationFragment$$InjectAdapter extends Binding<NotificationFragment> implements MembersInjector<NotificationFragment> {
  private Binding<GCEventBus> eventBus;
  private Binding<NotificationApiService> notificationApiService;

  public NotificationFragment$$InjectAdapter() {
    // The null provider key means this binding only injects members of an existing fragment. The
    // false flag marks it as not a singleton.
    super(null, "members/com.ixvelix.socialexchange.ui.notifications.NotificationFragment", false, NotificationFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", NotificationFragment.class, getClass().getClassLoader());
    // Both requests must be resolved by attach before injectMembers runs, or get() is called on a
    // null binding.
    notificationApiService = (Binding<NotificationApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiService", NotificationFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(notificationApiService);
  }

  @Override
  public void injectMembers(NotificationFragment object) {
    object.eventBus = eventBus.get();
    // The fragment's fields are protected, so this class has to sit in the same package to assign
    // them.
    object.notificationApiService = notificationApiService.get();
  }

}
