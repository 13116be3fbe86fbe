/*
 * Links the four dependencies of AuthRefreshService through Dagger's runtime binding graph. The
 * linker calls attach first, which looks up one binding per dependency by its fully qualified
 * class name. getDependencies then reports those bindings so the graph can be checked. After that,
 * get or injectMembers takes one instance from each binding and writes it into the service's
 * package-visible fields. The binding fields stay null until attach has run, so get and
 * injectMembers work only after linking.
 */
package com.ixvelix.socialexchange.services;

import com.ixvelix.socialexchange.api.services.AuthApiService;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.util.gcm.GcmRegistrar;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AuthRefreshService$$InjectAdapter extends Binding<AuthRefreshService> implements MembersInjector<AuthRefreshService>, Provider<AuthRefreshService>
  {
    private Binding<SessionCache> sessionCache;
    private Binding<AuthApiService> authApiService;
    private Binding<GCEventBus> eventBus;
    private Binding<GcmRegistrar> gcmRegistrar;
    
    public AuthRefreshService$$InjectAdapter()
      {
        // Both keys name the service. false marks the binding as not singleton, so each get call
        // builds a new service. The class argument identifies what requires this binding.
        super("com.ixvelix.socialexchange.services.AuthRefreshService", "members/com.ixvelix.socialexchange.services.AuthRefreshService", false, AuthRefreshService.class);
      }
    
    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker)
      {
        // Each key is the dependency's bare class name with no qualifier, so it must match the key
        // under which a module provides that type. AuthRefreshService is passed as the type that
        // requires it.
        sessionCache = (Binding<SessionCache>) linker.requestBinding(
                "com.ixvelix.socialexchange.model.auth.SessionCache", 
                AuthRefreshService.class, 
                getClass().getClassLoader());
        authApiService = (Binding<AuthApiService>) linker.requestBinding(
                "com.ixvelix.socialexchange.api.services.AuthApiService", 
                AuthRefreshService.class, 
                getClass().getClassLoader());
        eventBus = (Binding<GCEventBus>) linker.requestBinding(
                "com.ixvelix.socialexchange.ui.util.GCEventBus", 
                AuthRefreshService.class, 
                getClass().getClassLoader());
        gcmRegistrar = (Binding<GcmRegistrar>) linker.requestBinding(
                "com.ixvelix.socialexchange.util.gcm.GcmRegistrar", 
                AuthRefreshService.class, 
                getClass().getClassLoader());
      }
    
    /**
     * Used internally obtain dependency information, such as for cyclical 
     * graph detection.
     */
    @Override
    public void getDependencies(
        Set<Binding<?>> get,
        Set<Binding<?>> injectMembers)
      {
        // All four go into the members set and none into the get set, because the service is built
        // with its no-argument constructor and receives dependencies only as fields.
        injectMembers.add(sessionCache);
        injectMembers.add(authApiService);
        injectMembers.add(eventBus);
        injectMembers.add(gcmRegistrar);
      }
    
    /**
     * Returns the fully provisioned instance satisfying this binding.
     */
    @Override
    public AuthRefreshService get()
      {
        AuthRefreshService result = new AuthRefreshService();
        injectMembers(result);
        return result;
      }
    
     /**
      * Injects any {@code @Inject} annotated fields in the given instance,
      * satisfying their dependencies.
      */
    @Override
    public void injectMembers(AuthRefreshService object)
      {
        // These direct writes need the service's @Inject fields to stay non-private and in this
        // package.
        object.sessionCache = sessionCache.get();
        object.authApiService = authApiService.get();
        object.eventBus = eventBus.get();
        object.gcmRegistrar = gcmRegistrar.get();
      }
  }
