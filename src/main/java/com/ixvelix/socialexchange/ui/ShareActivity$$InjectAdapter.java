/*
 * Dagger binding for ShareActivity that resolves its four injected collaborators and writes them
 * into an activity's fields. The linker must call attach first, which stores one binding per
 * field. getDependencies then lists these as member-injection needs only, because the no-argument
 * constructor takes none. injectMembers reads each binding in turn.
 */
package com.ixvelix.socialexchange.ui;

import com.ixvelix.socialexchange.api.services.AuthApiService;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.auth.VerificationLevelCache;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ShareActivity$$InjectAdapter extends Binding<ShareActivity> implements Provider<ShareActivity>, MembersInjector<ShareActivity> {
  private Binding<SessionCache> sessionCache;
  private Binding<VerificationLevelCache> verificationLevelCache;
  private Binding<UserApiService> userApiService;
  private Binding<AuthApiService> authApiService;

  public ShareActivity$$InjectAdapter() {
    // The first key is for providing instances and the second for member injection; false marks
    // the binding as not a singleton, so each get builds a new activity.
    super("com.ixvelix.socialexchange.ui.ShareActivity", "members/com.ixvelix.socialexchange.ui.ShareActivity", false, ShareActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    sessionCache = (Binding<SessionCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.SessionCache", ShareActivity.class, getClass().getClassLoader());
    verificationLevelCache = (Binding<VerificationLevelCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.VerificationLevelCache", ShareActivity.class, getClass().getClassLoader());
    userApiService = (Binding<UserApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.UserApiService", ShareActivity.class, getClass().getClassLoader());
    authApiService = (Binding<AuthApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.AuthApiService", ShareActivity.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sessionCache);
    injectMembersBindings.add(verificationLevelCache);
    injectMembersBindings.add(userApiService);
    injectMembersBindings.add(authApiService);
  }

  @Override
  public ShareActivity get() {
    ShareActivity result = new ShareActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ShareActivity object) {
    // Each assignment asks its binding for a value at injection time; the target fields are
    // package-private in ShareActivity, so this adapter in the same package can set them.
    object.sessionCache = sessionCache.get();
    object.verificationLevelCache = verificationLevelCache.get();
    object.userApiService = userApiService.get();
    object.authApiService = authApiService.get();
  }

}
