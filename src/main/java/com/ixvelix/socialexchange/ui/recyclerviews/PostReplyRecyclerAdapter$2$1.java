package com.ixvelix.socialexchange.ui.recyclerviews;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.posts.ChannelPostReply;
import com.ixvelix.socialexchange.ui.viewholders.posts.PostReplyViewHolder;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles the first page of children fetched by $2; position is the parent's index in replies.
 */
class PostReplyRecyclerAdapter$2$1 implements Callback<List<ChannelPostReply>> {
    private final PostReplyRecyclerAdapter$2 listener;

    PostReplyRecyclerAdapter$2$1(PostReplyRecyclerAdapter$2 listener)
    {
        this.listener = listener;
    }

    @Override
    public void success(List<ChannelPostReply> list, Response response)
    {
        PostReplyRecyclerAdapter adapter = listener.adapter;
        PostReplyViewHolder holder = listener.holder;
        int position = listener.position;

        // 8 is View.GONE.
        holder.viewMoreRepliesProgress.setVisibility(8);
        for (ChannelPostReply reply : list)
        {
            reply.setParent(adapter.replies.get(position));
            reply.setLevel(adapter.replies.get(position).getLevel() + 1);
            reply.setChildrenShowing(false);
            // Each child records its parent, a level one deeper, and the parent's index, which
            // loadMoreReplies later uses to fetch further pages.
            reply.setParentPosition(position);
        }

        adapter.replies.get(position).setChildren(list);
        adapter.replies.get(position).setChildrenShowing(true);
        // Children go right after the parent: list index position + 1, which is adapter position
        // position + 2.
        adapter.replies.addAll(1 + position, list);
        adapter.replyCount = adapter.replyCount + list.size();
        adapter.notifyItemChanged(1 + position);
        adapter.notifyItemRangeInserted(2 + position, list.size());
        // If the parent has more comments than this page returned, the last child shows the "see
        // more" control.
        if(!list.isEmpty() && adapter.replies.get(position).getStats().getCommentTotal() > list.size())
            adapter.replies.get(position).getChildren().get(-1 + list.size()).setShowMoreReplies(true);
        else if(!list.isEmpty())
            adapter.replies.get(position).getChildren().get(-1 + list.size()).setShowMoreReplies(false);
        holder.replies.setIcon(adapter.activity.getResources().getString(R.string.ic_arrow_drop_up));
        holder.replies.updateText();
        // Passes the adapter position of the first child.
        adapter.replyCallback.onRepliesLoaded(2 + position);
        adapter.notifyDataSetChanged();
        holder.replies.setEnabled(true);
    }

    @Override
    public void failure(RetrofitError retrofitError)
    {
        retrofitError.printStackTrace();
        listener.holder.viewMoreRepliesProgress.setVisibility(8);
        // Re-enabled so the toggle can be tried again after a failed request.
        listener.holder.replies.setEnabled(true);
    }
}
