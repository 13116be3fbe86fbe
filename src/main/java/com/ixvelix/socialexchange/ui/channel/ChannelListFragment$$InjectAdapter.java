package com.ixvelix.socialexchange.ui.channel;

import com.ixvelix.socialexchange.api.services.ChannelApiService;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.auth.VerificationLevelCache;
import com.ixvelix.socialexchange.model.subtoolbar.SubToolbarManager;
import com.ixvelix.socialexchange.ui.base.BaseFragment;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A simple extension of the {@link Binding} class to provide the means to inject dependencies
 * into this instance.
 */
public final class ChannelListFragment$$InjectAdapter extends Binding<ChannelListFragment> implements MembersInjector<ChannelListFragment>, Provider<ChannelListFragment> {

  /** The application event bus instance. **/
  private Binding<GCEventBus> eventBusBinding;

  /** The session cache. **/
  private Binding<SessionCache> sessionCacheBinding;

  /** The user api service component. **/
  private Binding<UserApiService> userApiServiceBinding;

  /** The verification level cache. **/
  private Binding<VerificationLevelCache> verificationLevelCacheBinding;

  /** The api service component. **/
  private Binding<ChannelApiService> channelApiServiceBinding;

  /** The sub toolbar manager. **/
  private Binding<SubToolbarManager> subToolbarManagerBinding;

  /** The super class binding supplier. **/
  private Binding<BaseFragment> baseFragmentBinding;

  public ChannelListFragment$$InjectAdapter() {
    // The first key provides instances and the second injects members. false marks the binding as
    // not a singleton, so each get() builds a new fragment.
    super("com.ixvelix.socialexchange.ui.channel.ChannelListFragment", "members/com.ixvelix.socialexchange.ui.channel.ChannelListFragment", false, ChannelListFragment.class);
  }

  /**
   * Retrieve the dependencies from the current scope. The binding between this object and the
   * dependency objects is established during the {@link #attach(Linker)} method.
   */
  @Override
  @SuppressWarnings("unchecked")
  public final void attach(Linker linker) {
    // Each key must equal the fully qualified name of the field's type, or linking finds no
    // binding for it.
    eventBusBinding = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", ChannelListFragment.class, getClass().getClassLoader());
    sessionCacheBinding = (Binding<SessionCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.SessionCache", ChannelListFragment.class, getClass().getClassLoader());
    userApiServiceBinding = (Binding<UserApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.UserApiService", ChannelListFragment.class, getClass().getClassLoader());
    verificationLevelCacheBinding = (Binding<VerificationLevelCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.VerificationLevelCache", ChannelListFragment.class, getClass().getClassLoader());
    channelApiServiceBinding = (Binding<ChannelApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.ChannelApiService", ChannelListFragment.class, getClass().getClassLoader());
    subToolbarManagerBinding = (Binding<SubToolbarManager>) linker.requestBinding("com.ixvelix.socialexchange.model.subtoolbar.SubToolbarManager", ChannelListFragment.class, getClass().getClassLoader());
    // The members/ prefix asks for BaseFragment's own field injection, so superclass fields are
    // filled as well.
    baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.ixvelix.socialexchange.ui.base.BaseFragment", ChannelListFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Collect the dependencies declared by this object with {@link Binding} entries.
   */
  @Override
    public final void getDependencies(Set<Binding<?>> injectables, Set<Binding<?>> dependencies) {
    // Every binding requested in attach must be listed here so the graph can check and link it.
    dependencies.add(eventBusBinding);
    dependencies.add(sessionCacheBinding);
    dependencies.add(userApiServiceBinding);
    dependencies.add(verificationLevelCacheBinding);
    dependencies.add(channelApiServiceBinding);
    dependencies.add(subToolbarManagerBinding);
    dependencies.add(baseFragmentBinding);
  }

  /**
   * Create a new instance of the generated injected class.
   */
  @Override
    public final ChannelListFragment get() {
    // Uses the public no-argument constructor. Fields are set only after construction.
    ChannelListFragment result = new ChannelListFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Set the field or method values for the given instance of the injected class.
   */
  @Override
    public final void injectMembers(ChannelListFragment object) {
    // Assigns package-private fields directly. Making them private or moving this class to another
    // package breaks injection.
    object.eventBus = eventBusBinding.get();
    object.sessionCache = sessionCacheBinding.get();
    object.userApiService = userApiServiceBinding.get();
    object.verificationLevelCache = verificationLevelCacheBinding.get();
    object.channelApiService = channelApiServiceBinding.get();
    object.subToolbarManager = subToolbarManagerBinding.get();
    // Superclass fields are injected after this class's own fields.
    baseFragmentBinding.injectMembers(object);
  }

}
