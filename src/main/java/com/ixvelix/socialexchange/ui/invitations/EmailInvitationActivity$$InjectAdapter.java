/*
 * Dagger binding that creates and fills an EmailInvitationActivity. attach resolves bindings for
 * the activity's two injected fields and for the base activity's members, and getDependencies
 * reports them to the graph. get or injectMembers then copies the provided values onto an
 * instance. attach must run before get or injectMembers, because the binding fields stay null
 * until then.
 */
package com.ixvelix.socialexchange.ui.invitations;

import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EmailInvitationActivity$$InjectAdapter extends Binding<EmailInvitationActivity> implements MembersInjector<EmailInvitationActivity>, Provider<EmailInvitationActivity> {
  private Binding<UserApiService> userApiService;
  private Binding<CurrentUserWrapper> currentUserWrapper;
  private Binding<BaseFragmentActivity> baseActivity;

  public EmailInvitationActivity$$InjectAdapter() {
    // The arguments are the key for providing the activity, the key for injecting its members, a
    // non-singleton flag, and the class that requires the binding.
    super("com.ixvelix.socialexchange.ui.invitations.EmailInvitationActivity", "members/com.ixvelix.socialexchange.ui.invitations.EmailInvitationActivity", false, EmailInvitationActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    userApiService = (Binding<UserApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.UserApiService", EmailInvitationActivity.class, getClass().getClassLoader());
    currentUserWrapper = (Binding<CurrentUserWrapper>) linker.requestBinding("com.ixvelix.socialexchange.model.users.CurrentUserWrapper", EmailInvitationActivity.class, getClass().getClassLoader());
    // Asks for the superclass's members-injection binding, so fields declared in
    // BaseFragmentActivity are filled too.
    baseActivity = (Binding<BaseFragmentActivity>) linker.requestBinding("members/com.ixvelix.socialexchange.ui.base.BaseFragmentActivity", EmailInvitationActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the members set because the activity is built with its no-argument
    // constructor, which leaves nothing for getBindings.
    injectMembersBindings.add(userApiService);
    injectMembersBindings.add(currentUserWrapper);
    injectMembersBindings.add(baseActivity);
  }

  @Override
  public EmailInvitationActivity get() {
    EmailInvitationActivity result = new EmailInvitationActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EmailInvitationActivity object) {
    object.userApiService = userApiService.get();
    object.currentUserWrapper = currentUserWrapper.get();
    baseActivity.injectMembers(object);
  }

}
