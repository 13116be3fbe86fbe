/*
 * Dagger members injector that fills the dependency fields of BaseSocialNetworkPostViewHolder. The
 * linker first calls attach, which looks up seven bindings by their type keys; getDependencies
 * then reports those seven to the graph, and injectMembers pulls one value from each binding into
 * the holder's matching field. attach must run before injectMembers, because until then every
 * binding field is null and the first get() call would fail.
 */
package com.ixvelix.socialexchange.ui.viewholders.posts;

import android.content.Context;

import com.ixvelix.socialexchange.api.services.PostApiService;
import com.ixvelix.socialexchange.api.services.channelapi.ChannelManager;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.auth.VerificationLevelCache;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseSocialNetworkPostViewHolder$$InjectAdapter extends Binding<BaseSocialNetworkPostViewHolder>
    implements MembersInjector<BaseSocialNetworkPostViewHolder> {

  private Binding<Context> contextBinding;

  private Binding<ChannelManager> channelManagerBinding;

  private Binding<SessionCache> sessionCacheBinding;

  private Binding<GCEventBus> eventBusBinding;

  private Binding<CurrentUserWrapper> currentUserWrapperBinding;

  private Binding<PostApiService> postApiServiceBinding;

  private Binding<VerificationLevelCache> verificationLevelCacheBinding;

  public BaseSocialNetworkPostViewHolder$$InjectAdapter() {
    // Passes no provide key and only a members key, so this binding injects fields into an
    // existing holder and is not used to create one; the third argument marks it as not a
    // singleton.
    super(null, "members/com.ixvelix.socialexchange.ui.viewholders.posts.BaseSocialNetworkPostViewHolder", false, BaseSocialNetworkPostViewHolder.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the fully qualified class name of the field's type, so renaming or moving one of
    // these classes means changing its key string here as well.
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", BaseSocialNetworkPostViewHolder.class, getClass().getClassLoader());
    channelManagerBinding = (Binding<ChannelManager>) linker.requestBinding("com.ixvelix.socialexchange.api.services.channelapi.ChannelManager", BaseSocialNetworkPostViewHolder.class, getClass().getClassLoader());
    sessionCacheBinding = (Binding<SessionCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.SessionCache", BaseSocialNetworkPostViewHolder.class, getClass().getClassLoader());
    eventBusBinding = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", BaseSocialNetworkPostViewHolder.class, getClass().getClassLoader());
    currentUserWrapperBinding = (Binding<CurrentUserWrapper>) linker.requestBinding("com.ixvelix.socialexchange.model.users.CurrentUserWrapper", BaseSocialNetworkPostViewHolder.class, getClass().getClassLoader());
    postApiServiceBinding = (Binding<PostApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.PostApiService", BaseSocialNetworkPostViewHolder.class, getClass().getClassLoader());
    verificationLevelCacheBinding = (Binding<VerificationLevelCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.VerificationLevelCache", BaseSocialNetworkPostViewHolder.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven go into the members-injection set and none into the get-bindings set, because the
    // holder receives them by field injection and not through a constructor.
    injectMembersBindings.add(contextBinding);
    injectMembersBindings.add(channelManagerBinding);
    injectMembersBindings.add(sessionCacheBinding);
    injectMembersBindings.add(eventBusBinding);
    injectMembersBindings.add(currentUserWrapperBinding);
    injectMembersBindings.add(postApiServiceBinding);
    injectMembersBindings.add(verificationLevelCacheBinding);
  }

  @Override
  public void injectMembers(BaseSocialNetworkPostViewHolder object) {
    // These assignments reach the fields directly, so the holder's injected fields must stay
    // non-private and the adapter must stay in the same package, since channelManager is
    // package-private.
    object.context = contextBinding.get();
    object.channelManager = channelManagerBinding.get();
    object.sessionCache = sessionCacheBinding.get();
    object.eventBus = eventBusBinding.get();
    object.currentUserWrapper = currentUserWrapperBinding.get();
    object.postApiService = postApiServiceBinding.get();
    object.verificationLevelCache = verificationLevelCacheBinding.get();
  }
}
