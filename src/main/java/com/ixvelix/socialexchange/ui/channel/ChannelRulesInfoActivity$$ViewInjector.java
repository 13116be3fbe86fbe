/*
 * Binds the rules screen's views onto its activity. inject finds the web view by id and stores it
 * in the activity's field, and makes a tap on the close button finish the activity. reset clears
 * the stored web view.
 */
package com.ixvelix.socialexchange.ui.channel;

import com.ixvelix.socialexchange.R;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

public class ChannelRulesInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChannelRulesInfoActivity target, Object source) {
    View view;
    // Required lookups fail at bind time if the inflated layout lacks the id.
    view = finder.findRequiredView(source, R.id.channel_rules_web_view, "field 'channelRulesInfoWebView'");
    target.webView = (WebView) view;
    // Only a listener is attached to the close button, so no field has to be cleared for it in
    // reset.
    view = finder.findRequiredView(source, R.id.channel_rules_close_button, "method 'onCloseScholarshipInfo'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.finish();
        }
      });
  }

  public static void reset(ChannelRulesInfoActivity target) {
    target.webView = null;
  }
}
