package com.ixvelix.socialexchange.ui.user;

import com.ixvelix.socialexchange.api.services.MediaApiService;
import com.ixvelix.socialexchange.api.services.PostApiService;
import com.ixvelix.socialexchange.api.services.ProfileApiService;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link ProfileActivity}'s members, including those of its BaseFragmentActivity
 * superclass.
 */
public final class ProfileActivity$$InjectAdapter extends Binding<ProfileActivity>
    implements Provider<ProfileActivity>, MembersInjector<ProfileActivity> {
  private Binding<GCEventBus> eventBus;
  private Binding<CurrentUserWrapper> currentUserWrapper;
  private Binding<UserApiService> userApiService;
  private Binding<ProfileApiService> profileApiService;
  private Binding<PostApiService> postApiService;
  private Binding<MediaApiService> mediaApiService;
  private Binding<BaseFragmentActivity> supertype;

  public ProfileActivity$$InjectAdapter() {
    super("com.ixvelix.socialexchange.ui.user.ProfileActivity",
        "members/com.ixvelix.socialexchange.ui.user.ProfileActivity", NOT_SINGLETON,
        ProfileActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", ProfileActivity.class, getClass().getClassLoader());
    currentUserWrapper = (Binding<CurrentUserWrapper>) linker.requestBinding("com.ixvelix.socialexchange.model.users.CurrentUserWrapper", ProfileActivity.class, getClass().getClassLoader());
    userApiService = (Binding<UserApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.UserApiService", ProfileActivity.class, getClass().getClassLoader());
    profileApiService = (Binding<ProfileApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.ProfileApiService", ProfileActivity.class, getClass().getClassLoader());
    postApiService = (Binding<PostApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.PostApiService", ProfileActivity.class, getClass().getClassLoader());
    mediaApiService = (Binding<MediaApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.MediaApiService", ProfileActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragmentActivity>) linker.requestBinding("members/com.ixvelix.socialexchange.ui.base.BaseFragmentActivity", ProfileActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(currentUserWrapper);
    injectMembersBindings.add(userApiService);
    injectMembersBindings.add(profileApiService);
    injectMembersBindings.add(postApiService);
    injectMembersBindings.add(mediaApiService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ProfileActivity get() {
    ProfileActivity result = new ProfileActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ProfileActivity object) {
    object.eventBus = eventBus.get();
    object.currentUserWrapper = currentUserWrapper.get();
    object.userApiService = userApiService.get();
    object.profileApiService = profileApiService.get();
    object.postApiService = postApiService.get();
    object.mediaApiService = mediaApiService.get();
    supertype.injectMembers(object);
  }
}
