package com.ixvelix.socialexchange.ui.recyclerviews;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.google.gson.Gson;
import com.ixvelix.socialexchange.api.services.PostApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.db.DBController;
import com.ixvelix.socialexchange.model.channels.Channel;
import com.ixvelix.socialexchange.model.posts.Post;
import com.ixvelix.socialexchange.otto.UserActions.UserFetchedEvent;
import com.ixvelix.socialexchange.otto.emptystates.SocialPostsEmptyEvent;
import com.ixvelix.socialexchange.otto.emptystates.SocialPostsNotEmptyEvent;
import com.ixvelix.socialexchange.otto.networks.ReEstablishedConnectionEvent;
import com.ixvelix.socialexchange.otto.post.NewChannelPostCreatedEvent;
import com.ixvelix.socialexchange.otto.post.PostRemoveRequest;
import com.ixvelix.socialexchange.otto.post.PostUpdatedEvent;
import com.ixvelix.socialexchange.otto.post.SubscribedTrendingEmptyEvent;
import com.ixvelix.socialexchange.otto.post.SubscribedTrendingNotEmptyEvent;
import com.ixvelix.socialexchange.ui.post.GCListType;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Paged list of posts. The item type picks the feed: CHANNEL_POST lists one channel's posts
 * (sorted by the list type's value), TRENDING the trending posts (the list type's value is the
 * trending type, "all" or "subscribed"), SOCIAL the news feed. While registered through initialize,
 * it keeps its rows in step with edited, removed and newly created posts. A feed given a cache
 * type keeps its first page there.
 */
public class PostRecyclerView extends BaseRecyclerView<Post> {

    @Inject PostApiService postApiService;
    @Inject GCEventBus eventBus;
    @Inject DBController dbController;

    private PostRecyclerAdapter adapter;
    private Channel channel;
    private retrofit.Callback<List<Post>> postsCallback;
    /**
     * Set while the rows are cached ones, which the first page that arrives replaces.
     */
    private boolean showingCache;
    private DBController.FeedType feedType;

    public PostRecyclerView(Context context) {
        super(context);
        Injector.inject(this);
    }

    public PostRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Injector.inject(this);
    }

    public PostRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Injector.inject(this);
    }

    /**
     * Must run before loadMore. The media listener and, for CHANNEL_POST, the channel must be set
     * before, because the adapter is built here with them. The items list is kept across calls.
     */
    public final void configure(GCListType listType, GCListType.GCItemType itemType, Integer headerSize, boolean hasLeadingItem,
                                SwipeRefreshLayout swipeRefresh, Callback callback, boolean showChannelHeader) {
        this.listType = listType;
        this.itemType = itemType;
        this.headerSize = headerSize;
        this.hasLeadingItem = hasLeadingItem;
        this.swipeRefresh = swipeRefresh;
        setCallback(callback);

        if (items == null) {
            items = new ArrayList<Post>();
        }

        layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);

        if (itemType == GCListType.GCItemType.CHANNEL_POST) {
            adapter = new ChannelPostRecyclerAdapter(getContext(), channel, items, headerSize, hasLeadingItem, mediaListener, itemType, showChannelHeader);
        } else {
            adapter = new PostRecyclerAdapter(getContext(), items, headerSize, hasLeadingItem, mediaListener, itemType);
        }
        setAdapter(adapter);

        postsCallback = new retrofit.Callback<List<Post>>() {
            @Override
            public void success(List<Post> posts, Response response) {
                // On pull-to-refresh the old rows are dropped only once the new page is here.
                if (refreshing || showingCache) {
                    clearItems();
                    setRefreshing(false);
                    showingCache = false;
                }
                if (feedType != null && page == 1) {
                    dbController.saveFeed(feedType, new Gson().toJson(posts));
                }
                if (posts.size() != 0) {
                    items.addAll(posts);
                    onItemsLoaded(posts.size());
                    postEmptyState(false);
                } else {
                    // An empty page ends paging; with nothing loaded at all it is the empty state.
                    hasMore = false;
                    loading = false;
                    if (items.size() == 0) {
                        postEmptyState(true);
                    }
                }
                hideLoading();
            }

            @Override
            public void failure(RetrofitError error) {
                // Rows already shown are kept on failure.
                if (items.size() == 0) {
                    postEmptyState(true);
                }
                if (refreshing) {
                    setRefreshing(false);
                }
                loading = false;
                hideLoading();
            }
        };
    }

    /**
     * The channel whose posts a CHANNEL_POST list shows. Must be set before configure.
     */
    public final void setChannel(Channel channel) {
        this.channel = channel;
    }

    @Override
    public final void loadMore() {
        loading = true;
        adapter.setFooterVisible(true);

        switch (itemType) {
            case CHANNEL_POST:
                postApiService.getChannelPostsWithPageAndSort(channel.getId(), getPageSize(), page, listType.getValue(), postsCallback);
                break;
            case TRENDING:
                postApiService.getTrendingPostsWithPage(getPageSize(), page, listType.getValue(), GCListType.HOT.getValue(), postsCallback);
                break;
            default:
                postApiService.getNewsfeedWithPageAndSort(getPageSize(), page, listType.getValue(), postsCallback);
                break;
        }
    }

    @Override
    final int getItemTotal() {
        return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
    }

    @Override
    final int getHeaderCount() {
        return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
    }

    public final void hideLoading() {
        adapter.setFooterVisible(false);
    }

    /**
     * Keeps the first page of the feed in the cache under the type, and shows the cached one until
     * the first page arrives. Must run after configure, before loadMore.
     */
    public final void cacheAs(DBController.FeedType feedType) {
        this.feedType = feedType;
        List<Post> cachedPosts = dbController.loadFeed(feedType);
        if (cachedPosts != null) {
            items.addAll(cachedPosts);
            adapter.notifyDataSetChanged();
            showingCache = true;
        }
    }

    /**
     * Puts the post at the top of the list.
     */
    public final void addPost(Post post) {
        items.add(0, post);
        adapter.notifyDataSetChanged();
        postEmptyState(false);
        scrollToPosition(0);
    }

    /**
     * Pair every call with unregisterFromBus.
     */
    public final void initialize() {
        eventBus.register(this);
    }

    public final void unregisterFromBus() {
        eventBus.unregister(this);
    }

    /**
     * Only the subscribed trending list and the social feed report their empty state.
     */
    private void postEmptyState(boolean empty) {
        if (itemType == GCListType.GCItemType.TRENDING && listType == GCListType.FOLLOWING) {
            eventBus.post(empty ? new SubscribedTrendingEmptyEvent() : new SubscribedTrendingNotEmptyEvent());
        } else if (itemType == GCListType.GCItemType.SOCIAL) {
            eventBus.post(empty ? new SocialPostsEmptyEvent() : new SocialPostsNotEmptyEvent());
        }
    }

    /*
     * Event Handlers. The list may be registered before configure has run, so each one first checks
     * for the adapter.
     */

    @Subscribe
    public void onPostUpdated(PostUpdatedEvent event) {
        if (adapter == null) {
            return;
        }
        int index = items.indexOf(event.getPost());
        if (index != -1) {
            items.set(index, event.getPost());
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onPostRemoved(PostRemoveRequest event) {
        if (adapter == null) {
            return;
        }
        if (items.remove(event.getPost())) {
            adapter.notifyDataSetChanged();
            if (items.size() == 0) {
                postEmptyState(true);
            }
        }
    }

    /**
     * A new post in this list's channel goes to the top of a channel list.
     */
    @Subscribe
    public void onNewChannelPostCreated(NewChannelPostCreatedEvent event) {
        if (adapter == null) {
            return;
        }
        if (itemType == GCListType.GCItemType.CHANNEL_POST && channel != null
                && channel.getId() == event.getChannelId() && event.getChannelPost() != null) {
            addPost(event.getChannelPost());
        }
    }

    /**
     * Rows bound before the user came show the votes and smiles of the level known then, so they
     * are bound again with the user's.
     */
    @Subscribe
    public void onUserFetched(UserFetchedEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onReEstablishedConnection(ReEstablishedConnectionEvent event) {
        if (adapter != null) {
            refresh();
        }
    }
}
