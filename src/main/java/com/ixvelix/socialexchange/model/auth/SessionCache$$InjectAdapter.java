/*
 * Dagger binding that builds SessionCache instances and fills their two injected fields. attach
 * must run before get or injectMembers, because it resolves the bindings those methods read: the
 * SharedPreferences qualified with the name "token", and the Context. getDependencies then reports
 * both as member-injection dependencies.
 */
package com.ixvelix.socialexchange.model.auth;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<SessionCache>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated fields.</li>
 * </ul>
 *
 */
public final class SessionCache$$InjectAdapter extends Binding<SessionCache> implements MembersInjector<SessionCache>, Provider<SessionCache> {

  private Binding<SharedPreferences> mSharedPreferences;
  private Binding<Context> mContext;

  /**
   * Creates a new binding to {@link SessionCache}.
   */
  public SessionCache$$InjectAdapter() {
    // The first key is used to provide instances and the second to inject members; false marks the
    // binding as not a singleton, so each get() builds a new SessionCache.
    super("com.ixvelix.socialexchange.model.auth.SessionCache", "members/com.ixvelix.socialexchange.model.auth.SessionCache", false, SessionCache.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key includes the Named qualifier with value token, matching the annotation on
    // SessionCache's field, so this resolves that specific SharedPreferences binding.
    mSharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("@com.ixvelix.socialexchange.dagger.Named(value=token)/android.content.SharedPreferences", SessionCache.class, getClass().getClassLoader());
    mContext = (Binding<Context>) linker.requestBinding("android.content.Context", SessionCache.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
    injectBindings.add(mSharedPreferences);
    injectBindings.add(mContext);
  }

  @Override
  public SessionCache get() {
    SessionCache result = new SessionCache();
    // The SessionCache constructor already calls Injector.inject, so these fields are assigned
    // once there and again here.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SessionCache object) {
    object.mSharedPreferences = mSharedPreferences.get();
    object.mContext = mContext.get();
  }

}
