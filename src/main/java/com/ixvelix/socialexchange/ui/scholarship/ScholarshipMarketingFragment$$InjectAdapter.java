/*
 * Dagger 1 binding that builds ScholarshipMarketingFragment instances and fills their injected
 * fields. attach resolves bindings for the five injected fields and for BaseFragment's member
 * injection by key string. getDependencies reports these to the graph, and get or injectMembers
 * then read from them. attach has to run before get or injectMembers, since until then every
 * binding field is null.
 */
package com.ixvelix.socialexchange.ui.scholarship;

import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.auth.VerificationLevelCache;
import com.ixvelix.socialexchange.model.scholarships.ScholarshipManager;
import com.ixvelix.socialexchange.ui.base.BaseFragment;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Serves both as the provider and as the members injector, so one object handles both creating
 * fragments and injecting into existing ones.
 */
public final class ScholarshipMarketingFragment$$InjectAdapter extends Binding<ScholarshipMarketingFragment> implements Provider<ScholarshipMarketingFragment>, MembersInjector<ScholarshipMarketingFragment> {
  private Binding<GCEventBus> eventBus;
  private Binding<ScholarshipManager> scholarshipManager;
  private Binding<VerificationLevelCache> verificationLevelCache;
  private Binding<SessionCache> sessionCache;
  private Binding<UserApiService> userApiService;
  private Binding<BaseFragment> supertype;

  public ScholarshipMarketingFragment$$InjectAdapter() {
    // The provide key is the class name and the members key has the "members/" prefix. false marks
    // the binding as not a singleton, so each get builds a new fragment.
    super("com.ixvelix.socialexchange.ui.scholarship.ScholarshipMarketingFragment", "members/com.ixvelix.socialexchange.ui.scholarship.ScholarshipMarketingFragment", false, ScholarshipMarketingFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", ScholarshipMarketingFragment.class, getClass().getClassLoader());
    scholarshipManager = (Binding<ScholarshipManager>) linker.requestBinding("com.ixvelix.socialexchange.model.scholarships.ScholarshipManager", ScholarshipMarketingFragment.class, getClass().getClassLoader());
    verificationLevelCache = (Binding<VerificationLevelCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.VerificationLevelCache", ScholarshipMarketingFragment.class, getClass().getClassLoader());
    sessionCache = (Binding<SessionCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.SessionCache", ScholarshipMarketingFragment.class, getClass().getClassLoader());
    userApiService = (Binding<UserApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.UserApiService", ScholarshipMarketingFragment.class, getClass().getClassLoader());
    // The "members/" key asks for the injector of BaseFragment's own fields rather than for a way
    // to construct a BaseFragment.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ixvelix.socialexchange.ui.base.BaseFragment", ScholarshipMarketingFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members set because all of them are field injections;
    // getBindings stays empty since the constructor takes no arguments.
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(scholarshipManager);
    injectMembersBindings.add(verificationLevelCache);
    injectMembersBindings.add(sessionCache);
    injectMembersBindings.add(userApiService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ScholarshipMarketingFragment get() {
    ScholarshipMarketingFragment result = new ScholarshipMarketingFragment();
    // The fragment is created with its no-argument constructor and then filled exactly as
    // injectMembers does for an existing instance.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ScholarshipMarketingFragment object) {
    object.eventBus = eventBus.get();
    object.scholarshipManager = scholarshipManager.get();
    object.verificationLevelCache = verificationLevelCache.get();
    object.sessionCache = sessionCache.get();
    object.userApiService = userApiService.get();
    // Runs after this class's fields are set, so the inherited BaseFragment fields are filled
    // last.
    supertype.injectMembers(object);
  }

}
