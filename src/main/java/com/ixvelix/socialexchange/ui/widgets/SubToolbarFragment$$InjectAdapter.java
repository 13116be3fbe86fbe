/*
 * Connects SubToolbarFragment to Dagger 1's object graph for its event bus, session cache and
 * sub-toolbar manager. attach resolves the three bindings by class name, and getDependencies lists
 * all of them as members-injection dependencies. injectMembers or get then assigns their values
 * into the fragment's package-private fields. attach must complete first, or injectFields
 * dereferences null bindings.
 */
package com.ixvelix.socialexchange.ui.widgets;

import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.subtoolbar.SubToolbarManager;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SubToolbarFragment$$InjectAdapter extends Binding<SubToolbarFragment> implements MembersInjector<SubToolbarFragment>, Provider<SubToolbarFragment> {
    private Binding<GCEventBus> eventBus;
    private Binding<SessionCache> sessionCache;
    private Binding<SubToolbarManager> subToolbarManager;

    public SubToolbarFragment$$InjectAdapter() {
        // Not a singleton, so every get builds a fresh fragment. The members/ key is the one
        // looked up when an existing fragment is injected.
        super("com.ixvelix.socialexchange.ui.widgets.SubToolbarFragment", "members/com.ixvelix.socialexchange.ui.widgets.SubToolbarFragment", false, SubToolbarFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        // Each request names SubToolbarFragment as the requester and loads the class through this
        // adapter's class loader.
        this.eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", SubToolbarFragment.class, getClass().getClassLoader());
        this.sessionCache = (Binding<SessionCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.SessionCache", SubToolbarFragment.class, getClass().getClassLoader());
        this.subToolbarManager = (Binding<SubToolbarManager>) linker.requestBinding("com.ixvelix.socialexchange.model.subtoolbar.SubToolbarManager", SubToolbarFragment.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three bindings are members-injection dependencies because injectFields reads each
        // one.
        injectMembersBindings.add(this.eventBus);
        injectMembersBindings.add(this.sessionCache);
        injectMembersBindings.add(this.subToolbarManager);
    }

    private void injectFields(SubToolbarFragment fragment) {
        fragment.eventBus = this.eventBus.get();
        fragment.sessionCache = this.sessionCache.get();
        fragment.subToolbarManager = this.subToolbarManager.get();
    }

    @Override
    public void injectMembers(SubToolbarFragment fragment) {
        injectFields(fragment);
    }

    @Override
    public SubToolbarFragment get() {
        // Builds through the public no-argument constructor, the same way newInstance does, then
        // fills the three injected fields.
        SubToolbarFragment result = new SubToolbarFragment();
        injectFields(result);
        return result;
    }
}
