package com.ixvelix.socialexchange.ui.settings;

import com.ixvelix.socialexchange.api.services.ProfileApiService;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.auth.VerificationLevelCache;
import com.ixvelix.socialexchange.ui.base.BaseFragment;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger Inject Adapter for com.ixvelix.socialexchange.ui.settings.SettingsFragment
 */
public final class SettingsFragment$$InjectAdapter extends Binding<SettingsFragment> implements MembersInjector<SettingsFragment>, Provider<SettingsFragment> {
  private Binding<SessionCache> sessionCache;
  private Binding<VerificationLevelCache> verificationLevelCache;
  private Binding<ProfileApiService> profileApiService;
  private Binding<GCEventBus> eventBus;
  private Binding<UserApiService> userApiService;
  private Binding<BaseFragment> supertype;

  public SettingsFragment$$InjectAdapter() {
    // Keyed by the class name for get() and by the members/ key for field injection. false means
    // not a singleton, so every get() builds a new fragment.
    super("com.ixvelix.socialexchange.ui.settings.SettingsFragment", "members/com.ixvelix.socialexchange.ui.settings.SettingsFragment", false, SettingsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified class names and must match what the object graph provides, or
    // linking fails.
    sessionCache = (Binding<SessionCache>)linker.requestBinding("com.ixvelix.socialexchange.model.auth.SessionCache", SettingsFragment.class, getClass().getClassLoader());
    verificationLevelCache = (Binding<VerificationLevelCache>)linker.requestBinding("com.ixvelix.socialexchange.model.auth.VerificationLevelCache", SettingsFragment.class, getClass().getClassLoader());
    profileApiService = (Binding<ProfileApiService>)linker.requestBinding("com.ixvelix.socialexchange.api.services.ProfileApiService", SettingsFragment.class, getClass().getClassLoader());
    eventBus = (Binding<GCEventBus>)linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", SettingsFragment.class, getClass().getClassLoader());
    userApiService = (Binding<UserApiService>)linker.requestBinding("com.ixvelix.socialexchange.api.services.UserApiService", SettingsFragment.class, getClass().getClassLoader());
    // BaseFragment is requested by its members/ key only, so its fields get injected but it is
    // never constructed here.
    supertype = (Binding<BaseFragment>)linker.requestBinding("members/com.ixvelix.socialexchange.ui.base.BaseFragment", SettingsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members set because the fragment receives them only through
    // fields, never through a constructor.
    injectMembersBindings.add(sessionCache);
    injectMembersBindings.add(verificationLevelCache);
    injectMembersBindings.add(profileApiService);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(userApiService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-initialized instance of com.ixvelix.socialexchange.ui.settings.SettingsFragment. To ensure the instance is
   * fully-initialized, field injections are performed prior to
   * returning the instance.
   *
   * @return a fully-initialized instance of com.ixvelix.socialexchange.ui.settings.SettingsFragment.
   */
  @Override
  public SettingsFragment get() {
    SettingsFragment result = new SettingsFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying their dependencies.
   *
   * @param object An object for members injection.
   */
  @Override
  public void injectMembers(SettingsFragment object) {
    // This class's fields are set first, then BaseFragment's through supertype.
    object.sessionCache = sessionCache.get();
    object.verificationLevelCache = verificationLevelCache.get();
    object.profileApiService = profileApiService.get();
    object.eventBus = eventBus.get();
    object.userApiService = userApiService.get();
    supertype.injectMembers(object);
  }
}
