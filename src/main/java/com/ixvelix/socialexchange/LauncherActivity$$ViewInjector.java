/*
 * Binds LauncherActivity's loading icon to the view with id loading_icon, which findRequiredView
 * expects to exist; reset nulls the field to release the view.
 */
package com.ixvelix.socialexchange;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.ui.widgets.CustomLoadingIcon;

/**
 * 为 {@link LauncherActivity} 绑定视图：按 id 找到 view 实例并赋给字段
 */
public class LauncherActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LauncherActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading_icon, "field 'loadingIcon'");
    target.loadingIcon = (CustomLoadingIcon) view;
  }

  public static void reset(LauncherActivity target) {
    target.loadingIcon = null;
  }
}
