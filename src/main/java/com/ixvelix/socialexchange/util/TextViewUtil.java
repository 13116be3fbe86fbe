/*
 * Turns web addresses in a TextView's text into links, then swaps each resulting URLSpan for a
 * CustomURLSpan built from the linked text and the given handler. Each replacement keeps the
 * original span's range and flags.
 */
package com.ixvelix.socialexchange.util;

import android.text.SpannableString;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.widget.TextView;

public class TextViewUtil {
  public static void applyCustomLinks(TextView textView, int linksMask, CustomLinkHandler customLinkHandler) {
    Linkify.addLinks(textView, Linkify.WEB_URLS);

    CharSequence originalText = textView.getText();

    SpannableString ss = new SpannableString(originalText);
    URLSpan[] spans =
        ss.getSpans(0, ss.length(), URLSpan.class);

    for (URLSpan urlSpan : spans) {
      int start = ss.getSpanStart(urlSpan);
      int end = ss.getSpanEnd(urlSpan);
      int flags = ss.getSpanFlags(urlSpan);
      // Removing the old span first leaves one span per range, so the view holds only the custom
      // span there.
      ss.removeSpan(urlSpan);
      ss.setSpan(new CustomURLSpan(originalText.subSequence(start, end), customLinkHandler), start, end, flags);
    }

    textView.setText(ss);
  }
}
