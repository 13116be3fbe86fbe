/*
 * Lets Dagger fill ChannelShareListItemViewHolder.eventBus on an existing instance. attach must
 * run first to look up the GCEventBus binding through the linker. getDependencies then reports
 * that binding as needed for members injection, and injectMembers writes its current value into
 * the field.
 */
package com.ixvelix.socialexchange.ui.viewholders.channels;

import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ChannelShareListItemViewHolder$$InjectAdapter extends Binding<ChannelShareListItemViewHolder>
    implements MembersInjector<ChannelShareListItemViewHolder> {
  private Binding<GCEventBus> eventBusBinding;

  public ChannelShareListItemViewHolder$$InjectAdapter() {
    // The null provide key means this binding only injects members and never constructs holders.
    super(null, "members/com.ixvelix.socialexchange.ui.viewholders.channels.ChannelShareListItemViewHolder", false, ChannelShareListItemViewHolder.class);
  }

  @Override
  public final void attach(Linker linker) {
    eventBusBinding = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", ChannelShareListItemViewHolder.class, getClass().getClassLoader());
  }

  @Override
  public final void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(eventBusBinding);
  }

  @Override
  public final void injectMembers(ChannelShareListItemViewHolder object) {
    object.eventBus = eventBusBinding.get();
  }
}
