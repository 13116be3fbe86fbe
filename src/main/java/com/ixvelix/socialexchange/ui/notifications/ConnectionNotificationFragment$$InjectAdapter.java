/*
 * A Dagger 1 binding for ConnectionNotificationFragment that injects its own field and then its
 * superclass's fields. attach resolves the CurrentUserWrapper binding and a members-only binding
 * for NotificationFragment. getDependencies reports both so the graph can validate the whole
 * hierarchy. get builds the fragment and calls injectMembers, which sets currentUserWrapper and
 * then passes the same object to the superclass injector.
 */
package com.ixvelix.socialexchange.ui.notifications;

import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ConnectionNotificationFragment$$InjectAdapter extends Binding<ConnectionNotificationFragment> implements MembersInjector<ConnectionNotificationFragment>, Provider<ConnectionNotificationFragment> {
  private Binding<CurrentUserWrapper> currentUserWrapper;
  private Binding<NotificationFragment> supertype;

  public ConnectionNotificationFragment$$InjectAdapter() {
    super("com.ixvelix.socialexchange.ui.notifications.ConnectionNotificationFragment", "members/com.ixvelix.socialexchange.ui.notifications.ConnectionNotificationFragment", false, ConnectionNotificationFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    currentUserWrapper = (Binding<CurrentUserWrapper>) linker.requestBinding("com.ixvelix.socialexchange.model.users.CurrentUserWrapper", ConnectionNotificationFragment.class, getClass().getClassLoader());
    // The "members/" key requests only NotificationFragment's field injector, not a provider that
    // would build a separate instance. In this overload, false means that class need not declare
    // injections, and true marks the request as library-level.
    supertype = (Binding<NotificationFragment>) linker.requestBinding("members/com.ixvelix.socialexchange.ui.notifications.NotificationFragment", ConnectionNotificationFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(currentUserWrapper);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ConnectionNotificationFragment get() {
    ConnectionNotificationFragment result = new ConnectionNotificationFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ConnectionNotificationFragment object) {
    object.currentUserWrapper = currentUserWrapper.get();
    // Fills the fields inherited from NotificationFragment on this same object, so one inject call
    // covers the whole class hierarchy.
    supertype.injectMembers(object);
  }
}
