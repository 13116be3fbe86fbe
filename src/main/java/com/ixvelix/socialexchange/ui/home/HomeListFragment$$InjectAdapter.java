package com.ixvelix.socialexchange.ui.home;

import com.ixvelix.socialexchange.ui.base.BaseFragment;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Members binding of the abstract HomeListFragment; the subclasses' bindings delegate to it. The
 * provide key is null because the class cannot be constructed.
 */
public final class HomeListFragment$$InjectAdapter extends Binding<HomeListFragment> implements MembersInjector<HomeListFragment> {
  private Binding<GCEventBus> eventBus;
  private Binding<BaseFragment> supertype;

  public HomeListFragment$$InjectAdapter() {
    super(null, "members/com.ixvelix.socialexchange.ui.home.HomeListFragment", false, HomeListFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", HomeListFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ixvelix.socialexchange.ui.base.BaseFragment", HomeListFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(HomeListFragment object) {
    object.eventBus = eventBus.get();
    supertype.injectMembers(object);
  }
}
