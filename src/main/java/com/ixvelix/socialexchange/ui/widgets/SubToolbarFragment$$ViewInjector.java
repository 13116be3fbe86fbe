/*
 * Binds the sub-toolbar layout to SubToolbarFragment. Four wrapper layouts and six toggle buttons
 * are stored in fields, and each of those buttons gets a click listener that calls the matching
 * fragment method. The invite button is wired only for clicks and is not kept in a field. reset
 * nulls the ten stored references but leaves the listeners on the views.
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

public class SubToolbarFragment$$ViewInjector {
  /**
   * target is final because each anonymous listener captures it. The listeners call back into the
   * fragment that was bound when inject ran.
   */
  public static void inject(ButterKnife.Finder finder, final SubToolbarFragment target, Object source) {
    View view;
    // Each findRequiredView fails with its quoted description if the id is absent, so the layout
    // must contain all eleven ids used here.
    target.trendingWrapper = (LinearLayout) finder.findRequiredView(source, R.id.trending_subtoolbar_wrapper, "field 'trendingSubToolbarWrapper'");
    target.channelsWrapper = (LinearLayout) finder.findRequiredView(source, R.id.channels_subtoolbar_wrapper, "field 'channelsSubToolbarWrapper'");
    target.invitationWrapper = (LinearLayout) finder.findRequiredView(source, R.id.invitation_subtoolbar_wrapper, "field 'invitationSubToolbarWrapper'");
    target.searchAllWrapper = (LinearLayout) finder.findRequiredView(source, R.id.search_all_subtoolbar_wrapper, "field 'searchAllSubToolbarWrapper'");
    // The single view local is reused for every button: the cast goes to the field, and the
    // listener is attached to that same view.
    view = finder.findRequiredView(source, R.id.trending_button, "field 'trendingButton' and method 'onTrendingButtonClick'");
    target.trendingButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onTrendingButtonClick();
        }
      });
    view = finder.findRequiredView(source, R.id.trending_following_button, "field 'trendingfollowingButton' and method 'onFollowingClick'");
    target.trendingFollowingButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onFollowingClick();
        }
      });
    // Channels pair: the following and all-channels buttons, each calling the fragment handler
    // that selects its own side.
    view = finder.findRequiredView(source, R.id.channel_following_button, "field 'channelFollowingButton' and method 'onFollowingChannelsButtonClick'");
    target.channelFollowingButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onFollowingChannelsButtonClick();
        }
      });
    view = finder.findRequiredView(source, R.id.channel_all_channels_button, "field 'channelAllChanelsButton' and method 'onAllChannelsButtonClick'");
    target.channelAllChannelsButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onAllChannelsButtonClick();
        }
      });
    // Search pair: people and channels. In the fragment, only the channels handler also posts a
    // ShowSearchEvent.
    view = finder.findRequiredView(source, R.id.search_all_user_button, "field 'searchAllPeopleButton' and method 'onSearchAllPeopleClick'");
    target.searchAllPeopleButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onSearchAllPeopleClick();
        }
      });
    view = finder.findRequiredView(source, R.id.search_all_all_channels_button, "field 'searchAllChannelsButton' and method 'onSearchAllChannelsClick'");
    target.searchAllChannelsButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onSearchAllChannelsClick();
        }
      });
    // Clicks here call invite, which forwards to the callback set through
    // setInvitationButtonCallback. No field receives this view.
    view = finder.findRequiredView(source, R.id.invite_button, "method 'onInviteClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.invite();
        }
      });
  }

  /**
   * Nulls every stored view field. After this, fragment handlers that touch these fields would
   * throw until inject runs again.
   */
  public static void reset(SubToolbarFragment target) {
    target.trendingWrapper = null;
    target.channelsWrapper = null;
    target.invitationWrapper = null;
    target.searchAllWrapper = null;
    target.trendingButton = null;
    target.trendingFollowingButton = null;
    target.channelFollowingButton = null;
    target.channelAllChannelsButton = null;
    target.searchAllPeopleButton = null;
    target.searchAllChannelsButton = null;
  }
}
