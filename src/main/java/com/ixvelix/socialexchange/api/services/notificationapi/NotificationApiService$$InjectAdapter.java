/*
 * Dagger binding that builds NotificationApiService. attach asks the linker for the
 * NotificationApiServiceImpl binding, getDependencies reports it so the graph can check it, and
 * get wraps the resolved implementation in a new service. attach must run before get, or
 * implBinding is still null.
 */
package com.ixvelix.socialexchange.api.services.notificationapi;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NotificationApiService$$InjectAdapter extends Binding<NotificationApiService> implements Provider<NotificationApiService> {
    private Binding<NotificationApiServiceImpl> implBinding;

    public NotificationApiService$$InjectAdapter() {
        // The false flag marks the binding as not a singleton, so every get returns a new service.
        super("com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiService", "members/com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiService", false, NotificationApiService.class);
    }

    @Override public void attach(Linker linker) {
        implBinding = (Binding<NotificationApiServiceImpl>) linker.requestBinding("com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiServiceImpl", NotificationApiService.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(implBinding);
    }

    @Override public NotificationApiService get() {
        return new NotificationApiService(implBinding.get());
    }

}
