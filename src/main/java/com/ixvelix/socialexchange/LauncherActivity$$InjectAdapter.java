/*
 * Supplies LauncherActivity's injected fields through Dagger bindings. attach resolves one binding
 * per dependency by its key. getDependencies reports all of them as members-injection
 * dependencies. injectMembers copies each binding's instance into the matching activity field,
 * then hands the object to the BaseFragmentActivity binding for its inherited fields. attach must
 * run before the other methods, since every binding field is null until then.
 */
package com.ixvelix.socialexchange;

import com.ixvelix.socialexchange.api.services.AuthApiService;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * 为 LauncherActivity 注入依赖实例
 */
public final class LauncherActivity$$InjectAdapter
    extends Binding<LauncherActivity> implements MembersInjector<LauncherActivity>, Provider<LauncherActivity> {
  private Binding<GCEventBus> eventBus2;
  private Binding<SessionCache> sessionCache;
  private Binding<AuthApiService> authApiService;
  private Binding<BaseFragmentActivity> supertype;

  /**
   * Registers both the plain key and the members/ key for LauncherActivity.
   */
  public LauncherActivity$$InjectAdapter() {
    super("com.ixvelix.socialexchange.LauncherActivity", "members/com.ixvelix.socialexchange.LauncherActivity", false, LauncherActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    eventBus2 = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", LauncherActivity.class, getClass().getClassLoader());
    sessionCache = (Binding<SessionCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.SessionCache", LauncherActivity.class, getClass().getClassLoader());
    authApiService = (Binding<AuthApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.AuthApiService", LauncherActivity.class, getClass().getClassLoader());
    // The members/ key asks for injection of BaseFragmentActivity's own fields, not for a new
    // instance of it.
    supertype = (Binding<BaseFragmentActivity>) linker.requestBinding("members/com.ixvelix.socialexchange.ui.base.BaseFragmentActivity", LauncherActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBus2);
    injectMembersBindings.add(sessionCache);
    injectMembersBindings.add(authApiService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LauncherActivity get() {
    // Builds a fresh activity on every call and fills it through injectMembers.
    LauncherActivity result = new LauncherActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LauncherActivity object) {
    object.eventBus2 = eventBus2.get();
    object.sessionCache = sessionCache.get();
    object.authApiService = authApiService.get();
    // Runs last, so the superclass binding fills the fields declared in BaseFragmentActivity.
    supertype.injectMembers(object);
  }

}
