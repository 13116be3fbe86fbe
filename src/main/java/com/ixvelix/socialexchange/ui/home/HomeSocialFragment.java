package com.ixvelix.socialexchange.ui.home;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.db.DBController;
import com.ixvelix.socialexchange.otto.EmailVerifiedEvent;
import com.ixvelix.socialexchange.otto.UserActions.LogoutEvent;
import com.ixvelix.socialexchange.otto.UserActions.SuccessfulLoginEvent;
import com.ixvelix.socialexchange.otto.emptystates.SocialPostsEmptyEvent;
import com.ixvelix.socialexchange.otto.emptystates.SocialPostsNotEmptyEvent;
import com.ixvelix.socialexchange.otto.post.NewSocialPostCreatedEvent;
import com.ixvelix.socialexchange.ui.MainActivity;
import com.ixvelix.socialexchange.ui.post.GCListType;
import com.squareup.otto.Subscribe;

/**
 * Social page of the main pager (position 1): the user's news feed, newest first, with an empty
 * state while there are no posts.
 */
public class HomeSocialFragment extends HomeListFragment {

    /**
     * The page's position in MainActivityPagerAdapter, for the toolbar scrolling calls.
     */
    private static final int PAGE_POSITION = 1;

    public static HomeSocialFragment newInstance() {
        return new HomeSocialFragment();
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_home_social;
    }

    @Override
    GCListType getListType() {
        return GCListType.NEW;
    }

    @Override
    DBController.FeedType getFeedType() {
        return DBController.FeedType.SOCIAL;
    }

    @Override
    GCListType.GCItemType getItemType() {
        return GCListType.GCItemType.SOCIAL;
    }

    /*
     * Event Handlers
     */

    @Subscribe
    public void onSocialPostsEmpty(SocialPostsEmptyEvent event) {
        showEmptyState();
        // Nothing to scroll, so the toolbar stays put while the empty state shows.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).disableToolbarScrolling(PAGE_POSITION);
        }
    }

    @Subscribe
    public void onSocialPostsNotEmpty(SocialPostsNotEmptyEvent event) {
        hideEmptyState();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).enableToolbarScrolling(PAGE_POSITION);
        }
    }

    /**
     * Posted by SocialComposerActivity: the new post goes to the top of the feed. Without a post
     * the feed is reloaded instead.
     */
    @Subscribe
    public void onNewSocialPostCreated(NewSocialPostCreatedEvent event) {
        if (event.getSocialPost() != null) {
            postRecyclerView.addPost(event.getSocialPost());
        } else {
            refresh(true);
        }
    }

    @Subscribe
    public void onSuccessfulLogin(SuccessfulLoginEvent event) {
        hideEmptyState();
        refresh(true);
    }

    @Subscribe
    public void onEmailVerified(EmailVerifiedEvent event) {
        hideEmptyState();
        refresh(true);
    }

    @Subscribe
    public void onLogoutEvent(LogoutEvent event) {
        hideEmptyState();
        refresh(true);
    }
}
