/*
 * Runs the app's main toolbar: the title, the profile photo or login icon, the add-channel icon,
 * the notification icon, and a search bar that replaces the main bar and broadcasts its text on
 * the event bus. onCreateView injects dependencies, binds views, and subscribes to
 * SubToolbarManager selections that change the search target and hint. onViewCreated installs the
 * text watcher and the initial logged-in state, and onResume registers the fragment for bus
 * events. The host calls the show methods to switch modes. Each one sets showNotifications and
 * searchMode before updateNotificationIcon and resetSearchBox read them.
 * setNotificationIconFragment must be called before either of those paths, or before a
 * LogoutEvent, because they dereference the notification fragment.
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.auth.VerificationLevelCache;
import com.ixvelix.socialexchange.model.subtoolbar.SubToolbarManager;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.model.users.User;
import com.ixvelix.socialexchange.otto.UserActions.LogoutEvent;
import com.ixvelix.socialexchange.otto.UserActions.SuccessfulLoginEvent;
import com.ixvelix.socialexchange.otto.UserActions.UserFetchedEvent;
import com.ixvelix.socialexchange.otto.channels.AddChannelIconHideEvent;
import com.ixvelix.socialexchange.otto.channels.SearchChannelsEvent;
import com.ixvelix.socialexchange.otto.connections.SearchConnectionsEvent;
import com.ixvelix.socialexchange.otto.search.HideSearchEvent;
import com.ixvelix.socialexchange.otto.search.SearchBoxClosedEvent;
import com.ixvelix.socialexchange.otto.search.ShowSearchEvent;
import com.ixvelix.socialexchange.ui.MainActivity;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

public class MainToolbarFragment extends Fragment {
    /**
     * These injected fields are package-private so the inject adapter can assign them directly.
     * They are filled by Injector.inject at the start of onCreateView.
     */
    @Inject
    VerificationLevelCache verificationLevelCache;
    @Inject
    NotificationApiService notificationApiService;
    @Inject
    UserApiService userApiService;
    @Inject
    GCEventBus eventBus;
    @Inject
    SessionCache sessionCache;
    @Inject
    CurrentUserWrapper currentUserWrapper;
    @Inject
    SubToolbarManager subToolbarManager;

    /**
     * These view fields are package-private so the view injector can assign them. They are valid
     * only between ButterKnife.inject in onCreateView and any reset.
     */
    Toolbar toolbar;

    View addChannelIcon;

    GCProfilePhoto profilePhoto;

    FontAwesomeTextView unloggedUserIcon;

    FrameLayout mainToolbarWrapper;

    FontAwesomeTextView searchIcon;

    FrameLayout searchToolbarWrapper;

    EditText searchEditText;

    /**
     * The text is cleared only when it is non-empty, because setText fires the watcher and would
     * post one more empty query. After that the method notifies listeners, disables input and
     * shows the main bar again.
     */
    public final void closeSearchBox() {
        if (!searchEditText.getText().toString().isEmpty()) {
            searchEditText.setText("");
        }
        eventBus.post(new SearchBoxClosedEvent());
        searchEditText.setEnabled(false);
        showMainToolbarWrapper();
    }

    /**
     * Starts as null, and while it is null the text watcher posts nothing. It is set by
     * showChannelSearch, showConnectionSearch, showSearchAll and the search-all sub-toolbar
     * selection.
     */
    SearchFor searchFor;

    private NotificationIconFragment notificationIconFragment;
    private CharSequence title;
    /**
     * Read by updateNotificationIcon: the icon is shown only when this is true and the session is
     * valid.
     */
    private boolean showNotifications;
    /**
     * Read by resetSearchBox: when true the search icon is shown, and otherwise a visible search
     * icon is faded out.
     */
    private boolean searchMode;
    private Subscription searchAllSubscription;
    private Subscription channelsSubscription;

    enum SearchFor {
        SearchAllPeople, SearchAllChannels, Channels, Connections
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come first, because the subscriptions below use subToolbarManager and the
        // bound click listeners use the injected services.
        Injector.inject(this);
        View view = inflater.inflate(R.layout.fragment_gc_main_toolbar, container);
        ButterKnife.inject(this, view);
        // Values are cast to String; null values and strings that match neither constant are
        // ignored. Setting the text to empty after changing searchFor makes the watcher post an
        // empty query for the new target. For example, choosing channels posts SearchChannelsEvent
        // with "".
        searchAllSubscription = subToolbarManager.getSearchAllSubToolbarSelection().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                String selected = (String) o;
                if (selected != null) {
                    if (selected.equals(SubToolbarManager.SEARCH_ALL_PEOPLE_SELECTED_SUB_TOOLBAR)) {
                        searchEditText.setHint(getString(R.string.search_all_people_toolbar));
                        searchFor = SearchFor.SearchAllPeople;
                        searchEditText.setText("");
                    } else if (selected.equals(SubToolbarManager.SEARCH_ALL_CHANNELS_SELECTED_SUB_TOOLBAR)) {
                        searchEditText.setHint(getString(R.string.search_all_channels_toolbar));
                        searchFor = SearchFor.SearchAllChannels;
                        searchEditText.setText("");
                    }
                }
            }
        });
        // Only the hint changes here; searchFor keeps its value. Any non-null value other than
        // ALL_CHANNELS_SELECTED_SUB_TOOLBAR gets the my-channels hint.
        channelsSubscription = subToolbarManager.getChannelsSubToolbarSelection().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                String selected = (String) o;
                if (selected != null) {
                    if (selected.equals(SubToolbarManager.ALL_CHANNELS_SELECTED_SUB_TOOLBAR)) {
                        searchEditText.setHint(getString(R.string.search_all_channels_toolbar));
                    } else {
                        searchEditText.setHint(getString(R.string.search_my_channels_toolbar));
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The subscriptions are made in onCreateView and write to its views.
        searchAllSubscription.unsubscribe();
        channelsSubscription.unsubscribe();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The watcher is added once per created view. It reads searchFor each time it fires, so
        // later mode changes take effect without adding a new watcher.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both channel modes post SearchChannelsEvent, and both people modes post
                // SearchConnectionsEvent. Once a target is set, every keystroke posts, including the
                // empty text from a programmatic clear.
                if (searchFor == null) {
                    return;
                }
                switch (searchFor) {
                    case Channels:
                        eventBus.post(new SearchChannelsEvent(s.toString()));
                        break;
                    case Connections:
                        eventBus.post(new SearchConnectionsEvent(s.toString()));
                        break;
                    case SearchAllChannels:
                        eventBus.post(new SearchChannelsEvent(s.toString()));
                        break;
                    case SearchAllPeople:
                        eventBus.post(new SearchConnectionsEvent(s.toString()));
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The logged-in state needs both an available user and a valid session. If either is
        // missing, the login icon is shown.
        if (currentUserWrapper.isUserAvailable() && sessionCache.isSessionValid()) {
            showLoggedInState();
        } else {
            showUnloggedState();
        }

        // Sets the home title and flags but does not call updateNotificationIcon. The notification
        // icon is left as it is until a show method or a UserFetchedEvent updates it.
        title = getActivity().getString(R.string.home);
        applyTitle();
        searchMode = false;
        showNotifications = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // From this point the bus delivers the @Subscribe events below. The fragment is
        // unregistered in onDestroy.
        eventBus.register(this);
        if (sessionCache.isSessionValid()) {
            // Refreshes the photo on every resume, but only while the session is valid.
            profilePhoto.setUser(currentUserWrapper.getCurrentUser());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Subscribe
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        // The Handler is bound to the looper of the posting thread, so hideIcon runs as a later
        // message on that thread rather than inside the event dispatch.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                notificationIconFragment.hideIcon();
            }
        });
    }

    @Subscribe
    public void onAddChannelHideIconEvent(AddChannelIconHideEvent addChannelIconHideEvent) {
        addChannelIcon.setVisibility(View.GONE);
    }

    @Subscribe
    public void onHideSearchEvent(HideSearchEvent hideSearchEvent) {
        resetSearchBox();
    }

    @Subscribe
    public void onShowSearchEvent(ShowSearchEvent showSearchEvent) {
        // Animates only when the icon is currently hidden, so repeated events do not restart the
        // fade-in.
        if (searchIcon.getVisibility() != View.VISIBLE) {
            showSearchIcon();
        }
    }

    @Subscribe
    public void onSuccessfulLoginEvent(SuccessfulLoginEvent successfulLoginEvent) {
        // The host activity must be a MainActivity; any other activity makes this cast throw.
        MainActivity parentActivity = (MainActivity) getActivity();
        parentActivity.snapBack();
    }

    @Subscribe
    public void onUserFetchedEvent(UserFetchedEvent userFetchedEvent) {
        // The notification icon, the photo and the logged-in state are all refreshed together once
        // the user has been fetched.
        updateNotificationIcon();
        profilePhoto.setUser(currentUserWrapper.getCurrentUser());
        showLoggedInState();
    }

    public final void setNotificationIconFragment (NotificationIconFragment notificationIconFragment) {
        this.notificationIconFragment = notificationIconFragment;
    }

    public final void logOutUi () {
        // The cast to User picks the overload of setUser that clears the photo.
        profilePhoto.setUser((User) null);
        showUnloggedState();
    }

    /**
     * The home, people and messages methods differ only in the title string. Each sets searchMode
     * to false before resetSearchBox, so the search icon fades out if it is visible.
     */
    public final void showHomeToolbar () {
        title = getActivity().getString(R.string.home);
        applyTitle();
        showNotifications = true;
        searchMode = false;
        showMainToolbarWrapper();
        resetSearchBox();
        updateNotificationIcon();
    }

    public final void showPeopleToolbar () {
        title = getActivity().getString(R.string.people);
        applyTitle();
        showNotifications = true;
        searchMode = false;
        showMainToolbarWrapper();
        resetSearchBox();
        updateNotificationIcon();
    }

    public final void showMessagesToolbar () {
        title = getActivity().getString(R.string.messages);
        applyTitle();
        showNotifications = true;
        searchMode = false;
        showMainToolbarWrapper();
        resetSearchBox();
        updateNotificationIcon();
    }

    /**
     * Search mode targets Channels. The add-channel icon stays visible only when the session is
     * both authenticated and valid, and is hidden otherwise.
     */
    public final void showChannelSearch () {
        title = getActivity().getString(R.string.search_bar);
        applyTitle();
        showNotifications = false;
        searchMode = true;
        searchFor = SearchFor.Channels;
        searchEditText.setHint(getString(R.string.search_all_channels_toolbar));
        showMainToolbarWrapper();
        addChannelIcon.setVisibility(View.VISIBLE);

        if (sessionCache.isSessionAuthenticated() && sessionCache.isSessionValid()) {
            addChannelIcon.setVisibility(View.VISIBLE);
        } else {
            addChannelIcon.setVisibility(View.GONE);
        }

        // resetSearchBox runs after searchFor is set, so its clear posts SearchChannelsEvent with
        // "".
        updateNotificationIcon();
        resetSearchBox();
    }

    /**
     * Switches the target to Connections. The clear in resetSearchBox then posts
     * SearchConnectionsEvent with "".
     */
    public final void showConnectionSearch () {
        title = getActivity().getString(R.string.search_connections);
        applyTitle();
        searchEditText.setHint(getString(R.string.search_connections_placeholder));
        showNotifications = false;
        searchMode = true;
        searchFor = SearchFor.Connections;
        showMainToolbarWrapper();
        updateNotificationIcon();
        resetSearchBox();
    }

    /**
     * A SearchAllChannels target chosen earlier is kept. Otherwise the target is SearchAllPeople
     * when the session is valid and authenticated, and SearchAllChannels when it is not. For
     * example, with no session and a null searchFor the result is SearchAllChannels. Unlike the
     * other modes, this one opens the search bar straight away and enables input.
     */
    public final void showSearchAll () {
        title = getActivity().getString(R.string.search_all_people_toolbar);
        applyTitle();
        showNotifications = false;
        searchMode = true;

        if (searchFor != SearchFor.SearchAllChannels) {
            if (sessionCache.isSessionValid() && sessionCache.isSessionAuthenticated()) {
                searchFor = SearchFor.SearchAllPeople;
                searchEditText.setHint(getString(R.string.search_all_people_toolbar));
            } else {
                searchFor = SearchFor.SearchAllChannels;
                searchEditText.setHint(getString(R.string.search_all_channels_toolbar));
            }
        }

        showMainToolbarWrapper();
        updateNotificationIcon();
        resetSearchBox();
        showSearchWrapper();
        searchEditText.setEnabled(true);

    }

    /**
     * searchMode is not set here, so resetSearchBox shows or hides the search icon according to
     * whichever mode last set it. showSimpleToolbar behaves the same way.
     */
    public final void showPlainToolbar () {
        title = getActivity().getString(R.string.app_name);
        applyTitle();
        showNotifications = true;
        showMainToolbarWrapper();
        updateNotificationIcon();
        resetSearchBox();
    }

    public final void showSimpleToolbar () {
        title = getActivity().getString(R.string.my_connections);
        applyTitle();
        showNotifications = true;
        showMainToolbarWrapper();
        updateNotificationIcon();
        resetSearchBox();
    }

    private void showUnloggedState () {
        unloggedUserIcon.setVisibility(View.VISIBLE);
        profilePhoto.setVisibility(View.GONE);
    }

    private void showLoggedInState() {
        unloggedUserIcon.setVisibility(View.GONE);
        profilePhoto.setVisibility(View.VISIBLE);
    }

    /**
     * The icon appears only when the session is valid and showNotifications is true. For example,
     * a valid session in channel search, where showNotifications is false, still hides it.
     */
    private void updateNotificationIcon () {
        if (sessionCache.isSessionValid() && showNotifications) {
            // Animates the notification icon back into view
            final NotificationIconFragment fragment = notificationIconFragment;
            // Visibility is set when the animation starts, so the icon can be seen while it grows
            // from any smaller scale to full size.
            fragment.notificationIcon.animate()
                    .scaleY(1)
                    .scaleX(1)
                    .alpha(1)
                    .setDuration(100)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            fragment.notificationIcon.setVisibility(View.VISIBLE);
                        }
                    })
                    .start();
        } else {
            notificationIconFragment.hideIcon();
        }
    }

    private void resetSearchBox () {
        // Clearing always fires the watcher, so an empty query is posted whenever searchFor is not
        // null.
        searchEditText.setText("");
        if (searchMode) {
            showSearchIcon();
        } else if (searchIcon.getVisibility() == View.VISIBLE) {
            // The icon shrinks to zero and is set to INVISIBLE only when the animation ends, so it
            // keeps its layout space.
            searchIcon.animate()
                    .scaleY(0)
                    .scaleX(0)
                    .alpha(0)
                    .setDuration(100)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            searchIcon.setVisibility(View.INVISIBLE);
                        }
                    })
                    .start();
        }
    }

    private void applyTitle () {
        toolbar.setTitle(title);
    }

    private void showMainToolbarWrapper () {
        // The search bar is set to INVISIBLE rather than GONE, so it still takes up space in the
        // layout.
        if(searchToolbarWrapper.getVisibility() == View.VISIBLE) {
            searchToolbarWrapper.setVisibility(View.INVISIBLE);
        }
        mainToolbarWrapper.setVisibility(View.VISIBLE);
    }

    private void showSearchIcon() {
        // The animation runs even when the icon is already fully shown. It then only reasserts
        // scale, alpha and visibility.
        searchIcon.animate()
                .scaleY(1)
                .scaleX(1)
                .alpha(1)
                .setDuration(100)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        searchIcon.setVisibility(View.VISIBLE);
                    }
                })
                .start();
    }

    public final void showSearchWrapper() {
        searchToolbarWrapper.setVisibility(View.VISIBLE);
    }
}
