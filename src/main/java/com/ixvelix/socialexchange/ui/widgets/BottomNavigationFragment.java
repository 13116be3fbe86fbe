/*
 * A bottom bar fragment with five image buttons: the chosen button shows its selected drawable,
 * the others show their plain ones, and each choice is reported to ButtonClickCallback by view id.
 * Choices come from clicks wired by the view injector, from selectItem, and from event-bus events
 * received while the fragment is resumed. The callback must be set before any selection happens,
 * including the initial trending selection in onCreateView when newInstance was given true.
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.otto.feeds.SelectFollowingEvent;
import com.ixvelix.socialexchange.otto.feeds.SelectSocialEvent;
import com.ixvelix.socialexchange.otto.feeds.SelectTrendingEvent;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class BottomNavigationFragment extends Fragment {

    public enum Item {
        TRENDING, SOCIAL, SEARCH_ALL, POST_COMPOSER, MENU, NONE;

        /**
         * Returns a copy, so a caller may change the array without affecting others.
         */
        public static Item[] getAll() {
            return Item.values().clone();
        }
    }

    AppCompatImageView trendingButton;
    AppCompatImageView socialButton;
    AppCompatImageView searchButton;
    AppCompatImageView postComposerButton;
    AppCompatImageView menuButton;

    @Inject         GCEventBus      eventBus;

    private ButtonClickCallback buttonClickCallback;
    /**
     * Read from the arguments in onCreate; when true, onCreateView highlights trending right after
     * binding the views.
     */
    private boolean             selectFirstOption;

    private static final String SELECTED_FIRST_OPTION = "set_selected_first_option";

    public static BottomNavigationFragment newInstance(boolean selectFirstOption) {
        BottomNavigationFragment fragment = new BottomNavigationFragment();
        Bundle args = new Bundle();
        args.putBoolean(SELECTED_FIRST_OPTION, selectFirstOption);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.inject(this);
        // Requires the Bundle that newInstance sets; a fragment built without arguments fails
        // here.
        selectFirstOption = getArguments().getBoolean(SELECTED_FIRST_OPTION);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_navigation, container, false);
        ButterKnife.inject(this, view);

        if (selectFirstOption) {
            // This goes through selectButton, so the callback fires during view creation and must
            // already be set.
            selectButton(trendingButton.getId());
        }

        return view;
    }

    @Override public void onResume() {
        super.onResume();
        // The fragment is registered only between onResume and onPause, so selection events posted
        // while it is paused are not received.
        eventBus.register(this);
    }

    @Override public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    public final void setButtonClickCallback(ButtonClickCallback callback) {
        buttonClickCallback = callback;
    }

    @Subscribe
    public void onSelectFollowingEvent(SelectFollowingEvent event) {
        selectButton(trendingButton.getId());
    }

    @Subscribe
    public void onSelectTrendingEvent(SelectTrendingEvent event) {
        selectButton(trendingButton.getId());
    }

    @Subscribe
    public void onSelectSocialEvent(SelectSocialEvent event) {
        selectButton(socialButton.getId());
    }

    public final void selectTrending() {
        selectButton(trendingButton.getId());
    }

    public final void selectSocial() {
        selectButton(socialButton.getId());
    }

    public final void selectSearch() {
        selectButton(searchButton.getId());
    }

    public final void selectPostComposer() {
        // Reports the composer id without changing any icon, so the previous highlight stays.
        buttonClickCallback.onButtonClicked(R.id.post_creation_button);
    }

    public final void selectMenu() {
        selectButton(menuButton.getId());
    }

    /**
     * Each button shows its selected drawable only when its id equals the given id, and the
     * callback always receives that id. For example, passing socialButton's id highlights social,
     * resets the other four, and reports social's id.
     */
    private void selectButton(int id) {
        trendingButton.setImageResource(id == trendingButton.getId() ? R.drawable.newest_button_selected : R.drawable.newest_button);
        socialButton.setImageResource(id == socialButton.getId() ? R.drawable.social_button_selected : R.drawable.social_button);
        searchButton.setImageResource(id == searchButton.getId() ? R.drawable.search_button_selected : R.drawable.search_button);
        postComposerButton.setImageResource(id == postComposerButton.getId() ? R.drawable.post_composer_button_selected : R.drawable.post_composer_button);
        menuButton.setImageResource(id == menuButton.getId() ? R.drawable.menu_button_selected : R.drawable.menu_button);

        buttonClickCallback.onButtonClicked(id);
    }

    public final void selectItem(Item item) {
        switch (item) {

            case TRENDING:      selectButton(trendingButton.getId());     break;
            case SOCIAL:        selectButton(socialButton.getId());    break;
            case SEARCH_ALL:    selectButton(searchButton.getId());   break;
            case MENU:          selectButton(menuButton.getId());     break;
            // Zero matches no button id, so every icon goes plain and the callback still receives
            // 0. POST_COMPOSER has no case, so selectItem does nothing for it.
            case NONE:          selectButton(0);                             break;
        }
    }

    /**
     * Receives the view id of the chosen button, or 0 for Item.NONE.
     */
    public interface ButtonClickCallback {
        void onButtonClicked(int id);
    }
}
