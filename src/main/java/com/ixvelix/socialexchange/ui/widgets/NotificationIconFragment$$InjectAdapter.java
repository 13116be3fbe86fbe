/*
 * Connects NotificationIconFragment to Dagger 1's object graph. attach looks up the bindings for
 * the event bus and the session cache, and getDependencies reports both as members-injection
 * dependencies. injectMembers or get then copies their current values into the fragment's
 * package-private fields. attach must run before any injection, because both binding fields stay
 * null until then.
 */
package com.ixvelix.socialexchange.ui.widgets;

import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NotificationIconFragment$$InjectAdapter extends Binding<NotificationIconFragment> implements MembersInjector<NotificationIconFragment>, Provider<NotificationIconFragment> {
    private Binding<GCEventBus> eventBus;
    private Binding<SessionCache> sessionCache;

    public NotificationIconFragment$$InjectAdapter() {
        // The second key carries the members/ prefix that Dagger uses for members injection. false
        // marks the binding as not a singleton, so each get call builds a new fragment.
        super("com.ixvelix.socialexchange.ui.widgets.NotificationIconFragment", "members/com.ixvelix.socialexchange.ui.widgets.NotificationIconFragment", false, NotificationIconFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        // Keys are fully qualified class names. The fragment class is passed as the requester, so
        // a missing binding is reported against it, and the class is loaded through this adapter's
        // class loader.
        this.eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", NotificationIconFragment.class, getClass().getClassLoader());
        this.sessionCache = (Binding<SessionCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.SessionCache", NotificationIconFragment.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings go into the members-injection set because injectFields reads both of them.
        injectMembersBindings.add(this.eventBus);
        injectMembersBindings.add(this.sessionCache);
    }

    private void injectFields(NotificationIconFragment fragment) {
        fragment.eventBus = this.eventBus.get();
        fragment.sessionCache = this.sessionCache.get();
    }

    @Override
    public void injectMembers(NotificationIconFragment fragment) {
        injectFields(fragment);
    }

    @Override
    public NotificationIconFragment get() {
        // Uses the no-argument constructor and then fills the fields, so a fragment obtained
        // through get arrives already injected.
        NotificationIconFragment result = new NotificationIconFragment();
        injectFields(result);
        return result;
    }
}
