/*
 * Shows channels in a vertical list and pages them in through ChannelManager. One of the configure
 * methods must run first: it stores the list settings and calls initialize2, which builds the
 * layout manager, injects dependencies, wraps the shared items list in a ChannelRecyclerAdapter
 * and creates the one Retrofit callback every request reuses. loadMore shows the footer and
 * requests a page sorted ascending by name: subscribed channels for FOLLOWING, all channels
 * otherwise. The callback appends each page, and for FOLLOWING it posts the empty or not-empty
 * events. updateChannel keeps the list in step when a channel's follow state changes elsewhere.
 */
package com.ixvelix.socialexchange.ui.recyclerviews;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.ixvelix.socialexchange.api.services.channelapi.ChannelManager;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.channels.Channel;
import com.ixvelix.socialexchange.otto.emptystates.ChannelsEmptyEvent;
import com.ixvelix.socialexchange.otto.emptystates.ChannelsNotEmptyEvent;
import com.ixvelix.socialexchange.ui.post.GCListType;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChannelRecyclerView extends BaseRecyclerView<Channel> {

    @Inject
    GCEventBus eventBus;

    @Inject
    ChannelManager channelManager;

    /**
     * Created in initialize2. loadMore, initialize and hideLoading all dereference it, so calling
     * them before configure throws.
     */
    private ChannelRecyclerAdapter adapter;

    public ChannelRecyclerView(Context context) {
        super(context);
    }

    public ChannelRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Matches configureWithMax except that it leaves firstPageSize unchanged.
     */
    public final void configure(GCListType listType, Integer headerSizeResId, boolean hasLeadingItem, SwipeRefreshLayout swipeRefreshLayout, Callback callback) {
        this.listType = listType;
        this.headerSize = headerSizeResId;
        this.hasLeadingItem = hasLeadingItem;
        this.swipeRefresh = swipeRefreshLayout;
        setCallback(callback);
        initialize2();
    }

    public final void configureWithMax(GCListType listType, Integer headerSizeResId, Integer firstPageSize, boolean hasLeadingItem, SwipeRefreshLayout swipeRefreshLayout, Callback callback) {
        this.listType = listType;
        this.headerSize = headerSizeResId;
        this.firstPageSize = firstPageSize;
        this.hasLeadingItem = hasLeadingItem;
        this.swipeRefresh = swipeRefreshLayout;
        setCallback(callback);
        initialize2();
    }

    /**
     * One instance serves every loadMore request, so each page lands in the same items list.
     */
    private retrofit.Callback<List<Channel>> callback2;

    private void initialize2() {
        // Checked first because the callback and loadMore both switch on listType, and switching
        // on a null enum would throw later, far from the cause.
        if (listType == null) {
            throw new NullPointerException("A ListType is required");
        }

        // A fresh list on each configure call, so reconfiguring drops channels loaded earlier; the
        // adapter below is built over this same list.
        this.items = new ArrayList<Channel>();

        layoutManager = new LinearLayoutManager(getContext());
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);

        // Fills eventBus and channelManager, which the callback and loadMore need.
        Injector.inject(this);
        adapter = new ChannelRecyclerAdapter(getContext(), items, headerSize, hasLeadingItem);
        setAdapter(adapter);

        callback2 = new retrofit.Callback<List<Channel>>() {
            @Override
            public void success(List<Channel> responseChannels, Response response) {

                // On a swipe refresh the old rows are cleared before the new page is appended, so
                // the first page replaces the list instead of duplicating it.
                if (ChannelRecyclerView.this.refreshing) {
                    ChannelRecyclerView.this.clearItems(); // clear item on swipe
                    ChannelRecyclerView.this.setRefreshing(false);
                }
                // A non-empty page is appended and its size is reported through onItemsLoaded.
                if (responseChannels.size() != 0) {
                    ChannelRecyclerView.this.items.addAll(responseChannels);
                    ChannelRecyclerView.this.onItemsLoaded(responseChannels.size());

                    switch (ChannelRecyclerView.this.listType) {
                        case FOLLOWING:
                            ChannelRecyclerView.this.eventBus.post(new ChannelsNotEmptyEvent());
                            break;
                        default:
                            break;
                    }
                } else if (ChannelRecyclerView.this.items.size() == 0) {

                    // An empty page counts as an empty state only when nothing is listed: a
                    // zero-item second page after 20 channels posts nothing.
                    switch (ChannelRecyclerView.this.listType) {
                        case FOLLOWING:
                            ChannelRecyclerView.this.eventBus.post(new ChannelsEmptyEvent());
                            break;
                        default:
                            break;
                    }
                }

                // Runs on every success path, so the loading footer never stays visible.
                ChannelRecyclerView.this.hideLoading();
            }

            @Override
            public void failure(RetrofitError error) {
                // A failure reports emptiness only when nothing has loaded; a failed later page
                // leaves the rows already shown in place.
                if (ChannelRecyclerView.this.items.size() == 0) {

                    switch (ChannelRecyclerView.this.listType) {
                        case FOLLOWING:
                            ChannelRecyclerView.this.eventBus.post(new ChannelsEmptyEvent());
                            break;
                        default:
                            break;
                    }
                }

                if (ChannelRecyclerView.this.refreshing) {
                    ChannelRecyclerView.this.setRefreshing(false);
                }
                ChannelRecyclerView.this.hideLoading();
            }
        };
    }

    @Override
    public final void loadMore() {
        // Sets loading and shows the footer before the request goes out; the callback hides the
        // footer again.
        initialize();

        switch (listType) {
            case FOLLOWING:
                // The sort order and sort field match the name ordering that updateChannel keeps
                // when it inserts a channel.
                channelManager.fetchSubscribedChannels(getPageSize(), page, "asc", "name", callback2);
                break;
            default:
                channelManager.fetchChannels(getPageSize(), page, "asc", "name", callback2);
                break;
        }
    }


    @Override
    final int getItemTotal() {
        // Last visible adapter position, which counts header and footer rows along with channels.
        return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
    }

    @Override
    final int getHeaderCount() {
        // First visible adapter position from the same layout manager.
        return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
    }


    public final void initialize() {
        loading = true;
        adapter.setFooterVisible(true);
    }

    public final void hideLoading() {
        adapter.setFooterVisible(false);
    }

    /**
     * For FOLLOWING, an item already listed is removed and any other item is added in name order.
     * Other list types keep every row and only refresh the follow state, either for all rows
     * (markAll) or for one.
     */
    public final void updateChannel(final Channel channel, boolean markAll) {
        switch (listType) {
            case FOLLOWING:
                ChannelRecyclerAdapter adapter = (ChannelRecyclerAdapter) getAdapter();
                if (items.contains(channel)) {
                    // The index is taken from the list that was searched, before items may be
                    // switched to the adapter's list.
                    int position = items.indexOf(channel);
                    if (items != adapter.items) {
                        items = adapter.items;
                    }
                    items.remove(channel);
                    if (items.size() == 0) {
                        eventBus.post(new ChannelsEmptyEvent());
                    }
                    // Adds one for the header row: the channel at index 0 is adapter position 1.
                    adapter.notifyItemRemoved(position + 1); // auto increment offset for header footer
                } else {
                    items.add(channel);
                    // Re-sorting by name puts the new channel where the server's name ordering
                    // would have placed it.
                    Collections.sort(items, new Comparator<Object>() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            Channel first = (Channel) o1;
                            Channel second = (Channel) o2;
                            return first.getName().compareTo(second.getName());
                        }
                    });
                    if (items.size() > 0) {
                        eventBus.post(new ChannelsNotEmptyEvent());
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                // markAll redraws every row without changing any stored channel.
                if (markAll) {
                    getAdapter().notifyDataSetChanged();
                } else {
                    int position = items.indexOf(channel);
                    if (position != -1) {
                        Channel item = items.get(position);
                        // Only the following flag is copied onto the listed instance, which is
                        // found through Channel.equals.
                        item.setFollowing(channel.isFollowing());
                        // With a header, index 3 maps to adapter position 4; without one, the
                        // index is used as it is.
                        if (headerSize != null) {
                            getAdapter().notifyItemChanged(position + 1); // auto increment offset for header footer
                        } else {
                            getAdapter().notifyItemChanged(position);
                        }
                    }
                }
        }
    }

}
