/*
 * Dagger members-injection binding for the post view holder. attach resolves the bus binding by
 * key and the supertype's members binding. getDependencies reports both to the linker.
 * injectMembers sets the bus field and then delegates to the supertype. attach must run before
 * injectMembers, because both binding fields start null.
 */
package com.ixvelix.socialexchange.ui.viewholders.posts;

import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the event bus into a {@link SocialNetworkPostViewHolder}, then the members of its supertype.
 */
public final class SocialNetworkPostViewHolder$$InjectAdapter extends Binding<SocialNetworkPostViewHolder> implements MembersInjector<SocialNetworkPostViewHolder> {
  private Binding<GCEventBus> eventBus;
  private Binding<BaseSocialNetworkPostViewHolder> supertype;

  public SocialNetworkPostViewHolder$$InjectAdapter() {
    // The provide key is null and only a members key is given, so this binding can inject fields
    // but cannot create instances; the false argument marks it as not a singleton.
    super(null, "members/com.ixvelix.socialexchange.ui.viewholders.posts.SocialNetworkPostViewHolder", false, SocialNetworkPostViewHolder.class);
  }

  @Override
  public final void attach(Linker linker) {
    eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", SocialNetworkPostViewHolder.class, getClass().getClassLoader());
    // The extra arguments say the supertype does not have to declare any injectable members of its
    // own.
    supertype = (Binding<BaseSocialNetworkPostViewHolder>) linker.requestBinding("members/com.ixvelix.socialexchange.ui.viewholders.posts.BaseSocialNetworkPostViewHolder", SocialNetworkPostViewHolder.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are members-injection dependencies, so the linker has them attached before
    // injectMembers is called.
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public final void injectMembers(SocialNetworkPostViewHolder object) {
    object.eventBus = eventBus.get();
    supertype.injectMembers(object);
  }

}
