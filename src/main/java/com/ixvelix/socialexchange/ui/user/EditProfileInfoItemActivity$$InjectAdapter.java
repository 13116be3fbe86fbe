package com.ixvelix.socialexchange.ui.user;

import com.ixvelix.socialexchange.api.services.ProfileApiService;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class implementing a dependency injected binding for EditProfileInfoItemActivity.  Its injected
 * fields are filled together with those of its BaseFragmentActivity superclass.
 */
public final class EditProfileInfoItemActivity$$InjectAdapter extends Binding<EditProfileInfoItemActivity>
    implements MembersInjector<EditProfileInfoItemActivity>, Provider<EditProfileInfoItemActivity> {

  /**
   * All three are null until attach runs. get and injectMembers must not be called before linking.
   */
  private Binding<CurrentUserWrapper> currentUserBinding;
  private Binding<ProfileApiService> profileApiBinding;
  private Binding<BaseFragmentActivity> baseActivityBinding;

  public EditProfileInfoItemActivity$$InjectAdapter() {
    // Provider key and members key are both derived from the class name. The false marks this
    // binding as not a singleton.
    super("com.ixvelix.socialexchange.ui.user.EditProfileInfoItemActivity", "members/com.ixvelix.socialexchange.ui.user.EditProfileInfoItemActivity", false, EditProfileInfoItemActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    currentUserBinding = (Binding<CurrentUserWrapper>) linker.requestBinding("com.ixvelix.socialexchange.model.users.CurrentUserWrapper", EditProfileInfoItemActivity.class, getClass().getClassLoader());
    profileApiBinding = (Binding<ProfileApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.ProfileApiService", EditProfileInfoItemActivity.class, getClass().getClassLoader());
    // The members key requests field injection into the superclass only, not construction of it.
    // The trailing false and true mark it as not requiring injections and as a library binding.
    baseActivityBinding = (Binding<BaseFragmentActivity>) linker.requestBinding("members/com.ixvelix.socialexchange.ui.base.BaseFragmentActivity", EditProfileInfoItemActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Creates a new instance and injects its members.
   */
  @Override
  public EditProfileInfoItemActivity get() {
    // The instance is built with its no-arg constructor, then injected, so fields are set before
    // it is returned.
    EditProfileInfoItemActivity result = new EditProfileInfoItemActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the activity's fields and those of its superclass.
   */
  @Override
  public void injectMembers(EditProfileInfoItemActivity object) {
    // This class's own fields are set first. The superclass fields follow through
    // baseActivityBinding.
    object.currentUserWrapper = currentUserBinding.get();
    object.profileApiService = profileApiBinding.get();
    baseActivityBinding.injectMembers(object);
  }

  /**
   * Adds this binding's dependencies to the members-injection set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the members-injection set, not the get set, because they are only used to
    // fill fields.
    injectMembersBindings.add(currentUserBinding);
    injectMembersBindings.add(profileApiBinding);
    injectMembersBindings.add(baseActivityBinding);
  }

}
