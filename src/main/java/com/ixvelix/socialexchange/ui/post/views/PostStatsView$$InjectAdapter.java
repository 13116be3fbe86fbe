/*
 * Dagger members-injection adapter for the stats view: attach asks the linker for the Typeface
 * binding, getDependencies reports it, and injectMembers copies the resolved Typeface into the
 * view's field. attach must run before injectMembers, or the binding is still null.
 */
package com.ixvelix.socialexchange.ui.post.views;

import android.graphics.Typeface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PostStatsView$$InjectAdapter extends Binding<PostStatsView> implements MembersInjector<PostStatsView> {
  private Binding<Typeface> typeface;

  public PostStatsView$$InjectAdapter() {
    // The null provide key means this binding only injects fields into instances built elsewhere
    // and cannot construct the view itself.
    super(null, "members/com.ixvelix.socialexchange.ui.post.views.PostStatsView", false, com.ixvelix.socialexchange.ui.post.views.PostStatsView.class);
  }

  @Override
  public void attach(Linker linker) {
    typeface = (Binding<Typeface>) linker.requestBinding("android.graphics.Typeface", com.ixvelix.socialexchange.ui.post.views.PostStatsView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(typeface);
  }

  @Override
  public void injectMembers(com.ixvelix.socialexchange.ui.post.views.PostStatsView object) {
    object.typeface = typeface.get();
  }

}
