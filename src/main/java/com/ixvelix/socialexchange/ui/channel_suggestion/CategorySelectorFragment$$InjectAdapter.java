/*
 * Supplies CategorySelectorFragment instances and fills their injected field through Dagger's
 * linker. attach must run before get or injectMembers, because it resolves the ChannelApiService
 * binding that those calls read; getDependencies then reports that binding as a members-injection
 * dependency. get builds a fragment with the no-argument constructor and hands it to
 * injectMembers, which assigns the service from the resolved binding.
 */
package com.ixvelix.socialexchange.ui.channel_suggestion;

import com.ixvelix.socialexchange.api.services.ChannelApiService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates CategorySelectorFragment and injects its members.
 */
public final class CategorySelectorFragment$$InjectAdapter extends Binding<CategorySelectorFragment>
        implements MembersInjector<CategorySelectorFragment>, Provider<CategorySelectorFragment>
{
    private Binding<ChannelApiService> channelApiService;

    public CategorySelectorFragment$$InjectAdapter()
    {
        // The first key names the provider binding and the "members/" key names the
        // members-injection binding; false marks the binding as not a singleton, so each get call
        // returns a new fragment.
        super("com.ixvelix.socialexchange.ui.channel_suggestion.CategorySelectorFragment",
                "members/com.ixvelix.socialexchange.ui.channel_suggestion.CategorySelectorFragment",
                false,
                CategorySelectorFragment.class);
    }

    @Override
    public void attach(Linker linker)
    {
        channelApiService = (Binding<ChannelApiService>) linker.requestBinding(
                "com.ixvelix.socialexchange.api.services.ChannelApiService",
                CategorySelectorFragment.class,
                getClass().getClassLoader());
    }

    @Override
    public void getDependencies(
            Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        injectMembersBindings.add(channelApiService);
    }

    @Override
    public CategorySelectorFragment get()
    {
        CategorySelectorFragment result = new CategorySelectorFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(CategorySelectorFragment object)
    {
        object.channelApiService = channelApiService.get();
    }
}
