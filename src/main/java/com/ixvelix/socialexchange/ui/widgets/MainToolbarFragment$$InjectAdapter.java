/*
 * Supplies MainToolbarFragment instances to the Dagger 1 object graph and fills their seven
 * injected fields. attach looks up one binding per dependency through the Linker. getDependencies
 * reports those same bindings so the graph can link them. get and injectMembers then read a value
 * from each binding into the fragment. attach must run before get or injectMembers, because every
 * binding field stays null until it does.
 */
package com.ixvelix.socialexchange.ui.widgets;

import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiService;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.auth.VerificationLevelCache;
import com.ixvelix.socialexchange.model.subtoolbar.SubToolbarManager;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MainToolbarFragment$$InjectAdapter extends Binding
    implements MembersInjector, Provider
{

    /**
     * One binding per injected field of the fragment; each is set only in attach.
     */
    private Binding<CurrentUserWrapper> currentUserBinding;
    private Binding<GCEventBus> eventBusBinding;
    private Binding<NotificationApiService> notificationApiBinding;
    private Binding<SessionCache> sessionCacheBinding;
    private Binding<SubToolbarManager> subToolbarBinding;
    private Binding<UserApiService> userApiBinding;
    private Binding<VerificationLevelCache> verificationLevelBinding;

    public MainToolbarFragment$$InjectAdapter()
    {
        // The first key is what other bindings use to ask for the fragment and the second is the
        // key for injecting its members. false keeps the binding from being a singleton, and get
        // builds a new fragment on every call.
        super("com.ixvelix.socialexchange.ui.widgets.MainToolbarFragment", "members/com.ixvelix.socialexchange.ui.widgets.MainToolbarFragment", false, MainToolbarFragment.class);
    }

    @Override
    public final void attach(Linker linker)
    {
        // Each key is the fully qualified type name and must match the key under which some module
        // binds that type. The fragment class is passed as the type asking for it.
        verificationLevelBinding = (Binding<VerificationLevelCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.VerificationLevelCache", MainToolbarFragment.class, getClass().getClassLoader());
        notificationApiBinding = (Binding<NotificationApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiService", MainToolbarFragment.class, getClass().getClassLoader());
        userApiBinding = (Binding<UserApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.UserApiService", MainToolbarFragment.class, getClass().getClassLoader());
        eventBusBinding = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", MainToolbarFragment.class, getClass().getClassLoader());
        sessionCacheBinding = (Binding<SessionCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.SessionCache", MainToolbarFragment.class, getClass().getClassLoader());
        currentUserBinding = (Binding<CurrentUserWrapper>) linker.requestBinding("com.ixvelix.socialexchange.model.users.CurrentUserWrapper", MainToolbarFragment.class, getClass().getClassLoader());
        subToolbarBinding = (Binding<SubToolbarManager>) linker.requestBinding("com.ixvelix.socialexchange.model.subtoolbar.SubToolbarManager", MainToolbarFragment.class, getClass().getClassLoader());
    }

    @Override
    public final Object get()
    {
        // The fragment is built with its no-argument constructor, so all of its dependencies come
        // from field injection rather than from constructor arguments.
        MainToolbarFragment maintoolbarfragment = new MainToolbarFragment();
        injectMembers(maintoolbarfragment);
        return maintoolbarfragment;
    }

    @Override
    public final void getDependencies(Set set, Set set1)
    {
        // Only the second set is filled because every dependency here is a field. The first set,
        // for dependencies the constructor needs, stays empty.
        set1.add(verificationLevelBinding);
        set1.add(notificationApiBinding);
        set1.add(userApiBinding);
        set1.add(eventBusBinding);
        set1.add(sessionCacheBinding);
        set1.add(currentUserBinding);
        set1.add(subToolbarBinding);
    }

    @Override
    public final void injectMembers(Object object)
    {
        // Any object that is not a MainToolbarFragment fails here with a ClassCastException.
        injectMembers((MainToolbarFragment) object);
    }

    private void injectMembers(MainToolbarFragment maintoolbarfragment)
    {
        // Each field takes whatever its binding's get returns. Whether that value is shared with
        // other users depends on how the binding is scoped, not on this adapter.
        maintoolbarfragment.verificationLevelCache = verificationLevelBinding.get();
        maintoolbarfragment.notificationApiService = notificationApiBinding.get();
        maintoolbarfragment.userApiService = userApiBinding.get();
        maintoolbarfragment.eventBus = eventBusBinding.get();
        maintoolbarfragment.sessionCache = sessionCacheBinding.get();
        maintoolbarfragment.currentUserWrapper = currentUserBinding.get();
        maintoolbarfragment.subToolbarManager = subToolbarBinding.get();
    }

}
