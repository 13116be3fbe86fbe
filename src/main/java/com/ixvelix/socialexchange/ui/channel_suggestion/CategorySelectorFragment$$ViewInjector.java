/*
 * Assigns the fragment's toolbar, list and loading icon from views found by id in the given
 * source, and clears those fields again in reset.
 */
package com.ixvelix.socialexchange.ui.channel_suggestion;

import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.CustomLoadingIcon;

/**
 * Binds and releases the views of CategorySelectorFragment.
 */
public class CategorySelectorFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, CategorySelectorFragment target, Object source)
    {
        // findRequiredView fails with the quoted field description when the id is absent from the
        // source, so all three views must exist in the inflated layout.
        target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.category_selector_toolbar, "field 'mToolbar'");
        target.categoryListView = (ListView) finder.findRequiredView(source, R.id.category_selector_list, "field 'mCategoryListView'");
        target.loadingIcon = (CustomLoadingIcon) finder.findRequiredView(source, R.id.category_selector_loading_icon, "field 'mCustomLoadingIcon'");
    }

    public static void reset(CategorySelectorFragment target)
    {
        // Nulling the fields drops the fragment's references to the views of a discarded layout.
        target.toolbar = null;
        target.categoryListView = null;
        target.loadingIcon = null;
    }
}
