/*
 * Supplies AllChannelsListFragment instances to Dagger and fills their injected fields. attach
 * asks the linker for bindings of GCEventBus and SessionCache, and for the members binding of
 * BaseFragment. getDependencies reports these three as members-injection dependencies so the graph
 * can check them. get builds a fragment and hands it to injectMembers, which sets the two fields
 * and then runs BaseFragment's injection. attach must run before get or injectMembers, because the
 * binding fields stay null until it does.
 */
package com.ixvelix.socialexchange.ui.search_all;

import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.ui.base.BaseFragment;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AllChannelsListFragment$$InjectAdapter extends Binding<AllChannelsListFragment>
    implements Provider<AllChannelsListFragment>, MembersInjector<AllChannelsListFragment> {
    private Binding<GCEventBus> eventBus;
    private Binding<SessionCache> sessionCache;
    private Binding<BaseFragment> supertype;

    public AllChannelsListFragment$$InjectAdapter() {
        // The first key provides the fragment, and the "members/" key injects into an existing
        // instance. The false flag means no single instance is kept, so each get builds a new
        // fragment.
        super("com.ixvelix.socialexchange.ui.search_all.AllChannelsListFragment",
                "members/com.ixvelix.socialexchange.ui.search_all.AllChannelsListFragment",
                false, com.ixvelix.socialexchange.ui.search_all.AllChannelsListFragment.class);
    }

    @Override public void attach(Linker linker) {
        eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus",
                com.ixvelix.socialexchange.ui.search_all.AllChannelsListFragment.class,
                getClass().getClassLoader());
        sessionCache = (Binding<SessionCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.SessionCache",
                com.ixvelix.socialexchange.ui.search_all.AllChannelsListFragment.class,
                getClass().getClassLoader());
        // This asks for BaseFragment's members binding rather than a provider, because only its
        // fields are filled on an object that already exists.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ixvelix.socialexchange.ui.base.BaseFragment",
                com.ixvelix.socialexchange.ui.search_all.AllChannelsListFragment.class,
                getClass().getClassLoader(), false, true);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings,
                                          Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(eventBus);
        injectMembersBindings.add(sessionCache);
        injectMembersBindings.add(supertype);
    }

    @Override public AllChannelsListFragment get() {
        com.ixvelix.socialexchange.ui.search_all.AllChannelsListFragment result = new com.ixvelix.socialexchange.ui.search_all.AllChannelsListFragment();
        injectMembers(result);
        return result;
    }

    @Override public void injectMembers(AllChannelsListFragment object) {
        object.eventBus = eventBus.get();
        object.sessionCache = sessionCache.get();
        // The superclass binding fills BaseFragment's own injected fields after this class's two
        // fields have been set.
        supertype.injectMembers(object);
    }
}
