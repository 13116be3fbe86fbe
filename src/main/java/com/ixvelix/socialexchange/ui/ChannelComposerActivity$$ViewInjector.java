/*
 * Binds the channel composer's layout views to fields of ChannelComposerActivity and attaches its
 * click handlers, after first running the base composer's injector on the same target. reset
 * undoes the binding in the same order: base fields first, then this screen's fields are set to
 * null. Each lookup goes through ButterKnife's findRequiredView, so a missing id fails at bind
 * time, and its description string is what the error message shows.
 */
package com.ixvelix.socialexchange.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.recyclerviews.ChannelRecyclerView;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView;
import com.ixvelix.socialexchange.util.NavUtil;

public class ChannelComposerActivity$$ViewInjector {
  /**
   * The finder decides how ids are looked up in source, for example in an activity or in a view.
   * The base injector runs first, so inherited fields such as the post input are bound before this
   * screen's own views.
   */
  public static void inject(ButterKnife.Finder finder, final ChannelComposerActivity target, Object source) {
    BaseComposerActivity$$ViewInjector.inject(finder, target, source);

    // One local is reused for every lookup. Each cast must match the widget type in the layout, or
    // binding throws a ClassCastException here rather than later.
    View view;
    view = finder.findRequiredView(source, R.id.et_title, "field 'titleEditText'");
    target.titleEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_categories, "field 'categoryTextView' and method 'onShowCategoryList'");
    target.categoryTextView = (TextView) view;
    // Tapping the category text opens the category overlay through showCategoryList. Click
    // listeners are attached here once and are never removed by reset.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.showCategoryList();
        }
      });
    view = finder.findRequiredView(source, R.id.lv_category_list, "field 'categoryListView'");
    target.categoryListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.channel_list, "field 'allChannelRecyclerView'");
    target.allChannelRecyclerView = (ChannelRecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_channel_name_label, "field 'channelNameLabelTextView'");
    target.channelNameLabelTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_channel_name, "field 'channelNameTextView'");
    target.channelNameTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.fa_my_channel_caret_right, "field 'caretRightButton'");
    target.caretRightButton = (FontAwesomeTextView) view;
    view = finder.findRequiredView(source, R.id.cameraButton, "field 'cameraButton' and method 'onClickCamera'");
    target.cameraButton = (ViewGroup) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClickCamera();
        }
      });
    view = finder.findRequiredView(source, R.id.dv_channel_category, "field 'dividerChannelAndCategory'");
    // The divider is kept as a plain View because the activity only ever changes its visibility.
    target.dividerChannelAndCategory = view;
    view = finder.findRequiredView(source, R.id.my_toolbar_category_list, "field 'listToolbar'");
    target.listToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.my_toolbar, "field 'mainToolbar'");
    target.mainToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.sv_post, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.cameraButtonTextFontAwesome, "field 'cameraButtonTextFontAwesome'");
    target.cameraButtonTextFontAwesome = (FontAwesomeTextView) view;
    view = finder.findRequiredView(source, R.id.tv_tooltip_listener, "field 'tooltipListener' and method 'onTooltipListner'");
    target.tooltipListener = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onTooltipListner();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_camera_button_label, "field 'cameraButtonLabelTextView'");
    target.cameraButtonLabelTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_tooltip_wrapper, "field 'tooltipWrapper' and method 'onClickTooltip'");
    target.tooltipWrapper = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClickTooltip();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_search_bar, "field 'searchBarLayout'");
    target.searchBarLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'searchEditText'");
    target.searchEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.rl_channel_rules, "field 'channelRulesLayout' and method 'onChannelRulesPressed'");
    target.channelRulesLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // Tapping the channel rules row goes straight to NavUtil.showChannelRules with the
          // activity. No activity method sits in between.
          NavUtil.showChannelRules(target);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_channel_name_category_wrapper, "field 'channelNameCategoryLayoutWrapper'");
    target.channelNameCategoryLayoutWrapper = (RelativeLayout) view;
    // The channel-name wrapper is looked up only to attach its listener and is not stored in a
    // field, so reset has nothing to clear for it. The same holds for the post button below.
    view = finder.findRequiredView(source, R.id.channel_composer_channel_name_wrapper, "method 'showChannels'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.showChannels();
        }
      });
    // The post button calls onPost directly. The activity's snapBack looks up this same id again
    // to relabel the button.
    view = finder.findRequiredView(source, R.id.tv_post_post, "method 'onPost'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onPost();
        }
      });
  }

  /**
   * Clears every field that inject assigned, after the base class clears its own. The two
   * listener-only views have no field, so they do not appear here.
   */
  public static void reset(ChannelComposerActivity target) {
    BaseComposerActivity$$ViewInjector.reset(target);

    target.titleEditText = null;
    target.categoryTextView = null;
    target.categoryListView = null;
    target.allChannelRecyclerView = null;
    target.channelNameLabelTextView = null;
    target.channelNameTextView = null;
    target.caretRightButton = null;
    target.cameraButton = null;
    target.dividerChannelAndCategory = null;
    target.listToolbar = null;
    target.mainToolbar = null;
    target.scrollView = null;
    target.cameraButtonTextFontAwesome = null;
    target.tooltipListener = null;
    target.cameraButtonLabelTextView = null;
    target.tooltipWrapper = null;
    target.searchBarLayout = null;
    target.searchEditText = null;
    target.channelRulesLayout = null;
    target.channelNameCategoryLayoutWrapper = null;
  }
}
