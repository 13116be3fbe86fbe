/*
 * Wires four dependencies into SearchAllFragment for Dagger's runtime graph. attach looks up one
 * binding per injected field, and getDependencies hands those bindings back to the graph.
 * injectMembers copies each binding's current value into the matching fragment field, and get
 * builds a fragment with its no-argument constructor before injecting it. attach must run before
 * get or injectMembers, because each binding field is null until then.
 */
package com.ixvelix.socialexchange.ui.search_all;

import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.auth.VerificationLevelCache;
import com.ixvelix.socialexchange.model.subtoolbar.SubToolbarManager;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.ixvelix.socialexchange.ui.search_all.SearchAllFragment}'s fields. It
 * also provides new instances of that fragment with their members injected.
 */
public final class SearchAllFragment$$InjectAdapter extends Binding<SearchAllFragment>
        implements MembersInjector<SearchAllFragment>, Provider<SearchAllFragment> {

  /**
   * Each field holds the binding resolved by attach, not the dependency itself; the value is
   * fetched through get() at every injection.
   */
  private Binding<GCEventBus> eventBus;
  private Binding<SubToolbarManager> subToolbarManager;
  private Binding<VerificationLevelCache> verificationLevelCache;
  private Binding<SessionCache> sessionCache;

  public SearchAllFragment$$InjectAdapter() {
    // The plain key lets the graph provide whole fragments, and the "members/" key lets it inject
    // fields into an existing one. false marks the binding as not a singleton, so each get call
    // builds a new fragment.
    super("com.ixvelix.socialexchange.ui.search_all.SearchAllFragment", "members/com.ixvelix.socialexchange.ui.search_all.SearchAllFragment", false, SearchAllFragment.class);
  }

  /**
   * Requests the binding of each injected field from the linker.
   */
  @Override public void attach(Linker linker) {
    eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", SearchAllFragment.class, getClass().getClassLoader());
    subToolbarManager = (Binding<SubToolbarManager>) linker.requestBinding("com.ixvelix.socialexchange.model.subtoolbar.SubToolbarManager", SearchAllFragment.class, getClass().getClassLoader());
    verificationLevelCache = (Binding<VerificationLevelCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.VerificationLevelCache", SearchAllFragment.class, getClass().getClassLoader());
    sessionCache = (Binding<SessionCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.SessionCache", SearchAllFragment.class, getClass().getClassLoader());
  }

  /**
   * Reports the bindings of the injected fields as dependencies.
   */
  @Override public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectFieldsBindings) {
    // All four bindings go into the second set, the one for field injection; nothing is added to
    // the first set.
    injectFieldsBindings.add(eventBus);
    injectFieldsBindings.add(subToolbarManager);
    injectFieldsBindings.add(verificationLevelCache);
    injectFieldsBindings.add(sessionCache);
  }

  @Override public SearchAllFragment get() {
    SearchAllFragment result = new SearchAllFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Assigns the fields in declaration order and overwrites any values already present; calling it
   * again re-fetches every value from its binding.
   */
  @Override public void injectMembers(SearchAllFragment object) {
    object.eventBus = eventBus.get();
    object.subToolbarManager = subToolbarManager.get();
    object.verificationLevelCache = verificationLevelCache.get();
    object.sessionCache = sessionCache.get();
  }

}
