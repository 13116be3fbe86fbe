/*
 * Copies views from the inflated toolbar layout into MainToolbarFragment's fields and attaches
 * click listeners to four of them. reset clears the same fields. Every lookup uses ButterKnife's
 * findRequiredView, so binding fails if the layout lacks any of these ids. The listeners read
 * fields such as eventBus and currentUserWrapper when a click happens, not when they are bound, so
 * the fragment's dependencies must be injected before the first click.
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.otto.channels.AddChannelClickEvent;
import com.ixvelix.socialexchange.ui.LoginActivity;

public class MainToolbarFragment$$ViewInjector
{

    /**
     * obj is the view or source that the finder searches. target receives both the views and the
     * listeners.
     */
    public static void inject(ButterKnife.Finder finder, final MainToolbarFragment target, Object obj)
    {
        target.toolbar = (Toolbar)finder.findRequiredView(obj, 0x7f0d0279, "field 'toolbar'");
        View view = finder.findRequiredView(obj, 0x7f0d027b, "field 'mIconAddChannel' and method 'onAddChannelClick'");
        target.addChannelIcon = view;
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view1)
            {
                // Posts through the fragment's injected bus. The add-channel click only broadcasts
                // an event and leaves the handling to subscribers.
                target.eventBus.post(new AddChannelClickEvent());
            }
        });
        // This lookup only checks that the view is present; its result is not stored in any field.
        finder.findRequiredView(obj, 0x7f0d027a, "field 'toolbarTitleTextView'");
        target.profilePhoto = (GCProfilePhoto)finder.findRequiredView(obj, 0x7f0d027d, "field 'gcProfilePhoto'");
        view = finder.findRequiredView(obj, 0x7f0d027e, "field 'unloggedUser' and method 'onUnloggedUserClick'");
        target.unloggedUserIcon = (FontAwesomeTextView)view;
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view1)
            {
                // Login opens only when no user is available. When a user is available, a click on
                // this icon does nothing.
                if (!target.currentUserWrapper.isUserAvailable()) {
                    Intent intent = new Intent(target.getActivity(), LoginActivity.class);
                    target.startActivity(intent);
                }
            }
        });
        target.mainToolbarWrapper = (FrameLayout)finder.findRequiredView(obj, 0x7f0d0278, "field 'mainToolbarWrapper'");
        view = finder.findRequiredView(obj, 0x7f0d027c, "field 'searchIcon' and method 'onSearchClick'");
        target.searchIcon = (FontAwesomeTextView)view;
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view1)
            {
                // Swaps the main bar for the search bar and enables typing. closeSearchBox in the
                // fragment reverses these steps.
                target.mainToolbarWrapper.setVisibility(View.GONE);
                target.showSearchWrapper();
                target.searchEditText.setEnabled(true);
            }
        });
        target.searchToolbarWrapper = (FrameLayout)finder.findRequiredView(obj, 0x7f0d027f, "field 'searchToolbarWrapper'");
        target.searchEditText = (EditText)finder.findRequiredView(obj, 0x7f0d0281, "field 'searchEditText'");
        view = finder.findRequiredView(obj, 0x7f0d0282, "method 'onCloseSearchBoxButtonClick'");
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view1)
            {
                // Closing goes through closeSearchBox, which clears the text, posts
                // SearchBoxClosedEvent and brings the main bar back.
                target.closeSearchBox();
            }
        });
    }

    /**
     * Nulls every view field that inject set, so the fragment stops referring to those views. The
     * listeners attached to the views are left in place.
     */
    public static void reset(MainToolbarFragment maintoolbarfragment)
    {
        maintoolbarfragment.toolbar = null;
        maintoolbarfragment.addChannelIcon = null;
        maintoolbarfragment.profilePhoto = null;
        maintoolbarfragment.unloggedUserIcon = null;
        maintoolbarfragment.mainToolbarWrapper = null;
        maintoolbarfragment.searchIcon = null;
        maintoolbarfragment.searchToolbarWrapper = null;
        maintoolbarfragment.searchEditText = null;
    }
}
