/*
 * Drives a sub-toolbar with four panels, one visible at a time, and three pairs of mutually
 * exclusive toggle buttons. A click, or a matching bus event, selects one button of its pair,
 * clears the other and usually tells SubToolbarManager which choice was made. Dependencies are
 * injected in onCreate, and views are bound in onCreateView. onViewCreated then sets the default
 * selections and shows the trending panel. The host switches panels with the show methods and
 * supplies an InvitationButtonCallback for the invite button.
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.subtoolbar.SubToolbarManager;
import com.ixvelix.socialexchange.otto.channels.SelectAllChannelsEvent;
import com.ixvelix.socialexchange.otto.feeds.SelectFollowingEvent;
import com.ixvelix.socialexchange.otto.feeds.SelectTrendingEvent;
import com.ixvelix.socialexchange.otto.search.SearchAllSelectAllChannelsEvent;
import com.ixvelix.socialexchange.otto.search.ShowSearchEvent;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class SubToolbarFragment extends Fragment {

    /**
     * Implemented by the host to react to the invite button; invite calls it directly.
     */
    public interface InvitationButtonCallback {
        void onInvite();
    }

    /**
     * Stays null until setInvitationButtonCallback runs, so the host must set it before the invite
     * button can be clicked.
     */
    private InvitationButtonCallback invitationCallback;

    @Inject
    GCEventBus eventBus;

    @Inject
    SessionCache sessionCache;

    /**
     * The four panel wrappers; showSubToolbar compares their view ids to decide which one stays
     * visible.
     */
    LinearLayout trendingWrapper;

    LinearLayout channelsWrapper;

    LinearLayout invitationWrapper;

    LinearLayout searchAllWrapper;

    /**
     * Trending pair: after any handler for this pair runs, exactly one of the two is selected.
     */
    Button trendingButton;

    Button trendingFollowingButton;

    Button channelFollowingButton;

    Button channelAllChannelsButton;

    Button searchAllPeopleButton;

    Button searchAllChannelsButton;

    /**
     * Every handler checks this for null before use, so button states still change when no manager
     * is present.
     */
    @Inject
    SubToolbarManager subToolbarManager;

    /**
     * Takes no arguments and sets none, so it matches the public constructor.
     */
    public static SubToolbarFragment newInstance() {
        SubToolbarFragment fragment = new SubToolbarFragment();
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injecting here, before onCreateView, means eventBus and subToolbarManager are ready
        // before any view callback or click can use them.
        Injector.inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View subToolbar = inflater.inflate(R.layout.layout_fragment_loggedin_subtoolbar, container, false);
        ButterKnife.inject(this, subToolbar);
        return subToolbar;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Trending, all channels and search people start selected. These calls change only the
        // button states; the manager hears nothing until a click or event arrives.
        trendingButton.setSelected(true);
        trendingFollowingButton.setSelected(false);
        channelAllChannelsButton.setSelected(true);
        channelFollowingButton.setSelected(false);
        searchAllPeopleButton.setSelected(true);
        searchAllChannelsButton.setSelected(false);
        // Makes the trending panel the one visible at start, with the other three set to GONE.
        showTrendingSubToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens on resume while unregistering happens only in onDestroy, so events
        // are still delivered while the fragment is paused or stopped.
        eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    public final void invite(){
        invitationCallback.onInvite();
    }

    /**
     * The click and the SelectTrendingEvent handler share the same body, so a bus event has the
     * same effect as a tap.
     */
    protected void onTrendingButtonClick(){
        trendingButton.setSelected(true);
        trendingFollowingButton.setSelected(false);
        if (subToolbarManager != null) {
            subToolbarManager.onTrendingSubToolbarSelection(SubToolbarManager.TRENDING_SELECTED_SUB_TOOLBAR);
        }
    }

    @Subscribe
    public void onSelectTrendingEvent(SelectTrendingEvent e) {
        trendingButton.setSelected(true);
        trendingFollowingButton.setSelected(false);
        if (subToolbarManager != null) {
            subToolbarManager.onTrendingSubToolbarSelection(SubToolbarManager.TRENDING_SELECTED_SUB_TOOLBAR);
        }
    }

    /**
     * Selects following, clears trending and reports TRENDING_FOLLOWING_SELECTED_SUB_TOOLBAR to
     * the manager.
     */
    protected void onFollowingClick(){
        trendingButton.setSelected(false);
        trendingFollowingButton.setSelected(true);
        if (subToolbarManager != null) {
            subToolbarManager.onTrendingSubToolbarSelection(SubToolbarManager.TRENDING_FOLLOWING_SELECTED_SUB_TOOLBAR);
        }
    }

    @Subscribe
    public void onSelectFollowingEvent(SelectFollowingEvent e) {
        trendingButton.setSelected(false);
        trendingFollowingButton.setSelected(true);
        if (subToolbarManager != null) {
            subToolbarManager.onTrendingSubToolbarSelection(SubToolbarManager.TRENDING_FOLLOWING_SELECTED_SUB_TOOLBAR);
        }
    }

    /**
     * Channels subtoolbar click handlers
     */
    protected void onFollowingChannelsButtonClick(){
        channelFollowingButton.setSelected(true);
        channelAllChannelsButton.setSelected(false);
        if (subToolbarManager != null) {
            subToolbarManager.onChannelsSubToolbarSelections(SubToolbarManager.FOLLOWING_CHANNELS_SELECTED_SUB_TOOLBAR);
        }
    }

    /**
     * Mirror of the following-channels handler: all channels is selected, following is cleared,
     * and the manager is told ALL_CHANNELS_SELECTED_SUB_TOOLBAR.
     */
    protected void onAllChannelsButtonClick(){
        channelFollowingButton.setSelected(false);
        channelAllChannelsButton.setSelected(true);
        if (subToolbarManager != null) {
            subToolbarManager.onChannelsSubToolbarSelections(SubToolbarManager.ALL_CHANNELS_SELECTED_SUB_TOOLBAR);
        }
    }

    @Subscribe
    public void onSelectAllChannelsEvent(SelectAllChannelsEvent e) {
        // Unlike the matching click handler, this event updates only the buttons and does not
        // notify the manager.
        channelFollowingButton.setSelected(false);
        channelAllChannelsButton.setSelected(true);
    }

    protected void onSearchAllPeopleClick(){
        // The session checks do not decide whether the selection changes.
        if (!sessionCache.isSessionValid()) {
            sessionCache.isSessionAuthenticated();
        }
        // Selects people search, clears channels search and reports
        // SEARCH_ALL_PEOPLE_SELECTED_SUB_TOOLBAR.
        searchAllPeopleButton.setSelected(true);
        searchAllChannelsButton.setSelected(false);
        if (subToolbarManager != null) {
            subToolbarManager.onSearchAllSubToolbarSelections(SubToolbarManager.SEARCH_ALL_PEOPLE_SELECTED_SUB_TOOLBAR);
        }
    }

    protected void onSearchAllChannelsClick(){
        // Only the channels search posts ShowSearchEvent; the people search does not.
        eventBus.post(new ShowSearchEvent());
        searchAllPeopleButton.setSelected(false);
        searchAllChannelsButton.setSelected(true);
        if (subToolbarManager != null) {
            subToolbarManager.onSearchAllSubToolbarSelections(SubToolbarManager.SEARCH_ALL_CHANNELS_SELECTED_SUB_TOOLBAR);
        }
    }

    @Subscribe
    public void onSearchAllSelectAllChannelsEvent(SearchAllSelectAllChannelsEvent e) {
        // Same state change and manager call as the channels click, but without posting
        // ShowSearchEvent.
        searchAllPeopleButton.setSelected(false);
        searchAllChannelsButton.setSelected(true);
        if (subToolbarManager != null) {
            subToolbarManager.onSearchAllSubToolbarSelections(SubToolbarManager.SEARCH_ALL_CHANNELS_SELECTED_SUB_TOOLBAR);
        }
    }

    /**
     * Shows the wrapper whose id equals id and sets the other three to GONE, so they take no
     * layout space. Example: passing channelsWrapper.getId() leaves only the channels panel
     * visible. An id that matches none of the four hides all of them.
     */
    private void showSubToolbar(int id){
        trendingWrapper.setVisibility(trendingWrapper.getId() == id ? View.VISIBLE : View.GONE);
        channelsWrapper.setVisibility(channelsWrapper.getId() == id ? View.VISIBLE : View.GONE);
        invitationWrapper.setVisibility(invitationWrapper.getId() == id ? View.VISIBLE : View.GONE);
        searchAllWrapper.setVisibility(searchAllWrapper.getId() == id ? View.VISIBLE : View.GONE);
    }

    public final void setInvitationButtonCallback(InvitationButtonCallback callback) {
        this.invitationCallback = callback;
    }

    /**
     * The null check makes each show method a no-op before onCreateView has bound the views, or
     * after reset has cleared them.
     */
    public final void showTrendingSubToolbar(){
        if(trendingWrapper != null) {
            showSubToolbar(trendingWrapper.getId());
        }
    }

    public final void showInvitationSubToolbar(){
        if(invitationWrapper != null) {
            showSubToolbar(invitationWrapper.getId());
        }
    }

    public final void showChannelsSubToolbar(){
        if(channelsWrapper != null) {
            showSubToolbar(channelsWrapper.getId());
        }
    }

    public final void showSearchAllSubToolbar(){
        if(searchAllWrapper != null) {
            showSubToolbar(searchAllWrapper.getId());
        }
    }

}
