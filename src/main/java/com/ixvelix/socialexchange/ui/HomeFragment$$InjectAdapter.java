/*
 * Supplies HomeFragment to Dagger's object graph. get builds a fragment, and injectMembers fills
 * its event bus and sub toolbar manager fields. injectMembers then passes the same object to the
 * BaseFragment members binding, so inherited injected fields are set as well. attach must run
 * first to resolve all three bindings, and getDependencies reports each of them as a
 * members-injection dependency.
 */
package com.ixvelix.socialexchange.ui;

import com.ixvelix.socialexchange.model.subtoolbar.SubToolbarManager;
import com.ixvelix.socialexchange.ui.base.BaseFragment;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} for dependency objects.
 *
 * @see Binding
 */
public final class HomeFragment$$InjectAdapter extends Binding<HomeFragment> implements MembersInjector<HomeFragment>, Provider<HomeFragment> {

  private Binding<GCEventBus> eventBusBinding;
  private Binding<SubToolbarManager> subToolbarManagerBinding;
  private Binding<BaseFragment> baseFragmentBinding;

  public HomeFragment$$InjectAdapter() {
    super("com.ixvelix.socialexchange.ui.HomeFragment", "members/com.ixvelix.socialexchange.ui.HomeFragment", false, HomeFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    eventBusBinding = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", HomeFragment.class, getClass().getClassLoader());
    subToolbarManagerBinding = (Binding<SubToolbarManager>) linker.requestBinding("com.ixvelix.socialexchange.model.subtoolbar.SubToolbarManager", HomeFragment.class, getClass().getClassLoader());
    // The members/ key asks for BaseFragment's member injector rather than a provided instance.
    // false lets BaseFragment have no injectable members of its own, and true marks it as a
    // library binding.
    baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.ixvelix.socialexchange.ui.base.BaseFragment", HomeFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBusBinding);
    injectMembersBindings.add(subToolbarManagerBinding);
    injectMembersBindings.add(baseFragmentBinding);
  }

  @Override
  public HomeFragment get() {
    HomeFragment result = new HomeFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(HomeFragment object) {
    object.eventBus = eventBusBinding.get();
    object.subToolbarManager = subToolbarManagerBinding.get();
    // Runs after the two field assignments; the supertype injector sets the fields declared on
    // BaseFragment, which this adapter never assigns itself.
    baseFragmentBinding.injectMembers(object);
  }

}
