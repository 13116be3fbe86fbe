package com.ixvelix.socialexchange.ui.recyclerviews;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.posts.ChannelPostReply;
import com.ixvelix.socialexchange.ui.viewholders.posts.PostReplyViewHolder;

import java.util.ArrayList;
import java.util.List;

// Shows or hides the child replies of the reply at the given position
class PostReplyRecyclerAdapter$2 implements android.view.View.OnClickListener {
    final PostReplyRecyclerAdapter adapter;
    final PostReplyViewHolder holder;
    final int position;

    PostReplyRecyclerAdapter$2(PostReplyRecyclerAdapter adapter, PostReplyViewHolder holder, int i)
    {
        this.adapter = adapter;
        this.holder = holder;
        position = i;
    }

    @Override
    public void onClick(View view)
    {
        // Disabled at the start of every tap; the collapse branch, an expand with nothing to fetch
        // and the load callbacks turn it back on.
        holder.replies.setEnabled(false);
        ObjectAnimator animator;
        RotateAnimation rotateAnimation;
        if(adapter.replies.get(position).isChildrenShowing() == false)
        {
            animator = ObjectAnimator.ofFloat(holder.replies, "rotation", new float[] {
                0.0F, 360F
            });
            animator.setRepeatMode(-1);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(100L);
            // 1 is Animation.RELATIVE_TO_SELF, so the pivot is the view's centre.
            rotateAnimation = new RotateAnimation(0.0F, 360F, 1, 0.5F, 1, 0.5F);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(-1);
            rotateAnimation.setDuration(100L);
            // Expanding fetches only when the reply has comments.
            if(adapter.replies.get(position).getStats().getCommentTotal() > 0)
            {
                // 0 is View.VISIBLE.
                holder.viewMoreRepliesProgress.setVisibility(0);
                int parentId = adapter.replies.get(position).getId();
                List<Integer> childPositions = new ArrayList<Integer>();
                // Rows already listed as direct children of this reply are matched by parent id
                // and dropped, so the fresh first page does not duplicate them.
                for(int j = 0; j < adapter.replies.size(); j++)
                    if(adapter.replies.get(j).getParent() != null && adapter.replies.get(j).getParent().getId().intValue() == parentId)
                        childPositions.add(Integer.valueOf(j));

                if(childPositions.isEmpty() == false)
                {
                    // Remove from the end so earlier removals don't shift the remaining positions
                    for(int k = childPositions.size() - 1; k >= 0; k--)
                    {
                        int index = childPositions.get(k);
                        adapter.replies.remove(index);
                    }
                }
                adapter.notifyDataSetChanged();
                // Fetches page 1, with 21 replies, of this reply's children; $2$1 inserts them
                // after it.
                adapter.postApiService.getChannelPostRepliesWithCount(adapter.replies.get(position).getId(), 21, 1, new PostReplyRecyclerAdapter$2$1(this));
            } else
            {
                holder.replies.setEnabled(true);
            }
        } else
        {
            // Collapsing removes all descendants through removeChildren.
            adapter.removeChildren(position);
            holder.replies.setIcon(adapter.activity.getResources().getString(R.string.ic_arrow_drop_up));
            holder.replies.updateText();
            holder.replies.setEnabled(true);
        }
    }

}
