/*
 * Supplies ConnectionsFragment instances and fills their injected fields for a Dagger 1 object
 * graph. attach() must run first: it asks the Linker for one binding per dependency and keeps each
 * in a field. getDependencies() reports those bindings, and get() and injectMembers() read values
 * from them. injectMembers() sets the fragment's five fields and then hands the same object to
 * BaseFragment's members binding, so the superclass's fields are filled as well.
 */
package com.ixvelix.socialexchange.ui.connections;

import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.auth.VerificationLevelCache;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.ui.base.BaseFragment;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link ConnectionsFragment}'s members.
 */
public final class ConnectionsFragment$$InjectAdapter extends Binding<ConnectionsFragment> implements MembersInjector<ConnectionsFragment>, Provider<ConnectionsFragment> {
  /**
   * Each field stays null until attach() runs, so get() or injectMembers() before linking would
   * throw a NullPointerException.
   */
  private Binding<UserApiService> userApiService;
  private Binding<CurrentUserWrapper> currentUserWrapper;
  private Binding<GCEventBus> eventBus;
  private Binding<SessionCache> sessionCache;
  private Binding<VerificationLevelCache> verificationLevelCache;
  private Binding<BaseFragment> supertype;

  public ConnectionsFragment$$InjectAdapter() {
    // The first key is the one used to provide a ConnectionsFragment and the second, with the
    // members/ prefix, is the one used to inject its fields; false marks the binding as not a
    // singleton.
    super("com.ixvelix.socialexchange.ui.connections.ConnectionsFragment", "members/com.ixvelix.socialexchange.ui.connections.ConnectionsFragment", false, ConnectionsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request is made by fully qualified class name, resolved with this adapter's class
    // loader, and names ConnectionsFragment as the class that requires it.
    userApiService = (Binding<UserApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.UserApiService", ConnectionsFragment.class, getClass().getClassLoader());
    currentUserWrapper = (Binding<CurrentUserWrapper>) linker.requestBinding("com.ixvelix.socialexchange.model.users.CurrentUserWrapper", ConnectionsFragment.class, getClass().getClassLoader());
    eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", ConnectionsFragment.class, getClass().getClassLoader());
    sessionCache = (Binding<SessionCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.SessionCache", ConnectionsFragment.class, getClass().getClassLoader());
    verificationLevelCache = (Binding<VerificationLevelCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.VerificationLevelCache", ConnectionsFragment.class, getClass().getClassLoader());
    // The members/ key asks for BaseFragment's field-injection binding rather than a provider of
    // BaseFragment; it takes the two extra flags that the other requests leave out.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ixvelix.socialexchange.ui.base.BaseFragment", ConnectionsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to gather a complete list of the transitive dependencies
   * of this binding
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members-injection set and the provision set stays empty, because
    // these values are only assigned to fields and never passed to a constructor.
    injectMembersBindings.add(userApiService);
    injectMembersBindings.add(currentUserWrapper);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(sessionCache);
    injectMembersBindings.add(verificationLevelCache);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ConnectionsFragment get() {
    // The no-argument constructor is used and then the fields are filled, so a fragment from get()
    // is ready to use.
    ConnectionsFragment result = new ConnectionsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ConnectionsFragment object) {
    // The fields are assigned directly, which is possible because ConnectionsFragment declares
    // them package-private.
    object.userApiService = userApiService.get();
    object.currentUserWrapper = currentUserWrapper.get();
    object.eventBus = eventBus.get();
    object.sessionCache = sessionCache.get();
    object.verificationLevelCache = verificationLevelCache.get();
    // The superclass runs last, after this class's own fields are set.
    supertype.injectMembers(object);
  }

}
