/*
 * Dagger 1 binding that fills the four @Inject fields of SettingsFragmentRepository. attach looks
 * up a binding for each field's type through the Linker. getDependencies reports them for graph
 * checks, and injectMembers assigns each field from its binding's get. The repository is built by
 * its own constructor, so this adapter only injects members.
 */
package com.ixvelix.socialexchange.ui.settings;

import com.ixvelix.socialexchange.api.services.ProfileApiService;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.model.auth.VerificationLevelCache;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger Inject Adapter for com.ixvelix.socialexchange.ui.settings.SettingsFragmentRepository
 */
public final class SettingsFragmentRepository$$InjectAdapter extends Binding<SettingsFragmentRepository> implements MembersInjector<SettingsFragmentRepository> {
  /**
   * Each field holds the resolved binding for one dependency and is null until attach runs.
   */
  private Binding<UserApiService> userApiService;
  private Binding<ProfileApiService> profileApiService;
  private Binding<VerificationLevelCache> verificationLevelCache;
  private Binding<CurrentUserWrapper> currentUserWrapper;

  public SettingsFragmentRepository$$InjectAdapter() {
    // The provide key is null, so this binding can only inject an existing repository and cannot
    // create one.
    super(null, "members/com.ixvelix.socialexchange.ui.settings.SettingsFragmentRepository", false, SettingsFragmentRepository.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified type names; SettingsFragmentRepository.class is passed as the
    // requesting type.
    userApiService = (Binding<UserApiService>)linker.requestBinding("com.ixvelix.socialexchange.api.services.UserApiService", SettingsFragmentRepository.class, getClass().getClassLoader());
    profileApiService = (Binding<ProfileApiService>)linker.requestBinding("com.ixvelix.socialexchange.api.services.ProfileApiService", SettingsFragmentRepository.class, getClass().getClassLoader());
    verificationLevelCache = (Binding<VerificationLevelCache>)linker.requestBinding("com.ixvelix.socialexchange.model.auth.VerificationLevelCache", SettingsFragmentRepository.class, getClass().getClassLoader());
    currentUserWrapper = (Binding<CurrentUserWrapper>)linker.requestBinding("com.ixvelix.socialexchange.model.users.CurrentUserWrapper", SettingsFragmentRepository.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the members-injection set, since the repository gets them through fields,
    // not a constructor.
    injectMembersBindings.add(userApiService);
    injectMembersBindings.add(profileApiService);
    injectMembersBindings.add(verificationLevelCache);
    injectMembersBindings.add(currentUserWrapper);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying their dependencies.
   *
   * @param object An object for members injection.
   */
  @Override
  public void injectMembers(SettingsFragmentRepository object) {
    // Each field gets whatever its binding's get returns. Whether that is a shared instance
    // depends on the module that binds the type.
    object.userApiService = userApiService.get();
    object.profileApiService = profileApiService.get();
    object.verificationLevelCache = verificationLevelCache.get();
    object.currentUserWrapper = currentUserWrapper.get();
  }
}
