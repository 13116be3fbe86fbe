/*
 * Shows a paged list of posts for one channel on one social network and fetches further pages from
 * the social hub API. configure sets up the layout manager, adapter and list settings, and
 * setChannel must be called before loadMore, since each fetch reads the channel id. loadMore picks
 * the network from the item type and passes that network's cursor to fetchPosts. The callback of
 * fetchPosts stores the next cursor, updates the has-more and footer state, and appends the posts,
 * clearing the old ones first when a refresh is running. Registering on the event bus through
 * initialize makes a re-established connection trigger a refresh.
 */
package com.ixvelix.socialexchange.ui.recyclerviews;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.ixvelix.socialexchange.api.services.SocialHubApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.channels.Channel;
import com.ixvelix.socialexchange.model.channels.SocialNetwork;
import com.ixvelix.socialexchange.model.posts.SocialNetworkPost;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.otto.networks.ReEstablishedConnectionEvent;
import com.ixvelix.socialexchange.ui.post.GCListType;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SocialNetworkPostRecyclerView extends BaseRecyclerView<SocialNetworkPost>
{
	/**
	 * Built once by the first configure call and reused by every later call.
	 */
	private SocialNetworkPostRecyclerAdapter adapter;
	/**
	 * Saved and restored with the view state; no other code in this class writes it.
	 */
	private String userId;
	private SocialNetwork socialNetwork;
	/**
	 * Supplies the channel id for each request, so it must be set through setChannel before
	 * loadMore runs.
	 */
	private Channel channel;
	@Inject SocialHubApiService socialHubApiService;
	@Inject GCEventBus eventBus;
	@Inject CurrentUserWrapper currentUserWrapper;
	@Inject SessionCache sessionCache;

    public SocialNetworkPostRecyclerView(Context context)
	{
		super(context);

		// Fills the @Inject fields; each constructor does this, so the view is injected whether it
		// is created in code or inflated from XML.
		Injector.inject(this);
	}

    public SocialNetworkPostRecyclerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		Injector.inject(this);
	}

    public SocialNetworkPostRecyclerView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		Injector.inject(this);
	}

    /**
	 * Sets up the list type, layout manager and adapter.
	 */
	public final void configure(GCListType listType, GCListType.GCItemType itemType, Integer headerSize, boolean hasLeadingItem,
									   SwipeRefreshLayout swipeRefresh, Callback callback, SocialNetwork socialNetwork)
	{
		this.listType = listType;
		this.itemType = itemType;
		this.headerSize = headerSize;
		this.hasLeadingItem = hasLeadingItem;
		this.swipeRefresh = swipeRefresh;
        this.socialNetwork = socialNetwork;
		setCallback(callback);

		// The fields above are already assigned when this check throws, so a failed call still
		// leaves them changed.
		if (this.itemType == null)
		{
			throw new NullPointerException("An ItemType is required");
		}

		// The items list is kept across repeated configure calls, so configuring again does not
		// drop loaded posts.
		if (this.items == null)
			this.items = new ArrayList<SocialNetworkPost>();

		// A new LinearLayoutManager is created on every call, unlike the items list and the
		// adapter.
		this.layoutManager = new LinearLayoutManager(getContext());
		this.setLayoutManager(layoutManager);

		// The adapter keeps the arguments of the first call only; later calls reuse it with those
		// first values.
		if (this.adapter == null)
			this.adapter = new SocialNetworkPostRecyclerAdapter(this.getContext(), items, this.headerSize, this.hasLeadingItem,
					this.mediaListener, this.itemType, this.socialNetwork, false);

		this.setAdapter(adapter);
	}
	
	public final void setChannel(Channel channel)
	{
		this.channel = channel;
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
	}
	
	public final void initialize()
	{
        // Until this runs, onReEstablishedConnection receives no events; unregisterFromBus undoes
        // it.
        this.eventBus.register(SocialNetworkPostRecyclerView.this);
	}

	public final void unregisterFromBus()
	{
		this.eventBus.unregister(this);
	}

	@Override
	protected Parcelable onSaveInstanceState()
	{
		// Wraps the parent state in a Bundle together with the user id; onRestoreInstanceState
		// unwraps the same two keys.
		Bundle bundle = new Bundle();
		bundle.putParcelable("superState", super.onSaveInstanceState());
        bundle.putString("userId", userId);
		return bundle;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state)
	{
		// A state that is not a Bundle goes to the parent unchanged.
		if (state instanceof Bundle)
		{
			Bundle bundle = (Bundle) state;

            this.userId = bundle.getString("userId");
            state = bundle.getParcelable("superState");
		}
		super.onRestoreInstanceState(state);
	}

	@Override
	public final void loadMore()
	{
		// Each network uses a different inherited string field as its paging cursor, e.g. YOUTUBE
		// reads searchQuery and FACEBOOK reads sortBy; an item type outside these four starts no
		// request.
		switch (itemType)
        {
            case YOUTUBE:
                fetchPosts("youtube", searchQuery);
                break;
            case FACEBOOK:
                fetchPosts("facebook", sortBy);
                break;
            case TWITTER:
                fetchPosts("twitter", categoryFilter);
                break;
            case INSTAGRAM:
                fetchPosts("instagram", statusFilter);
                break;
        }
	}

    private void fetchPosts(final String socialNetworkName, final String after)
    {
        // Marks a request as running and shows the loading footer until stopLoading hides it.
        this.loading = true;
        ((BaseSocialHubRecyclerAdapter) this.adapter).setFooterVisible(true);

        final SocialNetworkPostRecyclerView recycler = this;

        // Asks for a page of 20 posts after the given cursor; the callback compares against the
        // same 20 to decide whether more pages exist.
        socialHubApiService.getSocialHubPosts(this.channel.getId(), socialNetworkName, 20, after, new retrofit.Callback<List<SocialNetworkPost>>()
        {
            @Override
            public void success(List<SocialNetworkPost> socialNetworkPosts, Response response)
            {
                // no more items left
                if (socialNetworkPosts.size() < 20)
                {
                    // A short page ends paging: with 7 posts returned, hasMore turns false and the
                    // open footer is enabled.
                    recycler.hasMore = false;
                    recycler.adapter.setOpenFooterEnabled(true);
                }
                else
                {
                    recycler.hasMore = true;
                    recycler.adapter.setOpenFooterEnabled(false);

                    // remember the last post id as the "after" param of the next page
                    switch (socialNetworkName)
                    {
                        case "youtube":
                            // A full page of 20 stores the id of its last post, index 19, as the
                            // cursor the next loadMore sends for this network.
                            searchQuery = socialNetworkPosts.get(19).getId();
                            break;
                        case "facebook":
                            sortBy = socialNetworkPosts.get(19).getId();
                            break;
                        case "twitter":
                            categoryFilter = socialNetworkPosts.get(19).getId();
                            break;
                        case "instagram":
                            statusFilter = socialNetworkPosts.get(19).getId();
                            break;
                    }
                }

                // During a refresh the old items are cleared only after new posts arrive, so a
                // failed refresh keeps the current list.
                if (recycler.refreshing)
                {
                    recycler.setRefreshing(false);
                    recycler.clearItems();
                }

                // populate the list
                recycler.items.addAll(socialNetworkPosts);
                // Receives the size of this page, not the total size of the list.
                recycler.onItemsLoaded(socialNetworkPosts.size());
                recycler.stopLoading();
            }

            @Override
            public void failure(RetrofitError error)
            {
                // A failure hides the footer and ends the refresh indicator but leaves the cursor
                // and items as they were, so the next loadMore asks for the same page.
                recycler.stopLoading();
                if (recycler.refreshing)
                {
                    recycler.setRefreshing(false);
                }
            }
        });
    }

    @Override
    final int getItemTotal()
	{
		return ((LinearLayoutManager) this.layoutManager).findLastVisibleItemPosition();
	}

    @Override
    final int getHeaderCount()
	{
		return ((LinearLayoutManager) this.layoutManager).findLastVisibleItemPosition();
	}

	/**
	 * Hides the loading footer shown by fetchPosts.
	 */
	public final void stopLoading()
	{
		((BaseSocialHubRecyclerAdapter) this.adapter).setFooterVisible(false);
	}

    @Subscribe
    public void onReEstablishedConnection(ReEstablishedConnectionEvent event)
    {
        // Reloads the list through the inherited refresh when the bus reports that the connection
        // is back.
        this.refresh();
    }

}
