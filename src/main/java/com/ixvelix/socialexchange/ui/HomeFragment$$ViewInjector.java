/*
 * Binds HomeFragment's root layout, pager and dimmer views from the inflated layout and makes a
 * tap on the dimmer hide it through hideDimmer; reset drops the three view references.
 */
package com.ixvelix.socialexchange.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.customviews.DeactivatablePagingViewPager;

public class HomeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.relative_layout_home_fragment_root, "field 'rootLayout'");
    target.rootLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.viewpager_home_fragment, "field 'viewPager'");
    // These casts throw ClassCastException if the layout declares a different view class under
    // these ids.
    target.viewPager = (DeactivatablePagingViewPager) view;
    view = finder.findRequiredView(source, R.id.view_dimmer, "field 'viewDimmer' and method 'onTooltipShadowClicked'");
    target.viewDimmer = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0) {
        target.hideDimmer();
      }
    });
  }

  public static void reset(HomeFragment target) {
    target.rootLayout = null;
    target.viewPager = null;
    target.viewDimmer = null;
  }
}
