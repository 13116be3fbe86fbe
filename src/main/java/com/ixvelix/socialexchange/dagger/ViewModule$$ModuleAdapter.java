/*
 * Declares a Dagger module that contributes no provides bindings and exists to list custom
 * widgets, post views, recycler views and one fragment as members-injection entry points. Nothing
 * here creates those objects. The classes listed receive their fields from the graph when they ask
 * to be injected, using bindings that other modules in the same graph supply.
 */
package com.ixvelix.socialexchange.dagger;

import dagger.internal.ModuleAdapter;

public final class ViewModule$$ModuleAdapter extends ModuleAdapter<ViewModule> {
  /**
   * Keys have the form "members/" plus a fully qualified class name. A view class that starts
   * requesting injected fields needs its key added here, spelled exactly as its class name.
   */
  private static final String[] INJECTS = { "members/com.ixvelix.socialexchange.ui.widgets.BaseComposerButton", "members/com.ixvelix.socialexchange.ui.post.views.BasePostVoteView", "members/com.ixvelix.socialexchange.ui.widgets.fontawesome.ConnectionFollowButton", "members/com.ixvelix.socialexchange.ui.recyclerviews.ChannelRecyclerView", "members/com.ixvelix.socialexchange.ui.recyclerviews.ChannelShareRecyclerView", "members/com.ixvelix.socialexchange.ui.widgets.ComposerWidget", "members/com.ixvelix.socialexchange.ui.recyclerviews.ConnectionsRecyclerView", "members/com.ixvelix.socialexchange.ui.widgets.EmptyStateLayout", "members/com.ixvelix.socialexchange.ui.widgets.fontawesome.ShareButton", "members/com.ixvelix.socialexchange.ui.widgets.fontawesome.FollowingButton", "members/com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton", "members/com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView", "members/com.ixvelix.socialexchange.ui.widgets.GCCheckBox", "members/com.ixvelix.socialexchange.ui.widgets.GCProfilePhoto", "members/com.ixvelix.socialexchange.ui.widgets.NotificationIconFragment", "members/com.ixvelix.socialexchange.ui.recyclerviews.PostRecyclerView", "members/com.ixvelix.socialexchange.ui.recyclerviews.PostReplyRecyclerView", "members/com.ixvelix.socialexchange.ui.recyclerviews.SocialNetworkPostRecyclerView", "members/com.ixvelix.socialexchange.ui.post.views.PostReplyVoteView", "members/com.ixvelix.socialexchange.ui.post.views.PostStatsView", "members/com.ixvelix.socialexchange.ui.post.views.SocialNetworkPostStatsView", "members/com.ixvelix.socialexchange.ui.post.views.PostVoteView", "members/com.ixvelix.socialexchange.ui.post.views.SmileView", "members/com.ixvelix.socialexchange.ui.scholarship.ScholarshipHeaderView", "members/com.ixvelix.socialexchange.ui.post.views.VoteArrowView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ViewModule$$ModuleAdapter() {
    // The static-injection and include arrays are empty, so the module neither injects static
    // fields nor brings in other modules.
    super(ViewModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Returns a new instance each call; the empty ViewModule carries no state to share.
   */
  @Override public ViewModule newModule() {
    return new ViewModule();
  }
}
