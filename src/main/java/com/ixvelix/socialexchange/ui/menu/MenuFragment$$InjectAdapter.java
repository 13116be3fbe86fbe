/*
 * A Dagger 1 binding that builds a MenuFragment and fills its two injected fields. The linker
 * calls attach first, which resolves the event bus and session cache bindings by key.
 * getDependencies then reports both as members-injection dependencies so the graph can check them.
 * get constructs the fragment with its no-argument constructor and hands it to injectMembers,
 * which takes one instance from each binding. injectMembers only works after attach, because both
 * binding fields are null until then.
 */
package com.ixvelix.socialexchange.ui.menu;

import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MenuFragment$$InjectAdapter extends Binding<MenuFragment> implements MembersInjector<MenuFragment>, Provider<MenuFragment> {
  private Binding<GCEventBus> eventBus;
  private Binding<SessionCache> sessionCache;

  public MenuFragment$$InjectAdapter() {
    // The plain key serves get() and the "members/" key serves injectMembers. Passing false marks
    // the binding as not a singleton, so each get() returns a new fragment.
    super("com.ixvelix.socialexchange.ui.menu.MenuFragment", "members/com.ixvelix.socialexchange.ui.menu.MenuFragment", false, MenuFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", MenuFragment.class, getClass().getClassLoader());
    sessionCache = (Binding<SessionCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.SessionCache", MenuFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(sessionCache);
  }

  @Override
  public MenuFragment get() {
    MenuFragment result = new MenuFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MenuFragment object) {
    // The order of these two assignments does not matter because the fields are independent.
    object.eventBus = eventBus.get();
    object.sessionCache = sessionCache.get();
  }
}
