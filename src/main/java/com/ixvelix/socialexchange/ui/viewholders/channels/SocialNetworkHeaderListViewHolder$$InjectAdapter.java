/*
 * Lets Dagger set SocialNetworkHeaderListViewHolder.context on an existing holder. attach resolves
 * the Context binding from the linker and must precede the other calls, getDependencies lists it
 * for members injection, and injectMembers assigns its value. With a null provide key and
 * singleton off, the binding never constructs holders itself.
 */
package com.ixvelix.socialexchange.ui.viewholders.channels;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SocialNetworkHeaderListViewHolder$$InjectAdapter extends Binding<SocialNetworkHeaderListViewHolder>
    implements MembersInjector<SocialNetworkHeaderListViewHolder> {
  private Binding<Context> contextBinding;

  public SocialNetworkHeaderListViewHolder$$InjectAdapter() {
    super(null, "members/com.ixvelix.socialexchange.ui.viewholders.channels.SocialNetworkHeaderListViewHolder", false, SocialNetworkHeaderListViewHolder.class);
  }

  @Override
  public final void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", SocialNetworkHeaderListViewHolder.class, getClass().getClassLoader());
  }

  @Override
  public final void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(contextBinding);
  }

  @Override
  public final void injectMembers(SocialNetworkHeaderListViewHolder object) {
    object.context = contextBinding.get();
  }
}
