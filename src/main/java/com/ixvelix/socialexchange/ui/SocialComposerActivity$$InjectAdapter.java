/*
 * Fills SocialComposerActivity's injected fields through Dagger's runtime binding API. attach
 * looks up each dependency's binding by its key string, and getDependencies reports them all as
 * members-injection dependencies. get and injectMembers both go through injectFields, which sets
 * this class's four fields and then hands the same object to BaseComposerActivity's members
 * binding. attach must run before get or injectMembers, because every binding field is null until
 * then.
 */
package com.ixvelix.socialexchange.ui;

import com.ixvelix.socialexchange.api.services.PostApiService;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Acts as provider and members injector for the same key pair, so code can either build a new
 * activity or inject an existing one.
 */
public final class SocialComposerActivity$$InjectAdapter extends Binding<SocialComposerActivity> implements MembersInjector<SocialComposerActivity>, Provider<SocialComposerActivity> {
    private Binding<CurrentUserWrapper> currentUserWrapperBinding;
    private Binding<PostApiService> postApiServiceBinding;
    private Binding<UserApiService> userApiServiceBinding;
    private Binding<GCEventBus> eventBusBinding;
    private Binding<BaseComposerActivity> baseComposerActivityBinding;

    @Override
    public final SocialComposerActivity get() {
        SocialComposerActivity socialComposerActivity = new SocialComposerActivity();
        injectFields(socialComposerActivity);
        return socialComposerActivity;
    }

    @Override
    public final void injectMembers(SocialComposerActivity socialComposerActivity) {
        injectFields(socialComposerActivity);
    }

    public SocialComposerActivity$$InjectAdapter() {
        // The provide key is the bare class name and the members key carries the "members/"
        // prefix. The false flag makes the binding unscoped, so each get() constructs a new
        // activity.
        super("com.ixvelix.socialexchange.ui.SocialComposerActivity", "members/com.ixvelix.socialexchange.ui.SocialComposerActivity", false, SocialComposerActivity.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void attach(Linker linker) {
        currentUserWrapperBinding = (Binding<CurrentUserWrapper>) linker.requestBinding("com.ixvelix.socialexchange.model.users.CurrentUserWrapper", SocialComposerActivity.class, getClass().getClassLoader());
        postApiServiceBinding = (Binding<PostApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.PostApiService", SocialComposerActivity.class, getClass().getClassLoader());
        userApiServiceBinding = (Binding<UserApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.UserApiService", SocialComposerActivity.class, getClass().getClassLoader());
        eventBusBinding = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", SocialComposerActivity.class, getClass().getClassLoader());
        // The "members/" key requests BaseComposerActivity's field injection rather than a
        // provider of it. That is why injectFields calls injectMembers on it and never get().
        baseComposerActivityBinding = (Binding<BaseComposerActivity>) linker.requestBinding("members/com.ixvelix.socialexchange.ui.BaseComposerActivity", SocialComposerActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All five bindings go into the members set and none into getBindings, because the
        // activity is built with its no-argument constructor and only its fields need them.
        injectMembersBindings.add(currentUserWrapperBinding);
        injectMembersBindings.add(postApiServiceBinding);
        injectMembersBindings.add(userApiServiceBinding);
        injectMembersBindings.add(eventBusBinding);
        injectMembersBindings.add(baseComposerActivityBinding);
    }

    /**
     * The subclass fields are assigned first, then the parent binding fills the
     * BaseComposerActivity fields of the same instance.
     */
    private void injectFields(SocialComposerActivity socialComposerActivity) {
        socialComposerActivity.currentUserWrapper = currentUserWrapperBinding.get();
        socialComposerActivity.postApiService = postApiServiceBinding.get();
        socialComposerActivity.userApiService = userApiServiceBinding.get();
        socialComposerActivity.eventBus = eventBusBinding.get();
        baseComposerActivityBinding.injectMembers(socialComposerActivity);
    }
}
