/*
 * Dagger module adapter for ActivityModule. It lists the activity classes whose fields the object
 * graph may inject and creates the module instance. It declares no providers, static injections or
 * included modules.
 */
package com.ixvelix.socialexchange.dagger;

import dagger.internal.ModuleAdapter;

public final class ActivityModule$$ModuleAdapter extends ModuleAdapter<ActivityModule> {
    /**
     * Each key is "members/" followed by a fully qualified class name. An activity missing from
     * this list cannot be injected through this module, and a key with a mistyped package will not
     * match its class.
     */
    private static final String[] INJECTS = {
            "members/com.ixvelix.socialexchange.ui.BaseComposerActivity",
            "members/com.ixvelix.socialexchange.ui.base.BaseFragmentActivity",
            "members/com.ixvelix.socialexchange.ui.channel.ChannelDetailActivity",
            "members/com.ixvelix.socialexchange.ui.ChannelComposerActivity",
            "members/com.ixvelix.socialexchange.ui.channel_suggestion.ChannelSuggestionActivity",
            "members/com.ixvelix.socialexchange.ui.registration.CreateAccountActivity",
            "members/com.ixvelix.socialexchange.ui.user.EditProfileInfoItemActivity",
            "members/com.ixvelix.socialexchange.ui.InvitationActivity",
            "members/com.ixvelix.socialexchange.ui.settings.LanguagePreferenceActivity",
            "members/com.ixvelix.socialexchange.LauncherActivity",
            "members/com.ixvelix.socialexchange.ui.LinkWebViewActivity",
            "members/com.ixvelix.socialexchange.ui.LoginActivity",
            "members/com.ixvelix.socialexchange.ui.MainActivity",
            "members/com.ixvelix.socialexchange.ui.notifications.NotificationActivity",
            "members/com.ixvelix.socialexchange.ui.PostDetailActivity",
            "members/com.ixvelix.socialexchange.ui.user.ProfileActivity",
            "members/com.ixvelix.socialexchange.ui.ShareComposerActivity",
            "members/com.ixvelix.socialexchange.ui.scholarship.ScholarshipApplyActivity",
            "members/com.ixvelix.socialexchange.ui.scholarship.ScholarshipInfoActivity",
            "members/com.ixvelix.socialexchange.ui.SocialComposerActivity",
            "members/com.ixvelix.socialexchange.ui.WebViewActivity",
            "members/com.ixvelix.socialexchange.ui.VideoContentActivity",
            "members/com.ixvelix.socialexchange.testhelpers.TestFragmentActivity",
            "members/com.ixvelix.socialexchange.ui.invitations.EmailInvitationActivity",
            "members/com.ixvelix.socialexchange.ui.ShareActivity",
            "members/com.ixvelix.socialexchange.ui.channel.ChannelShareActivity",
            "members/com.ixvelix.socialexchange.ui.channel.ChannelRulesInfoActivity" };
    private static final Class<?>[] STATIC_INJECTIONS = { };
    private static final Class<?>[] INCLUDES = { };

    public ActivityModule$$ModuleAdapter() {
        // The flags after INCLUDES mark the module as not overriding others, not complete (missing
        // bindings are not reported here) and a library (unused bindings are not reported).
        super(ActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
    }

    @Override
    public ActivityModule newModule() {
        return new ActivityModule();
    }
}
