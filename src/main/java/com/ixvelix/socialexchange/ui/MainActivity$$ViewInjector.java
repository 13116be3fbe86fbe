/*
 * Binds MainActivity's view fields to views in its inflated layout by resource id, and clears
 * those fields again. inject looks up each view through the given finder and casts it to the
 * field's type, while reset sets the same fields to null so the activity holds no view references.
 */
package com.ixvelix.socialexchange.ui;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.customviews.DeactivatablePagingViewPager;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent from source, so
    // a layout missing any of these ids fails at binding time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.toolbar_title_text_view, "field 'toolbarTitleTextView'");
    target.mainViewPager = (DeactivatablePagingViewPager) finder.findRequiredView(source, R.id.main_view_pager, "field 'mainViewPager'");
    target.subToolbarWrapper = (FrameLayout) finder.findRequiredView(source, R.id.sub_toolbar_wrapper, "field 'subToolbarWrapper'");
    target.appBarLayout = (AppBarLayout) finder.findRequiredView(source, R.id.appbar, "field 'appBarLayout'");
    target.collapsingToolbarLayout = (CollapsingToolbarLayout) finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'");
    target.fragmentFrameWrapper = (FrameLayout) finder.findRequiredView(source, R.id.fragment_frame_wrapper, "field 'fragmentFrameWrapper'");
  }

  /**
   * Clears the view fields that inject assigns; after this they stay null until inject runs again.
   */
  public static void reset(MainActivity target) {
    target.toolbar = null;
    target.mainViewPager = null;
    target.subToolbarWrapper = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.fragmentFrameWrapper = null;
  }
}
