/*
 * Fills NotificationAdapter's two injected fields, the event bus and the circle image transform,
 * from bindings that attach resolves. Only members injection is implemented, and the provision key
 * is null, so the graph never creates an adapter itself. The adapter's constructor calls
 * Injector.inject and its fields are filled in place, which requires attach to have run first.
 */
package com.ixvelix.socialexchange.ui.notifications;

import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.util.images.CircleTransform;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing the graph edge between a constructor and its dependency.
 */
public final class NotificationAdapter$$InjectAdapter extends Binding<NotificationAdapter>
    implements MembersInjector<NotificationAdapter> {
  private Binding<GCEventBus> eventBus;
  private Binding<CircleTransform> circleTransform;

  public NotificationAdapter$$InjectAdapter() {
    super(null, "members/com.ixvelix.socialexchange.ui.notifications.NotificationAdapter", false, NotificationAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", NotificationAdapter.class, getClass().getClassLoader());
    circleTransform = (Binding<CircleTransform>) linker.requestBinding("com.ixvelix.socialexchange.util.images.CircleTransform", NotificationAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(circleTransform);
  }

  /**
   * No superclass binding is chained here, so only these two fields are set.
   */
  @Override
  public void injectMembers(NotificationAdapter object) {
    object.eventBus = eventBus.get();
    object.circleTransform = circleTransform.get();
  }

}
