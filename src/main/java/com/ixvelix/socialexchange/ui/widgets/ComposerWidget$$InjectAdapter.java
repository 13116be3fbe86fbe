/*
 * Field-injects a ComposerWidget through Dagger's runtime linking model. attach resolves the three
 * dependency bindings from the Linker by their class-name keys, getDependencies reports them as
 * members-injection dependencies, and injectMembers copies each binding's value into the widget's
 * package-visible fields. attach has to run before injectMembers, because the binding fields stay
 * null until it does.
 */
package com.ixvelix.socialexchange.ui.widgets;

import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ComposerWidget$$InjectAdapter extends Binding<ComposerWidget>
        implements MembersInjector<ComposerWidget> {
    private Binding<GCEventBus> eventBusBinding;
    private Binding<SessionCache> sessionCacheBinding;
    private Binding<CurrentUserWrapper> currentUserBinding;

    public ComposerWidget$$InjectAdapter() {
        // The provide key is null and the members key carries the "members/" prefix, so this
        // binding only fills fields of an existing widget, and the false flag marks it as not a
        // singleton.
        super(null, "members/com.ixvelix.socialexchange.ui.widgets" + ".ComposerWidget", false, ComposerWidget.class);
    }

    @Override
    public void attach(Linker linker) {
        // The class passed as the second argument is recorded as the one that requires the
        // binding.
        eventBusBinding = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", ComposerWidget.class, getClass().getClassLoader());
        sessionCacheBinding = (Binding<SessionCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.SessionCache", ComposerWidget.class, getClass().getClassLoader());
        currentUserBinding = (Binding<CurrentUserWrapper>) linker.requestBinding("com.ixvelix.socialexchange.model.users.CurrentUserWrapper", ComposerWidget.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three go into the members-injection set because they are used only to fill fields,
        // not to build a new instance.
        injectMembersBindings.add(eventBusBinding);
        injectMembersBindings.add(sessionCacheBinding);
        injectMembersBindings.add(currentUserBinding);
    }

    @Override
    public void injectMembers(ComposerWidget object) {
        object.eventBus = eventBusBinding.get();
        object.sessionCache = sessionCacheBinding.get();
        object.currentUser = currentUserBinding.get();
    }

}
