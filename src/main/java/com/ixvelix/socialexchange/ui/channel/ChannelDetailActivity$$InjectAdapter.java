/*
 * Supplies ChannelDetailActivity instances and fills in their injected fields for a Dagger 1
 * object graph. attach resolves one binding for each injected field, plus the members binding of
 * BaseFragmentActivity. injectMembers copies each binding's value into the matching activity field
 * and then lets the superclass binding inject its own members. get builds a new activity with the
 * no-argument constructor and then does the same. attach must run before get or injectMembers,
 * because those read the binding fields it sets.
 */
package com.ixvelix.socialexchange.ui.channel;

import com.ixvelix.socialexchange.api.services.channelapi.ChannelManager;
import com.ixvelix.socialexchange.api.services.channelapi.SocialHubManager;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.auth.VerificationLevelCache;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ChannelDetailActivity$$InjectAdapter extends Binding<ChannelDetailActivity> implements MembersInjector<ChannelDetailActivity>, Provider<ChannelDetailActivity> {
    private Binding<ChannelManager> channelManager;
    private Binding<SocialHubManager> socialHubManager;
    private Binding<SessionCache> sessionCache;
    private Binding<GCEventBus> eventBus;
    private Binding<CurrentUserWrapper> currentUser;
    private Binding<VerificationLevelCache> verificationLevelCache;
    private Binding<BaseFragmentActivity> supertype;

    public ChannelDetailActivity$$InjectAdapter() {
        // The first key is used when the activity is requested as a dependency. The second, with
        // the members/ prefix, is used when only its fields are injected. false means a new
        // instance is built for each request.
        super("com.ixvelix.socialexchange.ui.channel.ChannelDetailActivity", "members/com.ixvelix.socialexchange.ui.channel.ChannelDetailActivity", false, ChannelDetailActivity.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        channelManager = (Binding<ChannelManager>) linker.requestBinding("com.ixvelix.socialexchange.api.services.channelapi.ChannelManager", ChannelDetailActivity.class, getClass().getClassLoader());
        socialHubManager = (Binding<SocialHubManager>) linker.requestBinding("com.ixvelix.socialexchange.api.services.channelapi.SocialHubManager", ChannelDetailActivity.class, getClass().getClassLoader());
        sessionCache = (Binding<SessionCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.SessionCache", ChannelDetailActivity.class, getClass().getClassLoader());
        eventBus = (Binding<GCEventBus>) linker.requestBinding("com.ixvelix.socialexchange.ui.util.GCEventBus", ChannelDetailActivity.class, getClass().getClassLoader());
        currentUser = (Binding<CurrentUserWrapper>) linker.requestBinding("com.ixvelix.socialexchange.model.users.CurrentUserWrapper", ChannelDetailActivity.class, getClass().getClassLoader());
        verificationLevelCache = (Binding<VerificationLevelCache>) linker.requestBinding("com.ixvelix.socialexchange.model.auth.VerificationLevelCache", ChannelDetailActivity.class, getClass().getClassLoader());
        // The superclass is requested by its members key, so only BaseFragmentActivity's field
        // injection is linked here, not a way to construct it.
        supertype = (Binding<BaseFragmentActivity>) linker.requestBinding("members/com.ixvelix.socialexchange.ui.base.BaseFragmentActivity", ChannelDetailActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every binding goes into the members set and none into the get set, because constructing
        // the activity needs no arguments. All seven bindings are used only while injecting
        // fields.
        injectMembersBindings.add(channelManager);
        injectMembersBindings.add(socialHubManager);
        injectMembersBindings.add(sessionCache);
        injectMembersBindings.add(eventBus);
        injectMembersBindings.add(currentUser);
        injectMembersBindings.add(verificationLevelCache);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ChannelDetailActivity get() {
        // A new activity is built with the plain constructor and then goes through the same field
        // injection as an activity that already exists.
        ChannelDetailActivity result = new ChannelDetailActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ChannelDetailActivity object) {
        // Fields are filled in the order the bindings were attached, each from a get call on its
        // binding.
        object.channelManager = channelManager.get();
        object.socialHubManager = socialHubManager.get();
        object.sessionCache = sessionCache.get();
        object.eventBus = eventBus.get();
        object.currentUser = currentUser.get();
        object.verificationLevelCache = verificationLevelCache.get();
        // Superclass members are injected last, after this class's own six fields.
        supertype.injectMembers(object);
    }

}
