/*
 * Shows a dialog that loads categories from ChannelApiService, lists them, lets the user filter
 * them by name and hands the tapped one to the hosting activity. onCreate injects the service,
 * onAttach captures the activity as listener, and onCreateView binds the views, wires the toolbar,
 * search and list, then starts the fetch. The fetched list is kept in categories. Each search
 * change rebuilds the list adapter from a filtered copy, and a selection reads from whichever
 * adapter is current before the dialog is dismissed.
 */
package com.ixvelix.socialexchange.ui.channel_suggestion;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.ChannelApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.channels.Category;
import com.ixvelix.socialexchange.ui.widgets.CustomLoadingIcon;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CategorySelectorFragment extends DialogFragment implements SearchView.OnQueryTextListener
{

    Toolbar toolbar;

    ListView categoryListView;

    CustomLoadingIcon loadingIcon;

    @Inject
    ChannelApiService channelApiService;

    /**
     * Full list from the last successful fetch; it is null until then, and the filter in
     * onQueryTextChange iterates it.
     */
    List<Category> categories;

    SearchView searchView;

    private CategorySelectorListener listener;

    /**
     * Interface to be implemented in whatever activity uses CategorySelectorFragment,
     * in order for the fragment to communicate the selected category and also be reused.
     */
    public interface CategorySelectorListener
    {
        void onCategorySelected(Category category);
    }

    /**
     * Creates a new instance of CategorySelectorFragment.
     */
    public static CategorySelectorFragment newInstance()
    {
        Bundle args = new Bundle();

        CategorySelectorFragment fragment = new CategorySelectorFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Must run before onCreateView, which calls channelApiService to start the fetch.
        Injector.inject(this);

        setStyle(STYLE_NO_TITLE, R.style.CategorySelectorDialog);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        // A host that does not implement CategorySelectorListener fails here at attach time rather
        // than later when an item is tapped.
        if (!(activity instanceof CategorySelectorListener))
        {
            throw new IllegalArgumentException("Activity must implement interface "
                    + CategorySelectorListener.class.getName());
        }

        listener = (CategorySelectorListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_category_selector, container, false);

        ButterKnife.inject(this, rootView);

        // Configure the toolbar at the top of the dialog, for searching capabilities

        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
        toolbar.inflateMenu(R.menu.menu_category_selector);

        searchView = (SearchView) MenuItemCompat.getActionView(toolbar.getMenu().findItem(R.id.search_all_button));
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchView.setOnQueryTextListener(this);
        // The search view is hidden here and shown only after a non-empty list arrives, which
        // keeps filtering from running before categories is set.
        searchView.setVisibility(View.GONE);

        final CategorySelectorFragment fragment = this;

        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Reads from the adapter rather than from categories because, after filtering,
                // positions refer to the filtered list; with "mus" typed, position 0 is the first
                // matching category, not the first fetched one.
                Category selectedCategory = (Category) categoryListView.getAdapter().getItem(position);
                listener.onCategorySelected(selectedCategory);

                fragment.dismiss();
            }
        });

        // Show loader, until categories are fetched

        loadingIcon.setLoadingMode(1);
        loadingIcon.startLoading();

        channelApiService.getCategories("name", new Callback<List<Category>>()
        {

            @Override
            public void success(List<Category> categories, Response response)
            {
                // A null or empty response leaves the list unfilled and the search view hidden.
                if (categories != null && !categories.isEmpty())
                {
                    CategorySelectorFragment.this.categories = categories;

                    // Fill results into the list and show search bar

                    showCategories(categories);
                    searchView.setVisibility(View.VISIBLE);

                    loadingIcon.stopLoading();
                }
            }

            @Override
            public void failure(RetrofitError error)
            {
                // The callback can arrive after the fragment has left its activity; with no
                // activity there is no context for the toast, so nothing is shown or dismissed.
                if (getActivity() == null)
                {
                    return;
                }

                Toast.makeText(getActivity(), R.string.error_loading_list, Toast.LENGTH_SHORT).show();

                loadingIcon.stopLoading();

                dismiss();
            }
        });

        return rootView;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Together with STYLE_NO_TITLE set in onCreate, this keeps the dialog window free of a
        // title bar.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public boolean onQueryTextSubmit(String s)
    {
        // Returning false leaves the submit to the SearchView's default handling; filtering
        // already happens on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s)
    {
        // Simple search method that filters the name of the category against the search string

        List<Category> filteredCategories = new ArrayList<>();

        for (Category category : categories)
        {
            // Case-insensitive substring match: with s "MUS", a category named "Music" gives
            // "music".contains("mus") and is kept, while "Sports" is dropped; an empty s matches
            // every category.
            if (category.getName().toLowerCase().contains(s.toLowerCase()))
            {
                filteredCategories.add(category);
            }
        }

        showCategories(filteredCategories);

        return false;
    }

    final void showCategories(List<Category> categories)
    {
        // Guards against a fetch that finishes after the fragment is detached, since the adapter
        // needs the activity as its context.
        if (getActivity() == null)
        {
            return;
        }

        // A fresh adapter is created on every call, and each row shows the category's toString in
        // the built-in text1 view.
        ArrayAdapter<Category> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, android.R.id.text1, categories);
        categoryListView.setAdapter(arrayAdapter);
    }

}
