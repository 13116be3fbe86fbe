/*
 * Builds and binds post cards for a paged list on top of BaseRecyclerAdapter. Each row gets a
 * PostViewHolder configured with this adapter's media listener and item type. Binding fills the
 * multi-image view from the post's media, or from the shared post's media, and records the post id
 * with PostViewManager. Recycling clears the image presenter and resets the holder's actions and
 * reaction. The two constructors differ only in whether a channel header and channel are passed to
 * the base adapter.
 */
package com.ixvelix.socialexchange.ui.recyclerviews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.channels.Channel;
import com.ixvelix.socialexchange.model.media.Media;
import com.ixvelix.socialexchange.model.posts.Post;
import com.ixvelix.socialexchange.model.posts.PostViewManager;
import com.ixvelix.socialexchange.ui.listeners.MediaListener;
import com.ixvelix.socialexchange.ui.post.GCListType;
import com.ixvelix.socialexchange.ui.viewholders.posts.BasePostViewHolder;
import com.ixvelix.socialexchange.ui.viewholders.posts.PostViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PostRecyclerAdapter extends BaseRecyclerAdapter {

    @Inject PostViewManager postViewManager;

    public PostRecyclerAdapter(Context context, ArrayList items, Integer pageSize, boolean hasFooter, MediaListener mediaListener, GCListType.GCItemType itemType) {
        super(context, items, pageSize, hasFooter);
        // Injection runs in the constructor so postViewManager is set before any row can be bound.
        Injector.inject(this);
        this.mediaListener = mediaListener;
        this.itemType = itemType;
    }

    public PostRecyclerAdapter(Context context, ArrayList items, Integer pageSize, boolean hasFooter, MediaListener mediaListener, GCListType.GCItemType itemType, boolean hasChannelHeader, Channel channel) {
        super(context, items, pageSize, hasFooter, hasChannelHeader, channel);
        Injector.inject(this);
        this.mediaListener = mediaListener;
        this.itemType = itemType;
    }

    @Override
    RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.post_card, parent, false);
        return PostViewHolder.builder()
                .setView(view)
                .setMediaListener(mediaListener)
                .setItemType(itemType)
                .build();
    }

    @Override
    final void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        PostViewHolder postViewHolder = (PostViewHolder) holder;
        Post thisPost = (Post) items.get(position);
        List<Media> media;
        // A shared post whose original is present shows the original's media. A shared post with a
        // null original falls back to its own media.
        if (thisPost.isShared() && thisPost.getSharedPost() != null) {
            media = thisPost.getSharedPost().getMedia();
        } else {
            media = thisPost.getMedia();
        }
        // Null or empty media hides the image view with GONE so the card takes no space for it.
        // This runs on every bind, so a recycled holder is reset either way.
        if (media != null && !media.isEmpty()) {
            postViewHolder.multiImageView.setVisibility(View.VISIBLE);
            postViewHolder.multiImageView.getPresenter().setMedia(media);
            postViewHolder.multiImageView.getPresenter().setMediaListener(mediaListener);
        } else {
            postViewHolder.multiImageView.setVisibility(View.GONE);
        }
        // The id is recorded on every bind, including each time a row scrolls back into view, not
        // only the first time.
        postViewManager.addId(thisPost.getId());
        ((BasePostViewHolder) postViewHolder).bind(thisPost);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only post card holders carry a multi-image view to clear. Any other holder type passes
        // through unchanged.
        if (holder instanceof PostViewHolder) {
            PostViewHolder mHolder = (PostViewHolder)holder;
            // Clearing the presenter keeps the previous post's images from showing in this holder
            // before it is rebound.
            mHolder.multiImageView.getPresenter().clear();
            mHolder.updatePostActions();
            mHolder.deleteReaction();
        }
    }
}
