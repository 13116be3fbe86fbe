/*
 * Dagger binding that can both create a BottomNavigationFragment and inject an existing one.
 * attach resolves the event-bus binding, getDependencies reports it, get builds a fragment with
 * the no-argument constructor and injects it, and injectMembers sets eventBus.
 */
package com.ixvelix.socialexchange.ui.widgets;

import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BottomNavigationFragment$$InjectAdapter extends Binding<BottomNavigationFragment> implements Provider<BottomNavigationFragment>, MembersInjector<BottomNavigationFragment> {
  private Binding<GCEventBus> eventBus;

  public BottomNavigationFragment$$InjectAdapter() {
    // A non-null provide key lets this fragment be requested as a dependency, unlike members-only
    // bindings.
    super("com.ixvelix.socialexchange.ui.widgets.BottomNavigationFragment", "members/com.ixvelix.socialexchange.ui.widgets.BottomNavigationFragment", NOT_SINGLETON, BottomNavigationFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", BottomNavigationFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBus);
  }

  @Override
  public BottomNavigationFragment get() {
    // A fragment made here has no arguments Bundle, unlike one from newInstance.
    BottomNavigationFragment result = new BottomNavigationFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BottomNavigationFragment object) {
    object.eventBus = eventBus.get();
  }
}
