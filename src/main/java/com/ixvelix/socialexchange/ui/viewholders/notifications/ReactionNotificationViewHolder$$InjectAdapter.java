/*
 * Dagger members-injection adapter that fills a reaction holder's event bus and circle transform
 * fields. attach resolves both bindings from the linker by class-name key, getDependencies reports
 * them so the graph can link them, and injectMembers copies each binding's instance into the
 * holder. attach must run before the other two methods, because until then both binding fields are
 * null.
 */
package com.ixvelix.socialexchange.ui.viewholders.notifications;

import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.util.images.CircleTransform;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ReactionNotificationViewHolder$$InjectAdapter extends Binding<ReactionNotificationViewHolder> implements MembersInjector<ReactionNotificationViewHolder> {
    private Binding<CircleTransform> circleTransformBinding;
    private Binding<GCEventBus> eventBusBinding;

    public ReactionNotificationViewHolder$$InjectAdapter() {
        // A null provide key and a false singleton flag mean this binding only injects members
        // into holders that already exist; it never constructs them.
        super(null, "members/com.ixvelix.socialexchange.ui.viewholders.notifications.ReactionNotificationViewHolder", false, ReactionNotificationViewHolder.class);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
        // Each key is the fully qualified class name, and the holder class is named as the
        // requester of the dependency.
        circleTransformBinding = (Binding<CircleTransform>) linker.requestBinding("com.ixvelix.socialexchange.util.images.CircleTransform", ReactionNotificationViewHolder.class, getClass().getClassLoader());
        eventBusBinding = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", ReactionNotificationViewHolder.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(circleTransformBinding);
        injectMembersBindings.add(eventBusBinding);
    }

    @Override public void injectMembers(ReactionNotificationViewHolder object) {
        // The target fields are package-private in the holder, which is why this adapter lives in
        // the same package.
        object.circleTransform = circleTransformBinding.get();
        object.eventBus = eventBusBinding.get();
    }
}
