/*
 * Supplies FacebookEmailVerificationDialog instances to the dagger object graph and fills its
 * three service fields: the event bus, the user API and the registration API. attach resolves each
 * binding by its type-name key, getDependencies reports all three as members-injection
 * dependencies, and get constructs a dialog with the no-arg constructor and then calls
 * injectMembers. attach has to run before get or injectMembers, because the three Binding fields
 * are null until then.
 */
package com.ixvelix.socialexchange.ui.widgets.popups.facebook_login;

import com.ixvelix.socialexchange.api.services.RegistrationApiService;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that injects fields annotated with {@code @Inject}.
 */
public final class FacebookEmailVerificationDialog$$InjectAdapter extends Binding<FacebookEmailVerificationDialog> implements MembersInjector<FacebookEmailVerificationDialog>, Provider<FacebookEmailVerificationDialog> {
  private Binding<GCEventBus> eventBus;
  private Binding<UserApiService> userApiService;
  private Binding<RegistrationApiService> registrationApiService;

  public FacebookEmailVerificationDialog$$InjectAdapter() {
    super("com.ixvelix.socialexchange.ui.widgets.popups.facebook_login.FacebookEmailVerificationDialog", "members/com.ixvelix.socialexchange.ui.widgets.popups.facebook_login.FacebookEmailVerificationDialog", false, FacebookEmailVerificationDialog.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key string has to equal the fully qualified name of the bound type, or the lookup
    // resolves to a different binding.
    eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", FacebookEmailVerificationDialog.class, getClass().getClassLoader());
    userApiService = (Binding<UserApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.UserApiService", FacebookEmailVerificationDialog.class, getClass().getClassLoader());
    registrationApiService = (Binding<RegistrationApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.RegistrationApiService", FacebookEmailVerificationDialog.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing is added to getBindings, because construction uses the no-arg constructor and needs
    // no injected arguments.
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(userApiService);
    injectMembersBindings.add(registrationApiService);
  }

  @Override
  public FacebookEmailVerificationDialog get() {
    FacebookEmailVerificationDialog result = new FacebookEmailVerificationDialog();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FacebookEmailVerificationDialog object) {
    // Each Binding.get supplies the instance. Whether that instance is shared or new depends on
    // how the binding is scoped, not on this code. The target fields must stay visible to this
    // package.
    object.eventBus = eventBus.get();
    object.userApiService = userApiService.get();
    object.registrationApiService = registrationApiService.get();
  }

}
