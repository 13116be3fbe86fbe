/*
 * Fills a RegisterJoinFragment's injected fields from the injection library's object graph. The
 * linker first calls attach, which looks up one binding per injected field by its fully qualified
 * class-name key, plus a members-only binding for BaseFragment. getDependencies then reports all
 * eleven bindings as members-injection dependencies, so the graph can check and link them before
 * use. Only after linking may get or injectMembers run. Each field is read from its binding's
 * get(), and the inherited fields are filled last through the supertype binding.
 */
package com.ixvelix.socialexchange.ui.registration;

import android.content.SharedPreferences;

import com.ixvelix.socialexchange.api.services.AuthApiService;
import com.ixvelix.socialexchange.api.services.RegistrationApiService;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiServiceImpl;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.scholarships.ScholarshipManager;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.ui.base.BaseFragment;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.util.gcm.GcmRegistrar;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Serves both as a provider of whole fragments and as a members injector for fragments built
 * elsewhere, so both roles read the same bindings.
 */
public final class RegisterJoinFragment$$InjectAdapter extends Binding<RegisterJoinFragment>
    implements MembersInjector<RegisterJoinFragment>, Provider<RegisterJoinFragment> {
  /**
   * Each binding stays null until attach runs, so calling get or injectMembers before linking
   * fails with a NullPointerException.
   */
  private Binding<SessionCache> sessionCache;
  private Binding<CurrentUserWrapper> currentUserWrapper;
  private Binding<UserApiService> userApiService;
  private Binding<GCEventBus> eventBus;
  private Binding<ScholarshipManager> scholarshipManager;
  private Binding<RegistrationApiService> registrationApiService;
  private Binding<AuthApiService> authApiService;
  private Binding<SharedPreferences> sharedPreferences;
  private Binding<GcmRegistrar> gcmRegistrar;
  private Binding<NotificationApiServiceImpl> notificationApiService;
  /**
   * Covers only the fields declared on BaseFragment, so the base class's own injection is done by
   * its binding and not repeated here.
   */
  private Binding<BaseFragment> supertype;

  public RegisterJoinFragment$$InjectAdapter() {
    // The first key is the provide key and the second, with the "members/" prefix, the
    // members-injection key. false marks the binding as not a singleton, so every get() builds a
    // new fragment. The class is passed as the object that requires it.
    super("com.ixvelix.socialexchange.ui.registration.RegisterJoinFragment", "members/com.ixvelix.socialexchange.ui.registration.RegisterJoinFragment", false, RegisterJoinFragment.class);
  }

  @Override public void attach(Linker linker) {
    // RegisterJoinFragment.class is passed as the requester so a missing binding is reported
    // against it, and this adapter's class loader is used to find the other adapters.
    sessionCache = (Binding<SessionCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.SessionCache", RegisterJoinFragment.class, getClass().getClassLoader());
    currentUserWrapper = (Binding<CurrentUserWrapper>) linker.requestBinding("com.ixvelix.socialexchange.model.users.CurrentUserWrapper", RegisterJoinFragment.class, getClass().getClassLoader());
    userApiService = (Binding<UserApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.UserApiService", RegisterJoinFragment.class, getClass().getClassLoader());
    eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", RegisterJoinFragment.class, getClass().getClassLoader());
    scholarshipManager = (Binding<ScholarshipManager>) linker.requestBinding("com.ixvelix.socialexchange.model.scholarships.ScholarshipManager", RegisterJoinFragment.class, getClass().getClassLoader());
    registrationApiService = (Binding<RegistrationApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.RegistrationApiService", RegisterJoinFragment.class, getClass().getClassLoader());
    authApiService = (Binding<AuthApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.AuthApiService", RegisterJoinFragment.class, getClass().getClassLoader());
    sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", RegisterJoinFragment.class, getClass().getClassLoader());
    gcmRegistrar = (Binding<GcmRegistrar>) linker.requestBinding("com.ixvelix.socialexchange.util.gcm.GcmRegistrar", RegisterJoinFragment.class, getClass().getClassLoader());
    notificationApiService = (Binding<NotificationApiServiceImpl>) linker.requestBinding("com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiServiceImpl", RegisterJoinFragment.class, getClass().getClassLoader());
    // Unlike the lookups above, this asks for the members injector of BaseFragment and passes two
    // extra flags, so the base class is linked as a members-only dependency even though it is not
    // a provided type.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ixvelix.socialexchange.ui.base.BaseFragment", RegisterJoinFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * getBindings is left untouched because the fragment is built with its no-argument constructor
   * and needs no injected constructor arguments, so every dependency is a field dependency.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sessionCache);
    injectMembersBindings.add(currentUserWrapper);
    injectMembersBindings.add(userApiService);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(scholarshipManager);
    injectMembersBindings.add(registrationApiService);
    injectMembersBindings.add(authApiService);
    injectMembersBindings.add(sharedPreferences);
    injectMembersBindings.add(gcmRegistrar);
    injectMembersBindings.add(notificationApiService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Builds a fresh instance on each call and runs the same field injection a caller would get from
   * injectMembers.
   */
  @Override public RegisterJoinFragment get() {
    RegisterJoinFragment result = new RegisterJoinFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(RegisterJoinFragment object) {
    // This class's own fields are set first, and BaseFragment's members are injected after them
    // through the supertype binding.
    object.sessionCache = sessionCache.get();
    object.currentUserWrapper = currentUserWrapper.get();
    object.userApiService = userApiService.get();
    object.eventBus = eventBus.get();
    object.scholarshipManager = scholarshipManager.get();
    object.registrationApiService = registrationApiService.get();
    object.authApiService = authApiService.get();
    object.sharedPreferences = sharedPreferences.get();
    object.gcmRegistrar = gcmRegistrar.get();
    object.notificationApiService = notificationApiService.get();
    supertype.injectMembers(object);
  }
}
