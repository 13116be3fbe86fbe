/*
 * Shows the channel rules document in a web view, on a screen that slides in from the bottom.
 */
package com.ixvelix.socialexchange.ui.channel;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.util.TranslationUtil;
import com.ixvelix.socialexchange.util.UrlUtil;

public class ChannelRulesInfoActivity extends BaseFragmentActivity {
  WebView webView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    setTransitionDirection(FromTransitionDirection.BOTTOM);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_channel_rules_info);

    // Must come after setContentView because binding finds the web view in the inflated layout.
    // Until it runs, webView is null.
    ButterKnife.inject(this);

    // The document address goes through UrlUtil.onServer first and then
    // TranslationUtil.buildTranslationUrl, and the result is loaded.
    webView.loadUrl(TranslationUtil.buildTranslationUrl(this, UrlUtil.onServer("https://api.service.example/api/document/channel-rules")));
  }
}
