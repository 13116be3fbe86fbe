/*
 * Fills the eventBus field of an existing APILockdownCheck from the dependency graph. attach must
 * run before injectMembers, because it obtains the GCEventBus binding that injectMembers reads.
 */
package com.ixvelix.socialexchange.util;

import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class APILockdownCheck$$InjectAdapter extends Binding<APILockdownCheck> implements MembersInjector<APILockdownCheck> {
    private Binding<GCEventBus> eventBus;


    public APILockdownCheck$$InjectAdapter() {
        // No provide key is given, so the graph can only inject fields into instances built
        // elsewhere and cannot construct them.
        super(null, "members/com.ixvelix.socialexchange.util.APILockdownCheck", false, APILockdownCheck.class);
    }
    @Override
    public void attach(Linker linker) {
        eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", APILockdownCheck.class, getClass().getClassLoader());
    }
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(eventBus);
    }
    @Override
    public void injectMembers(APILockdownCheck object) {
        object.eventBus = eventBus.get();
        
    }

}
