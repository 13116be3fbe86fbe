/*
 * Fills the verificationLevelCache field of an EmptyStateLayout from the Dagger graph. attach must
 * run first: it asks the Linker for the VerificationLevelCache binding by its class-name key.
 * getDependencies then reports that binding as needed only for member injection, and injectMembers
 * copies its current value into the field. The null provide key passed to the superclass means
 * this binding only injects members and never supplies EmptyStateLayout instances.
 */
package com.ixvelix.socialexchange.ui.widgets;

import com.ixvelix.socialexchange.model.auth.VerificationLevelCache;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class EmptyStateLayout$$InjectAdapter extends Binding<EmptyStateLayout> implements MembersInjector<EmptyStateLayout> {
  private Binding<VerificationLevelCache> verificationLevelBinding;

  public EmptyStateLayout$$InjectAdapter() {
    super(null, "members/com.ixvelix.socialexchange.ui.widgets.EmptyStateLayout", false, EmptyStateLayout.class);
  }

  @Override
  public void attach(Linker linker) {
    verificationLevelBinding = (Binding<VerificationLevelCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.VerificationLevelCache", EmptyStateLayout.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(verificationLevelBinding);
  }

  @Override
  public void injectMembers(EmptyStateLayout object) {
      object.verificationLevelCache = verificationLevelBinding.get();
  }

}
