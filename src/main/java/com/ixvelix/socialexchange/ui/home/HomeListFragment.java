package com.ixvelix.socialexchange.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.db.DBController;
import com.ixvelix.socialexchange.ui.base.BaseFragment;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.post.GCListType;
import com.ixvelix.socialexchange.ui.recyclerviews.BaseRecyclerView;
import com.ixvelix.socialexchange.ui.recyclerviews.PostRecyclerView;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.widgets.EmptyStateLayout;

import javax.inject.Inject;

/**
 * Base of the post feed pages: a PostRecyclerView under pull-to-refresh, and an optional empty
 * state. Subclasses pick the layout, the feed and the cache it is kept in. Otto only finds
 * @Subscribe methods declared on the registered class itself, so each subclass declares its own
 * handlers.
 */
public abstract class HomeListFragment extends BaseFragment {

    @Inject GCEventBus eventBus;

    SwipeRefreshLayout swipeRefreshLayout;
    PostRecyclerView postRecyclerView;
    /**
     * Null in layouts without an empty state.
     */
    EmptyStateLayout emptyStateLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Injector.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.inject(this, view);

        BaseFragmentActivity.styleSwipeRefresh(swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postRecyclerView.refresh();
            }
        });

        // The media listener goes into the adapter built by configure, so it is set first.
        postRecyclerView.setMediaListener(this);
        postRecyclerView.configure(getListType(), getItemType(), 0, true, swipeRefreshLayout, (BaseRecyclerView.Callback) getActivity(), false);
        postRecyclerView.cacheAs(getFeedType());
        postRecyclerView.loadMore();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this);
        postRecyclerView.initialize();
    }

    /**
     * Like HomeFragment, the page keeps listening while stopped, so the posts that the composers
     * and the post screen announce on top of it still reach it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        postRecyclerView.unregisterFromBus();
        eventBus.unregister(this);
    }

    /**
     * Reloads the first page. Does nothing before the view exists.
     */
    public final void refresh(boolean scrollToTop) {
        if (postRecyclerView == null) {
            return;
        }
        if (scrollToTop) {
            postRecyclerView.scrollToPosition(0);
        }
        postRecyclerView.refresh();
    }

    public final void hideEmptyState() {
        if (emptyStateLayout != null) {
            emptyStateLayout.setVisibility(View.GONE);
        }
    }

    protected final void showEmptyState() {
        if (emptyStateLayout != null) {
            emptyStateLayout.setVisibility(View.VISIBLE);
        }
    }

    abstract int getLayoutId();

    abstract GCListType getListType();

    abstract GCListType.GCItemType getItemType();

    abstract DBController.FeedType getFeedType();
}
