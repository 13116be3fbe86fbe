/*
 * PostViewHolder for posts listed inside one particular channel. It is created through
 * builder(channel), which pairs a build delegate with a parameter holder that carries that
 * channel; the constructor reads the channel back out of the holder. A click on the card, or on
 * the profile photo of a publisher post, opens the post detail. The channel-link and name spans it
 * supplies do nothing when their target is the channel already being viewed, and otherwise behave
 * like the parent spans.
 */
package com.ixvelix.socialexchange.ui.viewholders.posts;

import android.content.Context;
import android.content.res.Resources;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixvelix.socialexchange.model.channels.Channel;
import com.ixvelix.socialexchange.model.posts.Post;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.util.buildersubclasshelpers.BuilderDelegate;
import com.ixvelix.socialexchange.util.buildersubclasshelpers.ConstructorParamsHolder;

public class ChannelPostViewHolder extends PostViewHolder implements View.OnClickListener {

    private final Channel channel;

    /**
     * Package-private; outside code gets instances through builder(channel), whose delegate calls
     * this constructor.
     */
    ChannelPostViewHolder(ChannelConstructorParamsHolder paramsHolder) {
        super(paramsHolder);
        this.channel = paramsHolder.getChannel();
    }

    @Override
    public final void bind(Post post) {
        super.bind(post);
        // The click listener is reassigned on each bind. The profile photo gets this holder as its
        // listener only for publisher posts.
        rootLayout.setOnClickListener(this);

        if (post.isPublisherPost()) {
            profilePhoto.setOnClickListener(this);
        }
    }

    @Override
    protected final ChannelTextClickableSpan createChannelSpan(Resources resources, Channel channel) {
        // The channel parameter is the channel the span links to; this.channel is the channel
        // being viewed, so the span can compare the two.
        return new ChannelPostTextClickableSpan(channel, resources, eventBus, this.channel);
    }

    @Override
    protected final ClickableSpan createNameSpan(Context context, Post post) {
        return new ChannelPostUserNameClickableSpan(context, post, channel);
    }

    @Override
    public void onClick(View v) {
        openPostDetail();
    }

    private static class ChannelPostTextClickableSpan extends ChannelTextClickableSpan {
        private Channel currentChannel;

        public ChannelPostTextClickableSpan(Channel channel, Resources resources, GCEventBus eventBus, Channel currentChannel) {
            super(channel, resources, eventBus);
            this.currentChannel = currentChannel;
        }

        @Override
        public void onClick(View widget) {
            // Compares the viewed channel with the span's inherited target channel, so tapping a
            // link to the current channel leaves the screen unchanged.
            if (currentChannel.equals(channel)) {
                // do nothing
            } else {
                super.onClick(widget);
            }
        }
    }

    private static class ChannelPostUserNameClickableSpan extends DisplayNameClickableSpan {
        private final Channel channel;

        public ChannelPostUserNameClickableSpan(Context context, Post post, Channel channel) {
            super(context, post);
            this.channel = channel;
        }

        @Override
        public void onClick(View widget) {
            // Tapping the author name does nothing when the post belongs to the channel being
            // viewed; for any other channel the parent span's behaviour runs.
            if (channel.equals(post.getChannel())) {
                // do nothing
            } else {
                super.onClick(widget);
            }
        }
    }

    private static class ChannelConstructorParamsHolder extends PostViewHolderBuilder.ConstructorParamsHolder<ChannelPostViewHolder> {
        private Channel channel;

        private ChannelConstructorParamsHolder(Channel channel) {
            this.channel = channel;
        }

        public final Channel getChannel() {
            return channel;
        }
    }

    /**
     * The returned builder keeps the channel in its parameter holder until it builds the holder
     * through ChannelPostViewHolderBuilderDelegate.
     */
    public static PostViewHolderBuilder<ChannelPostViewHolder, ChannelConstructorParamsHolder> builder(Channel channel) {
        return new PostViewHolderBuilder<>(new ChannelPostViewHolderBuilderDelegate(), new ChannelConstructorParamsHolder(channel));
    }


    private static class ChannelPostViewHolderBuilderDelegate implements BuilderDelegate<ChannelPostViewHolder, ChannelConstructorParamsHolder> {
        @Override
        public ChannelPostViewHolder build(ChannelConstructorParamsHolder constructorParamsHolder) {
            ChannelPostViewHolder.ChannelConstructorParamsHolder paramsHolder = (ChannelPostViewHolder.ChannelConstructorParamsHolder) constructorParamsHolder;
            return new ChannelPostViewHolder(paramsHolder);
        }
    }
}
