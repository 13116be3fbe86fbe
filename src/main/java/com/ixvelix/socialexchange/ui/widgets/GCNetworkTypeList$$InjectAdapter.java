/*
 * Dagger members-injection adapter that fills the two injected fields of GCNetworkTypeList, whose
 * setUp calls Injector.inject. The linker first calls attach to resolve a binding for each
 * dependency by its class-name key. getDependencies then reports both bindings so the graph can
 * link them, and injectMembers reads one value from each into the view's package-visible fields.
 * attach must run before injectMembers, because the binding fields stay null until then.
 */
package com.ixvelix.socialexchange.ui.widgets;

import com.ixvelix.socialexchange.model.networks.NetworkWrapper;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GCNetworkTypeList$$InjectAdapter extends Binding<GCNetworkTypeList> implements
        MembersInjector<GCNetworkTypeList> {
    private Binding<CurrentUserWrapper> currentUserWrapperBinding;
    private Binding<NetworkWrapper> networkWrapperBinding;

    public GCNetworkTypeList$$InjectAdapter() {
        // A null provide key together with the members/ key means this binding only injects into
        // existing instances; false marks it as not a singleton.
        super(null, "members/com.ixvelix.socialexchange.ui.widgets.GCNetworkTypeList", false, GCNetworkTypeList.class);
    }

    @Override
    public void attach(Linker linker) {
        currentUserWrapperBinding = (Binding<CurrentUserWrapper>) linker.requestBinding(
                "com.ixvelix.socialexchange.model.users.CurrentUserWrapper", GCNetworkTypeList.class, getClass().getClassLoader());
        networkWrapperBinding = (Binding<NetworkWrapper>) linker.requestBinding(
                "com.ixvelix.socialexchange.model.networks.NetworkWrapper", GCNetworkTypeList.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(currentUserWrapperBinding);
        injectMembersBindings.add(networkWrapperBinding);
    }

    @Override
    public void injectMembers(GCNetworkTypeList object) {
        object.currentUserWrapper = currentUserWrapperBinding.get();
        object.networkWrapper = networkWrapperBinding.get();
    }

}
