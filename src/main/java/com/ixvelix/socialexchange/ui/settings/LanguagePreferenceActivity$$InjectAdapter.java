/*
 * Lets Dagger's runtime graph fill three fields of LanguagePreferenceActivity. attach asks the
 * linker for one binding per field, getDependencies passes those bindings back to the graph, and
 * injectMembers copies each binding's value into the activity. get constructs an activity directly
 * and then injects it. attach must come first, since the binding fields stay null until it runs.
 */
package com.ixvelix.socialexchange.ui.settings;

import com.ixvelix.socialexchange.api.services.GenericDataApiService;
import com.ixvelix.socialexchange.api.services.profile.ProfileManager;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.ixvelix.socialexchange.ui.settings.LanguagePreferenceActivity}'s
 * fields. It also provides new instances of that activity with their members injected.
 */
public final class LanguagePreferenceActivity$$InjectAdapter extends Binding<LanguagePreferenceActivity>
        implements MembersInjector<LanguagePreferenceActivity>, Provider<LanguagePreferenceActivity> {

  /**
   * Bindings resolved by attach; the dependencies themselves are fetched only when injectMembers
   * runs.
   */
  private Binding<GenericDataApiService> genericDataApiService;
  private Binding<CurrentUserWrapper> currentUserWrapper;
  private Binding<ProfileManager> profileManager;

  public LanguagePreferenceActivity$$InjectAdapter() {
    // The plain key serves providing whole activities and the "members/" key serves injecting an
    // existing one; false means not a singleton.
    super("com.ixvelix.socialexchange.ui.settings.LanguagePreferenceActivity", "members/com.ixvelix.socialexchange.ui.settings.LanguagePreferenceActivity", false, LanguagePreferenceActivity.class);
  }

  /**
   * Requests the binding of each injected field from the linker.
   */
  @Override public void attach(Linker linker) {
    genericDataApiService = (Binding<GenericDataApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.GenericDataApiService", LanguagePreferenceActivity.class, getClass().getClassLoader());
    currentUserWrapper = (Binding<CurrentUserWrapper>) linker.requestBinding("com.ixvelix.socialexchange.model.users.CurrentUserWrapper", LanguagePreferenceActivity.class, getClass().getClassLoader());
    profileManager = (Binding<ProfileManager>) linker.requestBinding("com.ixvelix.socialexchange.api.services.profile.ProfileManager", LanguagePreferenceActivity.class, getClass().getClassLoader());
  }

  /**
   * Reports the bindings of the injected fields as dependencies.
   */
  @Override public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectFieldsBindings) {
    // All three bindings go into the field-injection set, and the first set is left untouched.
    injectFieldsBindings.add(genericDataApiService);
    injectFieldsBindings.add(currentUserWrapper);
    injectFieldsBindings.add(profileManager);
  }

  @Override public LanguagePreferenceActivity get() {
    LanguagePreferenceActivity result = new LanguagePreferenceActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Each call overwrites the three fields with whatever the bindings return at that moment.
   */
  @Override public void injectMembers(LanguagePreferenceActivity object) {
    object.genericDataApiService = genericDataApiService.get();
    object.currentUserWrapper = currentUserWrapper.get();
    object.profileManager = profileManager.get();
  }

}
