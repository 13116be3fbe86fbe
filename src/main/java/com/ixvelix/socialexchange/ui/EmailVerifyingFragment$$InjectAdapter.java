/*
 * Lets Dagger's object graph build EmailVerifyingFragment instances and fill their injected
 * UserApiService field. attach must run before get or injectMembers, because it resolves the
 * service binding they read. getDependencies then reports that binding as a dependency needed only
 * for member injection.
 */
package com.ixvelix.socialexchange.ui;

import com.ixvelix.socialexchange.api.services.UserApiService;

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
public final class EmailVerifyingFragment$$InjectAdapter extends Binding<EmailVerifyingFragment> implements MembersInjector<EmailVerifyingFragment>, Provider<EmailVerifyingFragment> {

  private Binding<UserApiService> userApiServiceBinding;

  public EmailVerifyingFragment$$InjectAdapter() {
    // The first key is the provide key and the second the members-injection key. false means the
    // binding is not a singleton, so each get builds a new fragment.
    super("com.ixvelix.socialexchange.ui.EmailVerifyingFragment", "members/com.ixvelix.socialexchange.ui.EmailVerifyingFragment", false, EmailVerifyingFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    userApiServiceBinding = (Binding<UserApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.UserApiService", EmailVerifyingFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userApiServiceBinding);
  }

  @Override
  public EmailVerifyingFragment get() {
    EmailVerifyingFragment result = new EmailVerifyingFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EmailVerifyingFragment object) {
    object.userApiService = userApiServiceBinding.get();
  }
}
