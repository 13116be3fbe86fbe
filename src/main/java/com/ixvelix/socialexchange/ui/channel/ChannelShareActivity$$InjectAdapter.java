/*
 * Lets Dagger build and fill a ChannelShareActivity. attach asks the linker for bindings to the
 * event bus, the session cache, the user API service and the members of BaseFragmentActivity.
 * getDependencies reports those four as member-injection dependencies. injectMembers copies each
 * bound instance into the activity's fields and then lets the supertype binding fill the inherited
 * members. get creates a new activity and runs injectMembers on it. attach must run before get or
 * injectMembers, since the binding fields stay null until it does.
 */
package com.ixvelix.socialexchange.ui.channel;

import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link ChannelShareActivity}'s members.
 */
public final class ChannelShareActivity$$InjectAdapter extends Binding<ChannelShareActivity>
    implements Provider<ChannelShareActivity>, MembersInjector<ChannelShareActivity> {
  /**
   * Set in attach and read in injectMembers, where get() supplies the instance stored in the
   * activity's field.
   */
  private Binding<GCEventBus> eventBus;
  private Binding<SessionCache> sessionCache;
  private Binding<UserApiService> userApiService;
  private Binding<BaseFragmentActivity> supertype;

  /**
   * Creates a new binding with the JSR-330 qualified name of the target type.
   */
  public ChannelShareActivity$$InjectAdapter() {
    // The first name is the key for providing instances, and the "members/" name is the key for
    // filling an existing object. NOT_SINGLETON means each get call builds a fresh activity.
    super("com.ixvelix.socialexchange.ui.channel.ChannelShareActivity",
        "members/com.ixvelix.socialexchange.ui.channel.ChannelShareActivity", NOT_SINGLETON,
        ChannelShareActivity.class);
  }

  /**
   * Links to dependencies and supertypes.

   * @param linker The linker.
   */
  @Override
  public void attach(Linker linker) {
    eventBus = (Binding<GCEventBus>) linker.requestBinding(
        "com.ixvelix.socialexchange.ui.util.GCEventBus",
        ChannelShareActivity.class, getClass().getClassLoader()
    );
    sessionCache = (Binding<SessionCache>) linker.requestBinding(
        "com.ixvelix.socialexchange.model.auth.SessionCache",
        ChannelShareActivity.class, getClass().getClassLoader()
    );
    userApiService = (Binding<UserApiService>) linker.requestBinding(
        "com.ixvelix.socialexchange.api.services.UserApiService",
        ChannelShareActivity.class, getClass().getClassLoader()
    );
    // Uses the members key of BaseFragmentActivity, so the binding fills fields of an existing
    // object instead of providing a new one.
    supertype = (Binding<BaseFragmentActivity>) linker.requestBinding(
        "members/com.ixvelix.socialexchange.ui.base.BaseFragmentActivity", ChannelShareActivity.class,
        getClass().getClassLoader(), false, true
    );
  }

  /**
   * Adds the dependencies of this type to {@code injectMembersBindings}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(sessionCache);
    injectMembersBindings.add(userApiService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of {@code ChannelShareActivity}.
   */
  @Override
  public ChannelShareActivity get() {
    // A new activity is created on every call, matching NOT_SINGLETON.
    ChannelShareActivity result = new ChannelShareActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Copies injectable members to {@code channelShareActivity}.
   */
  @Override
  public void injectMembers(ChannelShareActivity channelShareActivity) {
    channelShareActivity.eventBus = eventBus.get();
    channelShareActivity.sessionCache = sessionCache.get();
    channelShareActivity.userApiService = userApiService.get();
    // Inherited injected members are filled after this class's three fields.
    supertype.injectMembers(channelShareActivity);
  }
}
