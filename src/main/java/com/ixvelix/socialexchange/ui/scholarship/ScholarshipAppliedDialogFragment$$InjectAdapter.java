package com.ixvelix.socialexchange.ui.scholarship;

import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link ScholarshipAppliedDialogFragment}'s members.
 */
public final class ScholarshipAppliedDialogFragment$$InjectAdapter extends Binding<ScholarshipAppliedDialogFragment>
    implements Provider<ScholarshipAppliedDialogFragment>, MembersInjector<ScholarshipAppliedDialogFragment> {
  private Binding<CurrentUserWrapper> currentUserWrapper;

  public ScholarshipAppliedDialogFragment$$InjectAdapter() {
    super("com.ixvelix.socialexchange.ui.scholarship.ScholarshipAppliedDialogFragment", "members/com.ixvelix.socialexchange.ui.scholarship.ScholarshipAppliedDialogFragment", false, ScholarshipAppliedDialogFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    currentUserWrapper = (Binding<CurrentUserWrapper>) linker.requestBinding("com.ixvelix.socialexchange.model.users.CurrentUserWrapper", ScholarshipAppliedDialogFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(currentUserWrapper);
  }

  @Override
  public ScholarshipAppliedDialogFragment get() {
    ScholarshipAppliedDialogFragment result = new ScholarshipAppliedDialogFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ScholarshipAppliedDialogFragment object) {
    object.currentUserWrapper = currentUserWrapper.get();
  }
}
