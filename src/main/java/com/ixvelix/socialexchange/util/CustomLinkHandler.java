/*
 * Receives the URL of a tapped link from CustomURLSpan.
 */
package com.ixvelix.socialexchange.util;

public interface CustomLinkHandler {
    void onLinkClicked(String url);
}
