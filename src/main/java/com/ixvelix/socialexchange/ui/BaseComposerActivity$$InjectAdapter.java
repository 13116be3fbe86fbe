/*
 * Performs field injection for BaseComposerActivity. attach asks the linker for the
 * MediaApiService and PostApiService bindings and the members binding of BaseFragmentActivity.
 * getDependencies reports all three so the graph can link and check them. injectMembers then fills
 * the two service fields and passes the object to the parent's injector. attach must run before
 * injectMembers, because the binding fields stay null until then.
 */
package com.ixvelix.socialexchange.ui;

import com.ixvelix.socialexchange.api.services.MediaApiService;
import com.ixvelix.socialexchange.api.services.PostApiService;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

@SuppressWarnings("all")
public final class BaseComposerActivity$$InjectAdapter extends Binding<BaseComposerActivity> implements MembersInjector<BaseComposerActivity> {
  private Binding<MediaApiService> mediaApiService;
  private Binding<PostApiService> postApiService;
  private Binding<BaseFragmentActivity> supertype;

  public BaseComposerActivity$$InjectAdapter() {
    // The provide key is null because this binding only injects members, and the "members/" key
    // prefix marks that role.
    super(null, "members/com.ixvelix.socialexchange.ui.BaseComposerActivity", NOT_SINGLETON, BaseComposerActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mediaApiService = (Binding<MediaApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.MediaApiService", BaseComposerActivity.class, getClass().getClassLoader());
    postApiService = (Binding<PostApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.PostApiService", BaseComposerActivity.class, getClass().getClassLoader());
    // The trailing flags say the parent type need not have injectable members of its own and that
    // it is a library binding.
    supertype = (Binding<BaseFragmentActivity>) linker.requestBinding("members/com.ixvelix.socialexchange.ui.base.BaseFragmentActivity", BaseComposerActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mediaApiService);
    injectMembersBindings.add(postApiService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(BaseComposerActivity object) {
    object.mediaApiService = mediaApiService.get();
    object.postApiService = postApiService.get();
    // The subclass fields are set first, then the parent's injector fills the fields it declares.
    supertype.injectMembers(object);
  }

}
