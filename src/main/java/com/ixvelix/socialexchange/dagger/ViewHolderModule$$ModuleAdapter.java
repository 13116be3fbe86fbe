/*
 * Declares a Dagger module with no provides bindings. Its adapter only lists view-holder classes
 * that may be member-injected from the graph, and newModule hands back a fresh ViewHolderModule.
 */
package com.ixvelix.socialexchange.dagger;

import dagger.internal.ModuleAdapter;

public final class ViewHolderModule$$ModuleAdapter extends ModuleAdapter<ViewHolderModule> {
  /**
   * Each key is "members/" followed by a fully qualified class name, the form Dagger uses for
   * members-injection lookups. A view holder that needs injection needs its key here.
   */
  private static final String[] INJECTS = { "members/com.ixvelix.socialexchange.ui.viewholders.posts.PostViewHolder", "members/com.ixvelix.socialexchange.ui.viewholders.posts.ChannelPostViewHolder", "members/com.ixvelix.socialexchange.ui.viewholders.posts.PostReplyViewHolder", "members/com.ixvelix.socialexchange.ui.viewholders.posts.SocialNetworkPostViewHolder", "members/com.ixvelix.socialexchange.ui.channel.ChannelViewHolder", "members/com.ixvelix.socialexchange.ui.viewholders.posts.SocialNetworkPostViewHolder", "members/com.ixvelix.socialexchange.ui.viewholders.channels.ChannelShareListItemViewHolder", "members/com.ixvelix.socialexchange.ui.viewholders.user.ConnectionViewHolder", "members/com.ixvelix.socialexchange.ui.viewholders.notifications.ReactionNotificationViewHolder", "members/com.ixvelix.socialexchange.ui.viewholders.channels.SocialNetworkHeaderListViewHolder", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ViewHolderModule$$ModuleAdapter() {
    // The static-injection and include arrays are empty, so this module pulls in no other module.
    super(ViewHolderModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public ViewHolderModule newModule() {
    return new ViewHolderModule();
  }
}
