/*
 * Dagger binding that both provides and member-injects ChangePasswordPopup. attach links the
 * UserApiService binding, getDependencies lists it as a members dependency, and injectMembers
 * assigns it to the popup's userApiService field. get builds a popup with the no-argument
 * constructor and injects it. A provide key is passed here because the class also implements
 * Provider. attach must precede both get and injectMembers.
 */
package com.ixvelix.socialexchange.ui.widgets.popups;

import com.ixvelix.socialexchange.api.services.UserApiService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ChangePasswordPopup$$InjectAdapter extends Binding<ChangePasswordPopup>
    implements Provider<ChangePasswordPopup>, MembersInjector<ChangePasswordPopup> {
  private Binding<UserApiService> userApiServiceBinding;

  @Override
public final void injectMembers(ChangePasswordPopup object) {
    object.userApiService = userApiServiceBinding.get();
  }

  // Explicit default constructor.
  public ChangePasswordPopup$$InjectAdapter() {
    super("com.ixvelix.socialexchange.ui.widgets.popups.ChangePasswordPopup", 
		"members/com.ixvelix.socialexchange.ui.widgets.popups.ChangePasswordPopup",
						false, ChangePasswordPopup.class);
  }

  @Override
public final void attach(Linker linker) {
    userApiServiceBinding = (Binding<UserApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.UserApiService", 
							ChangePasswordPopup.class, getClass().getClassLoader());
  }

  @Override
public final void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(userApiServiceBinding);
  }

  @Override
  public ChangePasswordPopup get() {
    // The false passed to the superclass marks this binding as not a singleton, so each get
    // returns a fresh, separately injected popup.
    ChangePasswordPopup result = new ChangePasswordPopup();
    injectMembers(result);
    return result;
  }
}
