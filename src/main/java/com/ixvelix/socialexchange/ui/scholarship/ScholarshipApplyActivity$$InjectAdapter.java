package com.ixvelix.socialexchange.ui.scholarship;

import com.ixvelix.socialexchange.api.services.ScholarshipApiService;
import com.ixvelix.socialexchange.model.scholarships.ScholarshipManager;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link ScholarshipApplyActivity}'s members, including those of its
 * BaseFragmentActivity superclass.
 */
public final class ScholarshipApplyActivity$$InjectAdapter extends Binding<ScholarshipApplyActivity>
    implements Provider<ScholarshipApplyActivity>, MembersInjector<ScholarshipApplyActivity> {
  private Binding<GCEventBus> eventBus;
  private Binding<ScholarshipApiService> scholarshipApiService;
  private Binding<ScholarshipManager> scholarshipManager;
  private Binding<CurrentUserWrapper> currentUserWrapper;
  private Binding<BaseFragmentActivity> supertype;

  public ScholarshipApplyActivity$$InjectAdapter() {
    super("com.ixvelix.socialexchange.ui.scholarship.ScholarshipApplyActivity",
        "members/com.ixvelix.socialexchange.ui.scholarship.ScholarshipApplyActivity", NOT_SINGLETON,
        ScholarshipApplyActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", ScholarshipApplyActivity.class, getClass().getClassLoader());
    scholarshipApiService = (Binding<ScholarshipApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.ScholarshipApiService", ScholarshipApplyActivity.class, getClass().getClassLoader());
    scholarshipManager = (Binding<ScholarshipManager>) linker.requestBinding("com.ixvelix.socialexchange.model.scholarships.ScholarshipManager", ScholarshipApplyActivity.class, getClass().getClassLoader());
    currentUserWrapper = (Binding<CurrentUserWrapper>) linker.requestBinding("com.ixvelix.socialexchange.model.users.CurrentUserWrapper", ScholarshipApplyActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragmentActivity>) linker.requestBinding("members/com.ixvelix.socialexchange.ui.base.BaseFragmentActivity", ScholarshipApplyActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(scholarshipApiService);
    injectMembersBindings.add(scholarshipManager);
    injectMembersBindings.add(currentUserWrapper);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ScholarshipApplyActivity get() {
    ScholarshipApplyActivity result = new ScholarshipApplyActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ScholarshipApplyActivity object) {
    object.eventBus = eventBus.get();
    object.scholarshipApiService = scholarshipApiService.get();
    object.scholarshipManager = scholarshipManager.get();
    object.currentUserWrapper = currentUserWrapper.get();
    supertype.injectMembers(object);
  }
}
