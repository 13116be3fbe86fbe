/*
 * Click callback with an argument-free onClick, for callers that need no View.
 */
package com.ixvelix.socialexchange.ui.widgets.listeners;

public interface GCClickListener {

    void onClick();
}
