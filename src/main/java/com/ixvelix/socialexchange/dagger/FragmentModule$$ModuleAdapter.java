/*
 * Declares the fragments, dialogs and popups whose fields the graph may inject, and contributes no
 * bindings of its own. The injects list is what lets Injector.inject accept instances of these
 * classes. The dependencies of those classes must come from other modules in the same graph, such
 * as AndroidModule and AppModule.
 */
package com.ixvelix.socialexchange.dagger;

import dagger.internal.ModuleAdapter;

public final class FragmentModule$$ModuleAdapter extends ModuleAdapter<FragmentModule> {
  /**
   * Each entry is a members-injection key: the prefix members/ followed by a fully qualified class
   * name. A class that appears in no module's injects list cannot be passed to ObjectGraph.inject.
   * Order does not matter, but each name must match its class exactly, so renaming or moving one
   * of these classes means updating its entry here.
   */
  private static final String[] INJECTS = { "members/com.ixvelix.socialexchange.ui.widgets.AlertDialogFragment", "members/com.ixvelix.socialexchange.ui.search_all.AllChannelsListFragment", "members/com.ixvelix.socialexchange.ui.base.BaseFragment", "members/com.ixvelix.socialexchange.ui.widgets.BottomNavigationFragment", "members/com.ixvelix.socialexchange.ui.channel_suggestion.CategorySelectorFragment", "members/com.ixvelix.socialexchange.ui.widgets.popups.ChangePasswordPopup", "members/com.ixvelix.socialexchange.ui.channel.ChannelListFragment", "members/com.ixvelix.socialexchange.ui.connections.ConnectionsFragment", "members/com.ixvelix.socialexchange.ui.notifications.ConnectionNotificationFragment", "members/com.ixvelix.socialexchange.ui.EmailVerifyingFragment", "members/com.ixvelix.socialexchange.ui.widgets.popups.ForgotPasswordDialog", "members/com.ixvelix.socialexchange.ui.HomeFragment", "members/com.ixvelix.socialexchange.ui.home.HomeListFragment", "members/com.ixvelix.socialexchange.ui.home.HomeTrendingFragment", "members/com.ixvelix.socialexchange.ui.home.HomeSocialFragment", "members/com.ixvelix.socialexchange.ui.home.HomeSubscribedTrendingFragment", "members/com.ixvelix.socialexchange.ui.menu.MenuFragment", "members/com.ixvelix.socialexchange.ui.widgets.MainToolbarFragment", "members/com.ixvelix.socialexchange.ui.invitations.InvitationFragment", "members/com.ixvelix.socialexchange.ui.widgets.popups.NetworkPopup", "members/com.ixvelix.socialexchange.ui.notifications.NotificationFragment", "members/com.ixvelix.socialexchange.ui.widgets.popups.PostFlaggingDialog", "members/com.ixvelix.socialexchange.ui.widgets.popups.PostOverflowDialog", "members/com.ixvelix.socialexchange.ui.PropertyPrivacyPopup", "members/com.ixvelix.socialexchange.ui.notifications.ReactionNotificationsFragment", "members/com.ixvelix.socialexchange.ui.registration.RegisterJoinFragment", "members/com.ixvelix.socialexchange.ui.widgets.popups.facebook_login.FacebookRecoveryEmailDialog", "members/com.ixvelix.socialexchange.ui.widgets.popups.facebook_login.FacebookEmailVerificationDialog", "members/com.ixvelix.socialexchange.ui.widgets.popups.facebook_login.FacebookSuccessEmailVerifiedDialog", "members/com.ixvelix.socialexchange.ui.widgets.popups.facebook_login.FacebookExpiredEmailVerificationDialog", "members/com.ixvelix.socialexchange.ui.scholarship.ScholarshipMarketingFragment", "members/com.ixvelix.socialexchange.ui.search_all.SearchAllFragment", "members/com.ixvelix.socialexchange.ui.widgets.popups.SelectPostComposerDialog", "members/com.ixvelix.socialexchange.ui.settings.SettingsFragment", "members/com.ixvelix.socialexchange.ui.settings.SettingsFragmentRepository", "members/com.ixvelix.socialexchange.ui.widgets.popups.SocialAudienceDialog", "members/com.ixvelix.socialexchange.ui.scholarship.ScholarshipAppliedDialogFragment", "members/com.ixvelix.socialexchange.ui.widgets.SubToolbarFragment", "members/com.ixvelix.socialexchange.ui.widgets.NotificationIconFragment" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public FragmentModule$$ModuleAdapter() {
    // Marked incomplete because the listed classes draw their dependencies from bindings in other
    // modules.
    super(FragmentModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  /**
   * Used when the module is brought in through another module's includes list instead of being
   * passed as an instance.
   */
  @Override public FragmentModule newModule() {
    return new FragmentModule();
  }
}
