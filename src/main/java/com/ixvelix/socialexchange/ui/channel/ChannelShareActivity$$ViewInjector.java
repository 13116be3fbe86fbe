/*
 * Binds the share screen's views onto its activity. inject finds the title, swipe-refresh layout,
 * recycler view, empty-state layout and search field by id and stores each in the matching field,
 * and makes the close button finish the activity. reset sets those five fields back to null.
 */
package com.ixvelix.socialexchange.ui.channel;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.recyclerviews.ChannelShareRecyclerView;
import com.ixvelix.socialexchange.ui.widgets.EmptyStateLayout;

public class ChannelShareActivity$$ViewInjector {
  /**
   * Every lookup here is required, so a layout missing any of these ids fails during binding and
   * not later through a null field.
   */
  public static void inject(ButterKnife.Finder finder, final ChannelShareActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.channel_share_title, "field 'channelTitleTextView'");
    target.channelTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.channel_share_swipe_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.channel_share_recycler_view, "field 'channelShareRecyclerView'");
    // The layout must use ChannelShareRecyclerView for this id, or the cast throws
    // ClassCastException.
    target.recyclerView = (ChannelShareRecyclerView) view;
    view = finder.findRequiredView(source, R.id.channel_share_empty_state, "field 'emptyStateLayout'");
    target.emptyStateLayout = (EmptyStateLayout) view;
    view = finder.findRequiredView(source, R.id.channel_share_search_edit_text, "field 'searchConnectionEditText'");
    target.searchConnectionEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.channel_share_close_button, "method 'onClose'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.finish();
        }
      });
  }

  /**
   * The close button is never stored in a field, so only the five bound views are cleared.
   */
  public static void reset(ChannelShareActivity target) {
    target.channelTitle = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.emptyStateLayout = null;
    target.searchConnectionEditText = null;
  }
}
