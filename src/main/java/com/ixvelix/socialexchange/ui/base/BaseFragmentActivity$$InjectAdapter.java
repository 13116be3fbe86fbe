/*
 * Lets the injection library create and fill BaseFragmentActivity by direct field assignment.
 * attach must run first: it asks the linker for the bindings of the four injected types by their
 * class-name keys, and getDependencies reports them as member dependencies. After that, get builds
 * a fresh activity and injectMembers copies one value from each binding into the activity's
 * fields. Those fields are package-visible, which is why this class sits in the activity's
 * package.
 */
package com.ixvelix.socialexchange.ui.base;

import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.model.auth.VerificationLevelCache;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BaseFragmentActivity$$InjectAdapter extends Binding<BaseFragmentActivity> implements MembersInjector<BaseFragmentActivity>, Provider<BaseFragmentActivity> {
  private Binding<GCEventBus> eventBus;
  private Binding<UserApiService> userApiService;
  private Binding<CurrentUserWrapper> currentUserWrapper;
  private Binding<VerificationLevelCache> verificationLevelCache;

  public BaseFragmentActivity$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key, a false singleton flag and the
    // target class; get() builds a new instance on every call.
    super("com.ixvelix.socialexchange.ui.base.BaseFragmentActivity", "members/com.ixvelix.socialexchange.ui.base.BaseFragmentActivity", false, BaseFragmentActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   */
  @Override public void attach(Linker linker) {
    // Bindings must be requested here before any get() or injectMembers() call, since those read
    // these fields and would otherwise dereference null.
    eventBus = (Binding<GCEventBus>)linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", BaseFragmentActivity.class, getClass().getClassLoader());
    userApiService = (Binding<UserApiService>)linker.requestBinding("com.ixvelix.socialexchange.api.services.UserApiService", BaseFragmentActivity.class, getClass().getClassLoader());
    currentUserWrapper = (Binding<CurrentUserWrapper>)linker.requestBinding("com.ixvelix.socialexchange.model.users.CurrentUserWrapper", BaseFragmentActivity.class, getClass().getClassLoader());
    verificationLevelCache = (Binding<VerificationLevelCache>)linker.requestBinding("com.ixvelix.socialexchange.model.auth.VerificationLevelCache", BaseFragmentActivity.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect dependencies at run time
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(userApiService);
    injectMembersBindings.add(currentUserWrapper);
    injectMembersBindings.add(verificationLevelCache);
  }

  /**
   * Uses the no-argument constructor, so the activity's constructor side effects run before its
   * fields are filled.
   */
  @Override public BaseFragmentActivity get() {
    BaseFragmentActivity result = new BaseFragmentActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(BaseFragmentActivity object) {
    object.eventBus = eventBus.get();
    object.userApiService = userApiService.get();
    object.currentUserWrapper = currentUserWrapper.get();
    object.verificationLevelCache = verificationLevelCache.get();
  }

}
