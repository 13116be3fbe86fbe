/*
 * Supplies ChannelSuggestionActivity instances and injects their fields through Dagger's linker.
 * attach resolves bindings for the current user wrapper, the generic data and channel API
 * services, and the members binding of BaseFragmentActivity; getDependencies reports all four as
 * members-injection dependencies. injectMembers assigns the three fields declared here first and
 * then delegates to the base class binding, so the fields declared in BaseFragmentActivity are
 * filled too. attach has to run before get or injectMembers, which read the resolved bindings.
 */
package com.ixvelix.socialexchange.ui.channel_suggestion;

import com.ixvelix.socialexchange.api.services.ChannelApiService;
import com.ixvelix.socialexchange.api.services.GenericDataApiService;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates ChannelSuggestionActivity and injects its members.
 */
public final class ChannelSuggestionActivity$$InjectAdapter extends Binding<ChannelSuggestionActivity>
        implements MembersInjector<ChannelSuggestionActivity>, Provider<ChannelSuggestionActivity>
{
    private Binding<CurrentUserWrapper> currentUserWrapper;
    private Binding<GenericDataApiService> genericDataApiService;
    private Binding<ChannelApiService> channelApiService;
    private Binding<BaseFragmentActivity> baseActivity;

    public ChannelSuggestionActivity$$InjectAdapter()
    {
        // The "members/" key identifies the members-injection binding; false means not a
        // singleton, so get returns a new activity each time.
        super("com.ixvelix.socialexchange.ui.channel_suggestion.ChannelSuggestionActivity",
                "members/com.ixvelix.socialexchange.ui.channel_suggestion.ChannelSuggestionActivity",
                false,
                ChannelSuggestionActivity.class);
    }

    @Override
    public void attach(Linker linker)
    {
        currentUserWrapper = (Binding<CurrentUserWrapper>) linker.requestBinding(
                "com.ixvelix.socialexchange.model.users.CurrentUserWrapper",
                ChannelSuggestionActivity.class,
                getClass().getClassLoader());
        genericDataApiService = (Binding<GenericDataApiService>) linker.requestBinding(
                "com.ixvelix.socialexchange.api.services.GenericDataApiService",
                ChannelSuggestionActivity.class,
                getClass().getClassLoader());
        channelApiService = (Binding<ChannelApiService>) linker.requestBinding(
                "com.ixvelix.socialexchange.api.services.ChannelApiService",
                ChannelSuggestionActivity.class,
                getClass().getClassLoader());
        // This is a members-only key for the superclass, not a provider of BaseFragmentActivity;
        // it serves only to inject inherited fields into the same object.
        baseActivity = (Binding<BaseFragmentActivity>) linker.requestBinding(
                "members/com.ixvelix.socialexchange.ui.base.BaseFragmentActivity",
                ChannelSuggestionActivity.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(
            Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        injectMembersBindings.add(currentUserWrapper);
        injectMembersBindings.add(genericDataApiService);
        injectMembersBindings.add(channelApiService);
        injectMembersBindings.add(baseActivity);
    }

    @Override
    public ChannelSuggestionActivity get()
    {
        ChannelSuggestionActivity result = new ChannelSuggestionActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ChannelSuggestionActivity object)
    {
        object.currentUserWrapper = currentUserWrapper.get();
        object.genericDataApiService = genericDataApiService.get();
        object.channelApiService = channelApiService.get();
        // Runs after the subclass fields are set and on the same object, so the base class's
        // injected fields are filled as well.
        baseActivity.injectMembers(object);
    }
}
