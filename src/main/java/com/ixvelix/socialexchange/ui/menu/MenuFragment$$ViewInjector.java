/*
 * Wires the menu layout's views to a MenuFragment. inject stores the two wrapper layouts on the
 * fragment, then attaches one click listener to each menu entry. Each listener casts the
 * fragment's host activity to MainActivity and calls a navigation method on it. Some listeners
 * also post a feed-selection event on the fragment's event bus, or start the login or registration
 * activity. reset clears only the two stored wrappers; the listeners stay on their views.
 */
package com.ixvelix.socialexchange.ui.menu;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.otto.feeds.SelectFollowingEvent;
import com.ixvelix.socialexchange.otto.feeds.SelectSocialEvent;
import com.ixvelix.socialexchange.otto.feeds.SelectTrendingEvent;
import com.ixvelix.socialexchange.ui.LoginActivity;
import com.ixvelix.socialexchange.ui.MainActivity;
import com.ixvelix.socialexchange.ui.registration.CreateAccountActivity;

public class MenuFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MenuFragment target, Object source) {
    // findRequiredView throws when the id is absent from the inflated layout. The quoted text
    // names the missing binding in that error, so the layout must contain every id used below.
    target.loggedMenuWrapper = (LinearLayout) finder.findRequiredView(source, R.id.menu_logged_wrapper, "field 'loggedMenuWrapper'");
    target.unloggedUserWrapper = (LinearLayout) finder.findRequiredView(source, R.id.menu_unlogged_wrapper, "field 'unloggedUserWrapper'");
    // One local is reused for each entry, because only its listener needs to outlive this method.
    View view;
    view = finder.findRequiredView(source, R.id.menu_profile_post_composer, "method 'onPostComposerClick'");
    view.setOnClickListener(new View.OnClickListener() {
      // Every handler below reads target.getActivity() at click time rather than at inject time,
      // so the fragment must then be attached to a MainActivity.
      @Override
      public void onClick(View v) {
        ((MainActivity) target.getActivity()).openPostComposer("post_composer_text");
      }
    });
    view = finder.findRequiredView(source, R.id.menu_profile_photo_composer, "method 'onPhotoPostComposerClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((MainActivity) target.getActivity()).openPostComposer("post_composer_camera");
      }
    });
    view = finder.findRequiredView(source, R.id.menu_trending, "method 'onTrendingClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((MainActivity) target.getActivity()).showTrendingFeed();
        // The trending, following and unlogged trending entries make the same showTrendingFeed
        // call. Only the event posted afterwards differs, so subscribers on the bus tell the
        // trending and following tabs apart.
        target.eventBus.post(new SelectTrendingEvent());
      }
    });
    view = finder.findRequiredView(source, R.id.menu_following, "method 'onFollowingClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((MainActivity) target.getActivity()).showTrendingFeed();
        target.eventBus.post(new SelectFollowingEvent());
      }
    });
    view = finder.findRequiredView(source, R.id.menu_channels, "method 'onChannelsClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((MainActivity) target.getActivity()).showChannelList();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_profile, "method 'onProfileCLick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((MainActivity) target.getActivity()).openCurrentUserProfile();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_social_feed, "method 'onSocialFeedClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((MainActivity) target.getActivity()).showSocialFeed();
        // The social feed uses its own screen call and then posts its own selection event.
        target.eventBus.post(new SelectSocialEvent());
      }
    });
    view = finder.findRequiredView(source, R.id.menu_connections, "method 'onConnectionsClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((MainActivity) target.getActivity()).showConnections();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_invite_friends, "method 'onInviteFriendsClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((MainActivity) target.getActivity()).shareApp();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_scholarship, "method 'onScholarshipClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((MainActivity) target.getActivity()).showScholarship();
      }
    });
    // The logged and unlogged channel entries both lead to showChannelList. They exist separately
    // because each sits in a different wrapper layout.
    view = finder.findRequiredView(source, R.id.menu_unlogged_channels, "method 'onUnloggedChannelsClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((MainActivity) target.getActivity()).showChannelList();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_unlogged_trending, "method 'onUnloggedTrendingClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((MainActivity) target.getActivity()).showTrendingFeed();
        target.eventBus.post(new SelectTrendingEvent());
      }
    });
    view = finder.findRequiredView(source, R.id.menu_unlogged_registration, "method 'onUnloggedRegistrationClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The registration and login entries open a new activity from MainActivity instead of
        // calling a MainActivity method.
        MainActivity activity = (MainActivity) target.getActivity();
        activity.startActivity(new Intent(activity, CreateAccountActivity.class));
      }
    });
    view = finder.findRequiredView(source, R.id.menu_unlogged_scholarship, "method 'onUnloggedScholarshipClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((MainActivity) target.getActivity()).showScholarship();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_settings, "method 'onSettingsClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((MainActivity) target.getActivity()).showSettings();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_unlogged_login, "method 'onLoginClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MainActivity activity = (MainActivity) target.getActivity();
        activity.startActivity(new Intent(activity, LoginActivity.class));
      }
    });
    view = finder.findRequiredView(source, R.id.menu_logout, "method 'onLogoutClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((MainActivity) target.getActivity()).logout();
      }
    });
  }

  /**
   * Only the view references are dropped. The fragment no longer points at a destroyed view tree
   * after this, but the listeners still hold the fragment.
   */
  public static void reset(MenuFragment target) {
    target.loggedMenuWrapper = null;
    target.unloggedUserWrapper = null;
  }
}
