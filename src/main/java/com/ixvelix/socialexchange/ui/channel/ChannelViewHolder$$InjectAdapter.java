package com.ixvelix.socialexchange.ui.channel;

import com.ixvelix.socialexchange.api.services.channelapi.ChannelManager;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@link ChannelViewHolder}'s members.
 */
public final class ChannelViewHolder$$InjectAdapter extends Binding<ChannelViewHolder>
    implements MembersInjector<ChannelViewHolder> {
  private Binding<SessionCache> sessionCache;
  private Binding<ChannelManager> channelManager;
  private Binding<GCEventBus> eventBus;

  /**
   * Creates a new binding with the JSR-330 qualified name of the target type.
   */
  public ChannelViewHolder$$InjectAdapter() {
    // Null provider key and no Provider interface: this only injects members into holders built
    // elsewhere.
    super(null, "members/com.ixvelix.socialexchange.ui.channel.ChannelViewHolder", NOT_SINGLETON,
        ChannelViewHolder.class);
  }

  /**
   * Links to dependencies and supertypes.

   * @param linker The linker.
   */
  @Override
  public void attach(Linker linker) {
    // Each key must match the field type's fully qualified name.
    sessionCache = (Binding<SessionCache>) linker.requestBinding(
        "com.ixvelix.socialexchange.model.auth.SessionCache",
        ChannelViewHolder.class, getClass().getClassLoader()
    );
    channelManager = (Binding<ChannelManager>) linker.requestBinding(
        "com.ixvelix.socialexchange.api.services.channelapi.ChannelManager",
        ChannelViewHolder.class, getClass().getClassLoader()
    );
    eventBus = (Binding<GCEventBus>) linker.requestBinding(
        "com.ixvelix.socialexchange.ui.util.GCEventBus",
        ChannelViewHolder.class, getClass().getClassLoader()
    );
  }

  /**
   * Adds the dependencies of this type to {@code injectMembersBindings}.
   */
  @Override
  public void getDependencies(
      Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings
  ) {
    // Only these three are member dependencies, and nothing is needed for construction.
    injectMembersBindings.add(sessionCache);
    injectMembersBindings.add(channelManager);
    injectMembersBindings.add(eventBus);
  }

  /**
   * Copies injectable members to {@code channelViewHolder}.
   */
  @Override
  public void injectMembers(ChannelViewHolder channelViewHolder) {
    channelViewHolder.sessionCache = sessionCache.get();
    channelViewHolder.channelManager = channelManager.get();
    channelViewHolder.eventBus = eventBus.get();
  }
}
