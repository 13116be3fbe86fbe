/*
 * Injects the GCEventBus into a ConnectionsNetworkAdapter through Dagger's Binding API. The linker
 * supplies the event-bus binding in attach, getDependencies reports it as a members-injection
 * dependency, and injectMembers writes the bus into the adapter's field. attach must run before
 * injectMembers, because eventBusBinding stays null until then.
 */
package com.ixvelix.socialexchange.ui.adapter;

import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ConnectionsNetworkAdapter$$InjectAdapter extends Binding<ConnectionsNetworkAdapter>
                                                                  implements MembersInjector<ConnectionsNetworkAdapter>{
    private Binding<GCEventBus> eventBusBinding;

    public ConnectionsNetworkAdapter$$InjectAdapter() {
        // Registers only a members key for the ConnectionsNetworkAdapter class, and the binding is
        // not a singleton.
        super(null, "members/com.ixvelix.socialexchange.ui.adapter.ConnectionsNetworkAdapter", false, ConnectionsNetworkAdapter.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void attach(Linker linker) {
        eventBusBinding = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", ConnectionsNetworkAdapter.class, getClass().getClassLoader());
    }

    @Override
    public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(eventBusBinding);
    }

    @Override
    public final void injectMembers(ConnectionsNetworkAdapter object) {
        object.eventBus = eventBusBinding.get();
    }
}
