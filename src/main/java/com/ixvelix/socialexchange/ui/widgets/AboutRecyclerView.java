/*
 * A RecyclerView subclass with no behavior of its own: its three constructors pass the context,
 * attributes and default style straight to RecyclerView, so it can be declared in XML layouts.
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class AboutRecyclerView extends RecyclerView {

    public AboutRecyclerView(final Context context) {
        super(context);
    }

    public AboutRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public AboutRecyclerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }
}
