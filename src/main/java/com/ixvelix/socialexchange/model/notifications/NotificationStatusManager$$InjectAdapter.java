/*
 * Dagger binding that fills the injected NotificationApiService field of a
 * NotificationStatusManager. attach must run first to resolve the service binding from the linker.
 * getDependencies reports that binding as a members dependency, and injectMembers then copies its
 * current instance into the field.
 */
package com.ixvelix.socialexchange.model.notifications;

import com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} that injects the members of {@link NotificationStatusManager}.
 */
public final class NotificationStatusManager$$InjectAdapter extends Binding<NotificationStatusManager>
        implements MembersInjector<NotificationStatusManager> {
    private Binding<NotificationApiService> mNotificationApiService;

    public NotificationStatusManager$$InjectAdapter() {
        // No provide key is given because this binding only injects members, and the false marks
        // it as not a singleton.
        super(null, "members/com.ixvelix.socialexchange.model.notifications.NotificationStatusManager", false, NotificationStatusManager.class);
    }

    @Override
    public void attach(Linker linker) {
        mNotificationApiService = (Binding<NotificationApiService>)linker.requestBinding("com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiService", NotificationStatusManager.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mNotificationApiService);
    }

    @Override
    public void injectMembers(NotificationStatusManager object) {
        object.mNotificationApiService = mNotificationApiService.get();
    }

}
