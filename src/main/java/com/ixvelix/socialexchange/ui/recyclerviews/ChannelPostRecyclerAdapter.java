/*
 * Builds channel post rows: it hands the channel and the header flag to PostRecyclerAdapter, and
 * creates each item holder through ChannelPostViewHolder's builder with the same channel.
 */
package com.ixvelix.socialexchange.ui.recyclerviews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.channels.Channel;
import com.ixvelix.socialexchange.model.posts.Post;
import com.ixvelix.socialexchange.ui.listeners.MediaListener;
import com.ixvelix.socialexchange.ui.post.GCListType;
import com.ixvelix.socialexchange.ui.viewholders.posts.ChannelPostViewHolder;

import java.util.ArrayList;

public class ChannelPostRecyclerAdapter extends PostRecyclerAdapter {

    /**
     * Its own reference to the channel, read when each item holder is created.
     */
    private final Channel channel2;

    public ChannelPostRecyclerAdapter(Context context, Channel channel, ArrayList<Post> posts, Integer headerSize, boolean hasFooter,
                                      MediaListener listener, GCListType.GCItemType itemType, boolean showChannelHeader) {
        super(context, posts, headerSize, hasFooter, listener, itemType, showChannelHeader, channel);
        this.channel2 = channel;
    }

    @Override
    final RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.channel_post_list_item, viewGroup, false);
        // The holder gets the channel, the inflated row view and the mediaListener value held at
        // creation time.
        return ChannelPostViewHolder.builder(channel2)
                .setView(view)
                .setMediaListener(mediaListener)
                .build();
    }
}
