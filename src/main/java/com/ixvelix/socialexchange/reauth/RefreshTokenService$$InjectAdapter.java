/*
 * Binding that builds RefreshTokenService instances and fills their five injected fields. attach
 * must run first: it requests a binding for each dependency by fully qualified class name, and
 * until then the fields that get and injectMembers read are null. getDependencies reports all five
 * as member-injection dependencies and none as constructor dependencies, since get uses the
 * no-argument constructor and supplies everything through fields.
 */
package com.ixvelix.socialexchange.reauth;

import com.ixvelix.socialexchange.api.services.AuthApiService;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.util.NetworkUtil;
import com.ixvelix.socialexchange.util.gcm.GcmRegistrar;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RefreshTokenService$$InjectAdapter
  extends Binding<RefreshTokenService>
  implements MembersInjector<RefreshTokenService>, Provider<RefreshTokenService>
{
  private Binding<SessionCache> sessionCache;
  private Binding<AuthApiService> authApiService;
  private Binding<GCEventBus> eventBus;
  private Binding<GcmRegistrar> gcmRegistrar;
  private Binding<NetworkUtil> networkUtil;
  
  public RefreshTokenService$$InjectAdapter()
  {
    // The first key names the type for providing instances; the second, prefixed with "members/",
    // names it for field injection.
    super("com.ixvelix.socialexchange.reauth.RefreshTokenService", "members/com.ixvelix.socialexchange.reauth.RefreshTokenService", false, RefreshTokenService.class);
  }
  
  @Override
  public void attach(Linker linker)
  {
    this.sessionCache = ((Binding)linker.requestBinding("com.ixvelix.socialexchange.model.auth.SessionCache", RefreshTokenService.class, getClass().getClassLoader()));
    this.authApiService = ((Binding)linker.requestBinding("com.ixvelix.socialexchange.api.services.AuthApiService", RefreshTokenService.class, getClass().getClassLoader()));
    this.eventBus = ((Binding)linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", RefreshTokenService.class, getClass().getClassLoader()));
    this.gcmRegistrar = ((Binding)linker.requestBinding("com.ixvelix.socialexchange.util.gcm.GcmRegistrar", RefreshTokenService.class, getClass().getClassLoader()));
    this.networkUtil = ((Binding)linker.requestBinding("com.ixvelix.socialexchange.util.NetworkUtil", RefreshTokenService.class, getClass().getClassLoader()));
  }
  
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    injectMembersBindings.add(this.sessionCache);
    injectMembersBindings.add(this.authApiService);
    injectMembersBindings.add(this.eventBus);
    injectMembersBindings.add(this.gcmRegistrar);
    injectMembersBindings.add(this.networkUtil);
  }
  
  @Override
  public RefreshTokenService get()
  {
    RefreshTokenService result = new RefreshTokenService();
    injectMembers(result);
    return result;
  }
  
  @Override
  public void injectMembers(RefreshTokenService object)
  {
    // Assigns the service's package-private fields directly, so this class must stay in the same
    // package; each value comes from the binding linked in attach.
    object.sessionCache = this.sessionCache.get();
    object.authApiService = this.authApiService.get();
    object.eventBus = this.eventBus.get();
    object.gcmRegistrar = this.gcmRegistrar.get();
    object.networkUtil = this.networkUtil.get();
  }
}
