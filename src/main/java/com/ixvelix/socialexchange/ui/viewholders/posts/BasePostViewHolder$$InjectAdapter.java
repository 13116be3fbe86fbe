/*
 * Supplies the seven services that a BasePostViewHolder needs, using Dagger 1's binding graph, and
 * writes them into the holder's fields. The Linker calls attach first. It resolves one binding per
 * service type and keeps them in the fields below. injectMembers then reads each binding with
 * get() and assigns the value, so it needs attach to have run. getDependencies reports the same
 * seven bindings to the graph, which lets them be linked and checked together with this one.
 */
package com.ixvelix.socialexchange.ui.viewholders.posts;

import android.content.Context;

import com.ixvelix.socialexchange.api.services.PostApiService;
import com.ixvelix.socialexchange.api.services.channelapi.ChannelManager;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.auth.VerificationLevelCache;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the dependencies of BasePostViewHolder.
 */
public final class BasePostViewHolder$$InjectAdapter extends Binding<BasePostViewHolder> implements MembersInjector<BasePostViewHolder> {
    /**
     * Each field stays null until attach stores the binding the Linker returns for that type.
     */
    private Binding<Context> contextBinding;
    private Binding<ChannelManager> channelManagerBinding;
    private Binding<SessionCache> sessionCacheBinding;
    private Binding<GCEventBus> eventBusBinding;
    private Binding<CurrentUserWrapper> currentUserWrapperBinding;
    private Binding<PostApiService> postApiServiceBinding;
    private Binding<VerificationLevelCache> verificationLevelCacheBinding;


    public BasePostViewHolder$$InjectAdapter() {
        // The provide key is null and only a "members/" key is given, so this binding fills fields
        // of a holder that already exists and never constructs one. Passing false makes it
        // non-singleton, and the holder class is given as the object that requires it.
        super(null, "members/com.ixvelix.socialexchange.ui.viewholders.posts.BasePostViewHolder", false, BasePostViewHolder.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Keys are plain fully qualified type names with no qualifier. They are requested on
        // behalf of BasePostViewHolder and loaded through this adapter's class loader.
        contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", BasePostViewHolder.class, getClass().getClassLoader());
        channelManagerBinding = (Binding<ChannelManager>) linker.requestBinding("com.ixvelix.socialexchange.api.services.channelapi.ChannelManager", BasePostViewHolder.class, getClass().getClassLoader());
        sessionCacheBinding = (Binding<SessionCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.SessionCache", BasePostViewHolder.class, getClass().getClassLoader());
        eventBusBinding = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", BasePostViewHolder.class, getClass().getClassLoader());
        currentUserWrapperBinding = (Binding<CurrentUserWrapper>) linker.requestBinding("com.ixvelix.socialexchange.model.users.CurrentUserWrapper", BasePostViewHolder.class, getClass().getClassLoader());
        postApiServiceBinding = (Binding<PostApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services.PostApiService", BasePostViewHolder.class, getClass().getClassLoader());
        verificationLevelCacheBinding = (Binding<VerificationLevelCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.VerificationLevelCache", BasePostViewHolder.class, getClass().getClassLoader());
    }

    /**
     * Injects the bound dependencies into the given holder.
     *
     * @param injectable, instance of class to inject
     */
    @Override
    public void injectMembers(BasePostViewHolder injectable) {
        // The seven assignments do not depend on each other, so their order has no effect.
        injectable.context = contextBinding.get();
        injectable.channelManager = channelManagerBinding.get();
        injectable.sessionCache = sessionCacheBinding.get();
        injectable.eventBus = eventBusBinding.get();
        injectable.currentUserWrapper = currentUserWrapperBinding.get();
        injectable.postApiService = postApiServiceBinding.get();
        injectable.verificationLevelCache = verificationLevelCacheBinding.get();
    }

    @Override
    public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembersBindings) {
        // The first set, which holds constructor-time dependencies, is left untouched. All seven
        // field bindings are reported as members-injection dependencies instead.
        injectMembersBindings.add(contextBinding);
        injectMembersBindings.add(channelManagerBinding);
        injectMembersBindings.add(sessionCacheBinding);
        injectMembersBindings.add(eventBusBinding);
        injectMembersBindings.add(currentUserWrapperBinding);
        injectMembersBindings.add(postApiServiceBinding);
        injectMembersBindings.add(verificationLevelCacheBinding);
    }
}
