package com.ixvelix.socialexchange.ui;

import com.ixvelix.socialexchange.api.services.PostApiService;
import com.ixvelix.socialexchange.api.services.channelapi.ChannelManager;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ChannelComposerActivity>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated fields.
 * <li>Injecting the fields of the ChannelComposerActivity's supertypes.
 * </ul>
 */
public final class ChannelComposerActivity$$InjectAdapter extends Binding<ChannelComposerActivity> implements MembersInjector<ChannelComposerActivity>, Provider<ChannelComposerActivity> {
  /**
   * These bindings are null until attach runs. get and injectMembers depend on attach having been
   * called.
   */
  private Binding<GCEventBus> eventBusBinding;
  private Binding<ChannelManager> channelManagerBinding;
  private Binding<PostApiService> postApiServiceBinding;
  private Binding<BaseComposerActivity> baseComposerActivityBinding;

  public ChannelComposerActivity$$InjectAdapter() {
    // The false argument marks this binding as not a singleton, so each get() builds a new
    // activity.
    super("com.ixvelix.socialexchange.ui.ChannelComposerActivity", "members/com.ixvelix.socialexchange.ui.ChannelComposerActivity", false, ChannelComposerActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    eventBusBinding = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", ChannelComposerActivity.class, getClass().getClassLoader());
    channelManagerBinding = (Binding<ChannelManager>) linker.requestBinding("com.ixvelix.socialexchange.api.services.channelapi.ChannelManager", ChannelComposerActivity.class, getClass().getClassLoader());
    postApiServiceBinding = (Binding<PostApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.PostApiService", ChannelComposerActivity.class, getClass().getClassLoader());
    // The supertype's members binding is requested so BaseComposerActivity's own fields are
    // injected as well.
    baseComposerActivityBinding = (Binding<BaseComposerActivity>) linker.requestBinding("members/com.ixvelix.socialexchange.ui.BaseComposerActivity", ChannelComposerActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to retrieve bindings for objects this binding depends
   * on.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // There are only field dependencies and no constructor arguments, so everything goes into
    // injectMembersBindings.
    injectMembersBindings.add(eventBusBinding);
    injectMembersBindings.add(channelManagerBinding);
    injectMembersBindings.add(postApiServiceBinding);
    injectMembersBindings.add(baseComposerActivityBinding);
  }

  /**
   * Returns a fully-injected instance of this binding.
   */
  @Override
  public ChannelComposerActivity get() {
    ChannelComposerActivity result = new ChannelComposerActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(ChannelComposerActivity object) {
    object.eventBus3 = eventBusBinding.get();
    object.channelManager = channelManagerBinding.get();
    object.postApiService2 = postApiServiceBinding.get();
    // This class's fields are set first, then the supertype's.
    baseComposerActivityBinding.injectMembers(object);
  }

}
