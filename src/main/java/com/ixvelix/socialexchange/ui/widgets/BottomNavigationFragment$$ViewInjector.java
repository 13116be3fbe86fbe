/*
 * Binds the five navigation image buttons of BottomNavigationFragment by id and gives each a click
 * listener that calls the matching select method on the fragment. reset nulls the five fields but
 * leaves the listeners on the views.
 */
package com.ixvelix.socialexchange.ui.widgets;

import com.ixvelix.socialexchange.R;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.ButterKnife;

public class BottomNavigationFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.widgets.BottomNavigationFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.trending_button, "field 'trendingButton' and method 'onNewestClick'");
    target.trendingButton = (AppCompatImageView) view;
    // The listener holds target through the final parameter. Clicks go through the fragment's
    // select methods, so icon state and the callback are handled in one place.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        target.selectTrending();
      }
    });
    view = finder.findRequiredView(source, R.id.social_button, "field 'socialButton' and method 'onSocialClick'");
    target.socialButton = (AppCompatImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        target.selectSocial();
      }
    });
    view = finder.findRequiredView(source, R.id.search_all_button, "field 'searchButton' and method 'onSearchClick'");
    target.searchButton = (AppCompatImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        target.selectSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.post_creation_button, "field 'postComposerButton' and method 'onPostComposerClick'");
    target.postComposerButton = (AppCompatImageView) view;
    // Unlike the other four, this click ends in selectPostComposer, which only notifies the
    // callback and leaves every icon unchanged.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        target.selectPostComposer();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_button, "field 'menuButton' and method 'onMenuClick'");
    target.menuButton = (AppCompatImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        target.selectMenu();
      }
    });
  }

  /**
   * Only the fields are cleared; the views keep their click listeners, which still point at
   * target.
   */
  public static void reset(com.ixvelix.socialexchange.ui.widgets.BottomNavigationFragment target) {
    target.trendingButton = null;
    target.socialButton = null;
    target.searchButton = null;
    target.postComposerButton = null;
    target.menuButton = null;
  }
}
