/*
 * Binds the views of ChannelDetailActivity's layout to the activity's fields and wires five click
 * handlers, using ButterKnife's Finder to look up each id inside source. inject must run after the
 * layout is set, since every lookup is required. reset later clears the same view fields so the
 * activity no longer holds the views.
 */
package com.ixvelix.socialexchange.ui.channel;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.customviews.DeactivatablePagingViewPager;
import com.ixvelix.socialexchange.ui.widgets.fontawesome.FollowingButton;

public class ChannelDetailActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description when an id is absent from source. Each cast
   * throws a ClassCastException if the layout declares a different view type for that id.
   */
  public static void inject(ButterKnife.Finder finder, final ChannelDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.channel_detail_app_bar, "field 'appBarLayout'");
    target.appBarLayout = (AppBarLayout) view;
    view = finder.findRequiredView(source, R.id.channel_detail_cover_photo, "field 'coverPhotoImageView'");
    target.coverPhotoImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.channel_detail_toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.channel_detail_title, "field 'channelTitleTextView'");
    target.channelTitleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.channel_detail_tab_strip, "field 'tabStrip'");
    target.tabStrip = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.channel_detail_view_pager, "field 'channelDetailViewPager'");
    target.channelDetailViewPager = (DeactivatablePagingViewPager) view;
    view = finder.findRequiredView(source, R.id.channel_detail_root, "field 'rootView'");
    target.rootView = (RelativeLayout) view;
    // One button wrapper view is stored in three fields, so all three refer to the same
    // RelativeLayout.
    view = finder.findRequiredView(source, R.id.channel_detail_button_wrapper, "field 'buttonWrapper', field 'detailButtonWrapper', and field 'wrapperButton'");
    target.buttonWrapper = (RelativeLayout) view;
    target.detailButtonWrapper = (RelativeLayout) view;
    target.wrapperButton = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.channel_detail_share_button, "field 'buttonShareChannel' and method 'onShareButtonClicked'");
    target.shareChannelButton = (RelativeLayout) view;
    // The listener captures target, which is why the parameter is final. Clicks on the share view
    // go to onShareClicked, which checks the session and verification level before opening the
    // share screen.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onShareClicked();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.channel_detail_following_button, "field 'followingButton' and method 'onFollowingButtonClicked'");
    target.followingButton = (FollowingButton) view;
    // Follow clicks go to onFollowClicked, which starts a follow or unfollow request unless one is
    // already outstanding.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onFollowClicked();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.channel_detail_share_social_hub_button, "field 'shareButtonSocialHub' and method 'onShareSocialHubChannelButtonClick'");
    target.shareSocialHubButton = (RelativeLayout) view;
    // The social-hub share view forwards to onShareSocialHubClicked, which applies the same
    // session and level checks as the plain share button.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onShareSocialHubClicked();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.channel_detail_icon, "field 'channelIconImageView'");
    target.channelIconImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.channel_detail_public_icon, "field 'publicChannelIconImageView'");
    target.publicChannelIconImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.channel_detail_icon_wrapper, "field 'channelIconWrapper'");
    target.channelIconWrapper = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.channel_detail_publisher_site, "field 'publisherSiteTextView'");
    target.publisherSiteTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.channel_detail_number_of_followers, "field 'numberOfFolowers'");
    target.numberOfFollowers = (TextView) view;
    view = finder.findRequiredView(source, R.id.channel_detail_underline_tab, "field 'underlineTab'");
    target.underlineTab = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.channel_detail_social_audience_wrapper, "field 'socialAudienceWrapper' and method 'onSocialAudienceClicked'");
    target.socialAudienceWrapper = (LinearLayout) view;
    // Tapping the social audience wrapper calls snapBack, which opens the audience dialog for the
    // network of the current page.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.snapBack();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.channel_detail_social_audience_followers, "field 'socialAudienceNumFollowersTextView'");
    target.socialAudienceNumFollowersTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.menuBottomNavigation, "field 'menuBottomNavigation'");
    // The bottom navigation container is the id into which the activity places its
    // BottomNavigationFragment on each resume.
    target.menuBottomNavigationFrameLayout = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.channel_detail_scroll_top_button, "field 'scrollTopButton' and method 'onScrollTopClick'");
    target.scrollTopButton = (FrameLayout) view;
    // The scroll-to-top button calls onScrollTopClicked. That method expands the app bar and
    // scrolls the current tab's list to its first item.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onScrollTopClicked();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.channel_detail_coordinator, "field 'coordinatorLayout'");
    target.coordinatorLayout = (CoordinatorLayout) view;
  }

  /**
   * Nulls each of the 24 view fields that inject assigns. The click listeners set on the views
   * themselves are left in place.
   */
  public static void reset(ChannelDetailActivity target) {
    target.appBarLayout = null;
    target.coverPhotoImageView = null;
    target.toolbar = null;
    target.channelTitleTextView = null;
    target.tabStrip = null;
    target.channelDetailViewPager = null;
    target.rootView = null;
    target.shareChannelButton = null;
    target.followingButton = null;
    target.shareSocialHubButton = null;
    target.channelIconImageView = null;
    target.publicChannelIconImageView = null;
    target.channelIconWrapper = null;
    target.publisherSiteTextView = null;
    target.numberOfFollowers = null;
    target.underlineTab = null;
    target.socialAudienceWrapper = null;
    target.socialAudienceNumFollowersTextView = null;
    target.menuBottomNavigationFrameLayout = null;
    target.scrollTopButton = null;
    target.buttonWrapper = null;
    target.wrapperButton = null;
    target.detailButtonWrapper = null;
    target.coordinatorLayout = null;
  }
}
