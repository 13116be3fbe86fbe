/*
 * Dagger members-injection adapter for SmileView that fills its Typeface field and then chains to
 * the VoteCountView members binding so inherited injected fields are filled too. Both bindings are
 * requested in attach and must be linked before injectMembers runs.
 */
package com.ixvelix.socialexchange.ui.post.views;

import android.graphics.Typeface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SmileView$$InjectAdapter extends Binding<SmileView> implements MembersInjector<SmileView> {
  private Binding<Typeface> typeface;
  private Binding<VoteCountView> supertype;

  public SmileView$$InjectAdapter() {
    super(null, "members/com.ixvelix.socialexchange.ui.post.views.SmileView", false, com.ixvelix.socialexchange.ui.post.views.SmileView.class);
  }

  @Override
  public void attach(Linker linker) {
    typeface = (Binding<Typeface>) linker.requestBinding("android.graphics.Typeface", com.ixvelix.socialexchange.ui.post.views.SmileView.class, getClass().getClassLoader());
    // The trailing false, true arguments mark the supertype binding as not required to have
    // injections and as library-level, so linking does not fail if VoteCountView has no injected
    // fields.
    supertype = (Binding<VoteCountView>) linker.requestBinding("members/com.ixvelix.socialexchange.ui.post.views.VoteCountView", com.ixvelix.socialexchange.ui.post.views.SmileView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(typeface);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(com.ixvelix.socialexchange.ui.post.views.SmileView object) {
    object.typeface = typeface.get();
    supertype.injectMembers(object);
  }

}
