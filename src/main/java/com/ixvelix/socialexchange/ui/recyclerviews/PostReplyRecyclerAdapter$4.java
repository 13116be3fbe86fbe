package com.ixvelix.socialexchange.ui.recyclerviews;

import android.view.View;

import com.ixvelix.socialexchange.model.posts.ChannelPostReply;
import com.ixvelix.socialexchange.ui.viewholders.posts.PostReplyViewHolder;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles a further page of children requested by the "see more" control. position is the parent's
 * index, and replyPosition is the tapped row's index.
 */
class PostReplyRecyclerAdapter$4 implements Callback<List<ChannelPostReply>> {
    private PostReplyRecyclerAdapter adapter;

    private PostReplyViewHolder holder;
    private int position;
    private int replyPosition;

    PostReplyRecyclerAdapter$4(PostReplyRecyclerAdapter adapter, PostReplyViewHolder holder, int i, int j)
    {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.position = i;
        this.replyPosition = j;
    }

    @Override
    public void success(List<ChannelPostReply> list, Response response)
    {
        holder.viewMoreRepliesProgress.setVisibility(View.GONE);

        for (ChannelPostReply reply : list) {
            reply.setParent(adapter.replies.get(position));
            reply.setLevel(1 + adapter.replies.get(position).getLevel());
            reply.setChildrenShowing(false);
            reply.setParentPosition(position);
            // Appended to the parent's existing children list, which the first page must already
            // have set.
            adapter.replies.get(position).getChildren().add(reply);
        }

        // New rows go straight after the tapped child in the flat list.
        adapter.replies.addAll(replyPosition + 1, list);
        adapter.replyCount = adapter.replyCount + list.size();
        adapter.notifyItemChanged(1 + replyPosition);
        adapter.notifyItemRangeInserted(1 + replyPosition, list.size());
        // The control stays on the last child while the parent's total exceeds the loaded
        // children: a total of 45 with 41 loaded shows it.
        if (adapter.replies.get(position).getStats().getCommentTotal() > adapter.replies.get(position).getChildren().size()) {
            adapter.replies.get(position).getChildren().get(-1 + adapter.replies.get(position).getChildren().size()).setShowMoreReplies(true);
        } else {
            adapter.replies.get(position).getChildren().get(-1 + adapter.replies.get(position).getChildren().size()).setShowMoreReplies(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void failure(RetrofitError retrofitError)
    {
        retrofitError.printStackTrace();
        // 8 is View.GONE.
        holder.viewMoreRepliesProgress.setVisibility(8);
    }
}
