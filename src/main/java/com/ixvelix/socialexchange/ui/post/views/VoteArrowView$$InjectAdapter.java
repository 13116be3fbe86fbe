/*
 * Supplies a VoteArrowView's injected typeface field. attach asks the linker for the Typeface
 * binding, and getDependencies reports it as a members-injection dependency. injectMembers copies
 * its value into the view, which needs attach to have run first so the binding is non-null.
 */
package com.ixvelix.socialexchange.ui.post.views;

import android.graphics.Typeface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class VoteArrowView$$InjectAdapter extends Binding<VoteArrowView> implements MembersInjector<VoteArrowView> {
  private Binding<Typeface> typeface;

  public VoteArrowView$$InjectAdapter() {
    super(null, "members/com.ixvelix.socialexchange.ui.post.views.VoteArrowView", false, com.ixvelix.socialexchange.ui.post.views.VoteArrowView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    typeface = (Binding<Typeface>) linker.requestBinding("android.graphics.Typeface", com.ixvelix.socialexchange.ui.post.views.VoteArrowView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(typeface);
  }

  @Override
  public void injectMembers(VoteArrowView object) {
    object.typeface = typeface.get();
  }
}
