/*
 * Dagger members-injection adapter for GCProfilePhoto, whose bindData calls Injector.inject.
 * attach asks the linker for the event bus and current-user bindings by class-name key, and
 * getDependencies reports both so the graph links them. injectMembers then copies one value from
 * each into the view's eventBus and currentUserWrapper fields. attach has to run first, or those
 * binding fields are still null.
 */
package com.ixvelix.socialexchange.ui.widgets;

import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GCProfilePhoto$$InjectAdapter extends Binding<GCProfilePhoto> implements MembersInjector<GCProfilePhoto> {
    private Binding<GCEventBus> eventBusBinding;
    private Binding<CurrentUserWrapper> currentUserWrapperBinding;

    public GCProfilePhoto$$InjectAdapter() {
        super(null, "members/com.ixvelix.socialexchange.ui.widgets.GCProfilePhoto", false, GCProfilePhoto.class);
    }

    @Override
    public void attach(Linker linker) {
        eventBusBinding = (Binding<GCEventBus>) linker.requestBinding(
                "com.ixvelix.socialexchange.ui.util.GCEventBus", GCProfilePhoto.class, getClass().getClassLoader());
        currentUserWrapperBinding = (Binding<CurrentUserWrapper>) linker.requestBinding(
                "com.ixvelix.socialexchange.model.users.CurrentUserWrapper", GCProfilePhoto.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(eventBusBinding);
        injectMembersBindings.add(currentUserWrapperBinding);
    }

    @Override
    public void injectMembers(GCProfilePhoto object) {
        // The fields are package-private in GCProfilePhoto, so this adapter in the same package
        // can assign them directly.
        object.eventBus = eventBusBinding.get();
        object.currentUserWrapper = currentUserWrapperBinding.get();
    }

}
