/*
 * Shows the replies of a channel Post, or a single SocialNetworkPost, in a vertical list built on
 * the paging fields and hooks of BasePostReplyRecyclerView. A caller picks a mode by calling
 * bindPost or bindSocialNetworkPost. Each one sets the paging fields, installs a
 * LinearLayoutManager and an adapter, then calls refresh. In post mode, loadMore pages replies
 * from PostApiService into the shared replies list and reports each batch to onItemsLoaded.
 * initialize must follow bindPost because it registers the adapter created there on the event bus,
 * and unregister reverses both registrations.
 */
package com.ixvelix.socialexchange.ui.recyclerviews;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.ixvelix.socialexchange.api.services.PostApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.posts.ChannelPostReply;
import com.ixvelix.socialexchange.model.posts.Post;
import com.ixvelix.socialexchange.model.posts.SocialNetworkPost;
import com.ixvelix.socialexchange.otto.networks.ReEstablishedConnectionEvent;
import com.ixvelix.socialexchange.otto.post.PostUpdatedEvent;
import com.ixvelix.socialexchange.ui.listeners.MediaListener;
import com.ixvelix.socialexchange.ui.post.GCListType;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The View for the Reply List
 */
public class PostReplyRecyclerView extends BasePostReplyRecyclerView<ChannelPostReply> implements PostReplyRecyclerAdapter.ReplyCallback {

    /**
     * Filled by Dagger members injection, which each constructor requests through Injector.inject
     * after its super call, so they are set before any bind method can run.
     */
    @Inject
    PostApiService postApiService;
    @Inject
    GCEventBus eventBus;

    /**
     * Set by the bind methods. Only bindPost sets post and replyAdapter, and only
     * bindSocialNetworkPost sets socialNetworkPost and its adapter; loadMore checks whether
     * socialNetworkPost is null to tell the modes apart.
     */
    private Activity activity;
    private Post post;
    private PostReplyRecyclerAdapter replyAdapter;
    private SocialNetworkPost socialNetworkPost;
    private SocialNetworkPostRecyclerAdapter socialNetworkPostAdapter;

    public PostReplyRecyclerView(Context context) {
        super(context);
        Injector.inject(this);
    }

    public PostReplyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Injector.inject(this);
    }

    public PostReplyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Injector.inject(this);
    }

    public final void bindPost(Activity activity, final Post post, MediaListener mediaListener, BaseRecyclerView.Callback callback) {
        this.activity = activity;
        this.post = post;
        this.pageSize = 1;
        this.prefetchDistance = 3;
        // Stores the post's comment total. bindSocialNetworkPost does not set threshold, so in
        // that mode it keeps whatever value it already had.
        this.threshold = post.getStats().getCommentTotal();
        this.mediaListener = mediaListener;
        setCallback(callback);

        // An existing replies list is kept, so binding again does not discard replies that were
        // already loaded.
        if (replies == null) {
            replies = new ArrayList<>();
        }
        // A new LinearLayoutManager is made on each bind; getItemTotal and getHeaderCount cast
        // layoutManager to that type.
        layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);

        // The adapter is built only once. Later bindPost calls reuse it, so it keeps the activity,
        // post and listener from the first call even when others are passed.
        if(replyAdapter == null) {
            replyAdapter = new PostReplyRecyclerAdapter(this.activity, this.replies, this.post, mediaListener);
            replyAdapter.setHasStableIds(true);
            replyAdapter.setReplyCallback(this);
        }
        setAdapter(replyAdapter);
        refresh();
    }

    public final void bindSocialNetworkPost(Activity activity, final SocialNetworkPost socialNetworkPost, MediaListener mediaListener, BaseRecyclerView.Callback callback) {
        this.activity = activity;
        this.socialNetworkPost = socialNetworkPost;
        this.pageSize = 1;
        this.prefetchDistance = 3;
        this.mediaListener = mediaListener;
        setCallback(callback);

        if (replies == null) {
            replies = new ArrayList<>();
        }
        layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);

        // Wraps the one post in a single-item list for the hub constructor: size 0, no header, no
        // media listener, SOCIALHUB type and the footer flag set.
        if(socialNetworkPostAdapter == null) {
            ArrayList<SocialNetworkPost> items = new ArrayList<>();
            items.add(this.socialNetworkPost);
            socialNetworkPostAdapter = new SocialNetworkPostRecyclerAdapter(this.activity, items, 0, false,null, GCListType.GCItemType.SOCIALHUB, true);
        }
        setAdapter(socialNetworkPostAdapter);
        refresh();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return superState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    public final void loadMore() {
        // Runs only in post mode and only while fewer replies are loaded than the post's comment
        // total. For example, with a total of 42 and 21 loaded it asks for 21 more at the
        // inherited page index; with 42 loaded it does nothing.
        if (socialNetworkPost == null) {
            if (replies.size() < post.getStats().getCommentTotal()) {
                // loading is set and the footer shown before the asynchronous call, so the spinner
                // is visible while the request is in flight.
                loading = true;
                replyAdapter.showFooter(true);
                postApiService.getChannelPostRepliesWithCount(post.getId(), 21, page, new Callback<List<ChannelPostReply>>() {
                    @Override
                    public void success(List<ChannelPostReply> channelPostReplies, Response response) {
                        List<ChannelPostReply> replyList = channelPostReplies;

                        for (ChannelPostReply reply : replyList) {
                            // Every fetched reply is set to level 0 before it joins the list.
                            reply.setLevel(0);
                        }

                        replies.addAll(replyList);

                        // Reports the size of this batch, which can be zero when the service
                        // returns an empty list.
                        onItemsLoaded(replyList.size());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // On failure the loading state is cleared so paging can retry
                        loading = false;
                    }
                });
            }
        }
    }

	@Override
	final int getItemTotal() {
		return ( (LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
	}

	@Override
	final int getHeaderCount() {
		return ( (LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
	}
    /**
     * Delivered by the event bus only after initialize has registered this view.
     */
    @Subscribe
    public void onReEstablishedConnection(ReEstablishedConnectionEvent event) {
        ensureSwipeRefresh();
    }

    /**
     * Adapter callback through ReplyCallback that scrolls the list to the given position.
     */
    @Override
    public final void onRepliesLoaded(int scrollPosition) {
            scrollToPosition(scrollPosition);
    }

    @Subscribe
    public void onPostUpdatedEvent(PostUpdatedEvent event) {
        // Acts only when the list contains the updated post, judged by the list's equals check. It
        // then replaces this.post and redraws the whole adapter.
        if (replies.contains(event.getPost())) {
            post = event.getPost();
            if(replyAdapter != null) {
                replyAdapter.updatePost(post);
                replyAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Needs bindPost to have run first. Otherwise replyAdapter is null and the second call throws
     * a NullPointerException, and the same holds for the reply accessors below.
     */
    public final void initialize() {
        eventBus.register(this);
        replyAdapter.eventBus.register(replyAdapter);
    }

    public final void unregister() {
        eventBus.unregister(this);
        replyAdapter.eventBus.unregister(replyAdapter);
    }

    public final List<ChannelPostReply> getReplies() {
        return replyAdapter.getReplies();
    }

    public final void setPost(Post post) {
        replyAdapter.updatePost(post);
    }

    /**
     * Appends at the end and notifies that index; with 5 replies, the new one lands at index 5.
     * Unlike insertReply, it leaves the adapter's reply count unchanged.
     */
    public final void addReply(ChannelPostReply channelPostReply) {
        replyAdapter.getReplies().add(channelPostReply);
        replyAdapter.notifyItemInserted(replyAdapter.getReplies().size() - 1);
    }

    /**
     * Inserts at the given index, raises the adapter's reply count by one, then notifies that
     * exact position.
     */
    public final void insertReply(int index, ChannelPostReply channelPostReply) {
        replyAdapter.getReplies().add(index, channelPostReply);
        replyAdapter.incrementReplyCount(1);
        replyAdapter.notifyItemInserted(index);
    }

    /**
     * This method and refresh tolerate a null adapter, so refresh is safe to call from
     * bindSocialNetworkPost, where replyAdapter may never be created.
     */
    public final void resetReplies() {
        if(replyAdapter != null) {
            replyAdapter.disableAutoRemove();
        }
    }

    public final void refresh() {
        if (replyAdapter != null) {
            replyAdapter.enableAutoRemove();
        }
    }

    public final int getReplyCount() {
        return replyAdapter.getReplyCount();
    }
}
