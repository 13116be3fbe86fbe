/*
 * Links the three dependencies of GcmIntentService through Dagger's runtime binding graph. attach
 * must run first to look up a binding for each dependency by class name. getDependencies then
 * reports those bindings for graph checking. get and injectMembers copy one instance from each
 * binding into the service's package-visible fields.
 */
package com.ixvelix.socialexchange.services;

import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GcmIntentService$$InjectAdapter extends Binding<GcmIntentService> implements MembersInjector<GcmIntentService>, Provider<GcmIntentService>
  {
    private Binding<GCEventBus> eventBus;
    private Binding<SessionCache> sessionCache;
    private Binding<CurrentUserWrapper> currentUserWrapper;
    
    public GcmIntentService$$InjectAdapter()
      {
        // false makes the binding non-singleton, so each get call creates a new GcmIntentService;
        // both keys name that class.
        super("com.ixvelix.socialexchange.services.GcmIntentService", "members/com.ixvelix.socialexchange.services.GcmIntentService", false, GcmIntentService.class);
      }
    
    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker)
      {
        // The keys are bare class names, so modules must provide these types without qualifiers.
        // GcmIntentService is named as the type that requires them.
        eventBus = (Binding<GCEventBus>) linker.requestBinding(
                "com.ixvelix.socialexchange.ui.util.GCEventBus", 
                GcmIntentService.class, 
                getClass().getClassLoader());
        sessionCache = (Binding<SessionCache>) linker.requestBinding(
                "com.ixvelix.socialexchange.model.auth.SessionCache", 
                GcmIntentService.class, 
                getClass().getClassLoader());
        currentUserWrapper = (Binding<CurrentUserWrapper>) linker.requestBinding(
                "com.ixvelix.socialexchange.model.users.CurrentUserWrapper", 
                GcmIntentService.class, 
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
        // Every dependency is listed as a member dependency only, since the service's constructor
        // takes no arguments.
        injectMembers.add(eventBus);
        injectMembers.add(sessionCache);
        injectMembers.add(currentUserWrapper);
      }
    
    /**
     * Returns the fully provisioned instance satisfying this binding.
     */
    @Override
    public GcmIntentService get()
      {
        GcmIntentService result = new GcmIntentService();
        injectMembers(result);
        return result;
      }
    
     /**
      * Injects any {@code @Inject} annotated fields in the given instance,
      * satisfying their dependencies.
      */
    @Override
    public void injectMembers(GcmIntentService object)
      {
        // The service's @Inject fields must stay non-private and in this package for these writes
        // to compile.
        object.eventBus = eventBus.get();
        object.sessionCache = sessionCache.get();
        object.currentUserWrapper = currentUserWrapper.get();
      }
  }
