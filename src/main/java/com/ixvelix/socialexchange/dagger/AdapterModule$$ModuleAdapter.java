/*
 * Dagger module adapter for AdapterModule. It lists the list and recycler adapter classes whose
 * fields the object graph may inject and creates the module instance. It declares no providers,
 * static injections or included modules.
 */
package com.ixvelix.socialexchange.dagger;

import dagger.internal.ModuleAdapter;

public final class AdapterModule$$ModuleAdapter extends ModuleAdapter<AdapterModule> {
    /**
     * Keys follow the "members/" plus fully qualified class name form. Any adapter that needs
     * injection through this module must be listed here under its exact package.
     */
    private static final String[] INJECTS = {
            "members/com.ixvelix.socialexchange.ui.recyclerviews.ConnectionsRecyclerAdapter",
            "members/com.ixvelix.socialexchange.ui.adapter.ConnectionsNetworkAdapter",
            "members/com.ixvelix.socialexchange.ui.adapter.EditAddressAdapter",
            "members/com.ixvelix.socialexchange.ui.adapter.EditEmailAdapter",
            "members/com.ixvelix.socialexchange.ui.adapter.EditEmployerAdapter",
            "members/com.ixvelix.socialexchange.ui.adapter.EditPhoneAdapter",
            "members/com.ixvelix.socialexchange.ui.adapter.EditSchoolAdapter",
            "members/com.ixvelix.socialexchange.ui.adapter.EditScreenNameAdapter",
            "members/com.ixvelix.socialexchange.ui.adapter.EditProfileAdapter",
            "members/com.ixvelix.socialexchange.ui.notifications.NotificationAdapter",
            "members/com.ixvelix.socialexchange.ui.adapter.SocialAudienceAdapter",
            "members/com.ixvelix.socialexchange.ui.notifications.NotificationConnectionAdapter",
            "members/com.ixvelix.socialexchange.ui.adapter.PostReplyAdapter",
            "members/com.ixvelix.socialexchange.ui.recyclerviews.PostReplyRecyclerAdapter",
            "members/com.ixvelix.socialexchange.ui.recyclerviews.PostRecyclerAdapter",
            "members/com.ixvelix.socialexchange.ui.recyclerviews.SocialNetworkPostRecyclerAdapter",
            "members/com.ixvelix.socialexchange.ui.recyclerviews.ChannelShareRecyclerAdapter",
            "members/com.ixvelix.socialexchange.ui.recyclerviews.ChannelPostRecyclerAdapter" };
    private static final Class<?>[] STATIC_INJECTIONS = { };
    private static final Class<?>[] INCLUDES = { };

    public AdapterModule$$ModuleAdapter() {
        // Same flags as the activity module: no overriding, not complete, library, so unresolved
        // or unused bindings are not reported at this module.
        super(AdapterModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
    }

    @Override
    public AdapterModule newModule() {
        return new AdapterModule();
    }
}
