/*
 * A URL span that, when tapped, hands its URL to a CustomLinkHandler instead of using the default
 * link handling.
 */
package com.ixvelix.socialexchange.util;

import android.text.style.URLSpan;
import android.view.View;

public class CustomURLSpan extends URLSpan {
    private final CustomLinkHandler linkHandler;

    public CustomURLSpan(CharSequence text, CustomLinkHandler linkHandler) {
        super(text.toString());
        this.linkHandler = linkHandler;
    }

    @Override
    public void onClick(View widget) {
        linkHandler.onLinkClicked(getURL());
    }
}
