/*
 * Shows one post as a header row followed by a flat list of its replies, where adapter position p
 * maps to replies index p - 1. Tapping a reply's replies control either loads up to a page of
 * child replies from PostApiService and splices them in right after the parent, or collapses every
 * visible descendant of that parent. Nesting is kept through parent, level, children and
 * childrenShowing on each ChannelPostReply, which removeChildren relies on to count rows. The
 * reply button and Otto removal requests go through the injected GCEventBus and session objects.
 * Those injected fields, plus replies, post, activity and callback, must be set before the list is
 * bound.
 */
package com.ixvelix.socialexchange.ui.adapter;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.PostApiService;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.media.Media;
import com.ixvelix.socialexchange.model.posts.ChannelPostReply;
import com.ixvelix.socialexchange.model.posts.Post;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.otto.post.DisplayCustomAlertEvent;
import com.ixvelix.socialexchange.otto.post.PostRemoveRequest;
import com.ixvelix.socialexchange.otto.post.ReplyPressedEvent;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.listeners.MediaListener;
import com.ixvelix.socialexchange.ui.post.views.MultiImageView;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.viewholders.posts.BasePostViewHolder;
import com.ixvelix.socialexchange.ui.viewholders.posts.PostReplyViewHolder;
import com.ixvelix.socialexchange.ui.viewholders.posts.PostViewHolder;
import com.squareup.otto.Subscribe;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import java.util.List;

import javax.inject.Inject;

public class PostReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * View types from getItemViewType: only position 0 is the header.
     */
    private static final int POST_HEADER = 0;
    private static final int REPLY_ITEM = 1;

    /**
     * Flat, depth-first list: an expanded reply's children sit directly after it, and their own
     * expanded children directly after each of them.
     */
    private List<ChannelPostReply> replies;
    private Post post;
    private BaseFragmentActivity activity;
    /**
     * Told the adapter position of the first newly inserted child after a load succeeds.
     */
    private ReplyCallback callback;
    /**
     * Set by the inject adapter's injectMembers; null until that runs.
     */
    @Inject PostApiService postApiService;
    @Inject SessionCache sessionCache;
    @Inject GCEventBus eventBus;
    @Inject CurrentUserWrapper currentUserWrapper;



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BasePostViewHolder holder;

        // Header rows get the post layout, reply rows the reply layout; each holder is also stored
        // as its view's tag.
        if(viewType == POST_HEADER) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_header_post, parent, false);
            holder = PostViewHolder.builder()
                    .setView(view)
                    .setMediaListener((MediaListener) null)
                    .setSharedFlag(true)
                    .build();
            view.setTag(holder);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_post_reply, parent, false);
            holder = new PostReplyViewHolder.Builder()
                    .setView(view)
                    .setMediaListener(null)
                    .build();
            view.setTag(holder);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {

        // For example, position 0 is the header and position 3 is replies index 2.
        return position == 0 ? POST_HEADER : REPLY_ITEM;

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        List<Media>media;

        if(position == 0) {
            PostViewHolder postViewHolder = (PostViewHolder) holder;
            PostViewHolder headerHolder = postViewHolder;
            MultiImageView mIV = headerHolder.multiImageView;

            // A shared post shows the media of the post it shares, but only when that shared post
            // is present; otherwise the post's own media is used.
            if (post.isShared() && post.getSharedPost() != null) {
                media = post.getSharedPost().getMedia();
            } else {
                media = post.getMedia();
            }

            // Null or empty media hides the image view entirely.
            if (media != null && !media.isEmpty()) {
                postViewHolder.multiImageView.setVisibility(View.VISIBLE);
                postViewHolder.multiImageView.getPresenter().setMedia(media);
                postViewHolder.multiImageView.getPresenter().setMediaListener((MediaListener) null);

            } else {
                postViewHolder.multiImageView.setVisibility(View.GONE);
            }

            mIV.getPresenter().setMediaListener((MediaListener) null);
            mIV.getPresenter().setMedia(media);
            postViewHolder.bind(null);

        } else {
            //It's a reply value
            PostReplyViewHolder replyViewHolder = (PostReplyViewHolder) holder;
            MultiImageView mIV = replyViewHolder.multiImageView;
            // Example: adapter position 1 binds replies index 0.
            media = replies.get(position - 1).getMedia();
            mIV.getPresenter().setMediaListener((MediaListener) null);
            mIV.getPresenter().setMedia(media);

            replyViewHolder.bind(replies.get(position - 1));


            final PostReplyViewHolder rootViewHolder = replyViewHolder;

            // The listener is replaced on every bind, and it reads the adapter position at click
            // time, because rows inserted or removed above this one shift positions after binding.
            replyViewHolder.replies.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final int position = rootViewHolder.getAdapterPosition();
                    // NO_POSITION means the holder is being removed or not yet laid out, so the
                    // click is ignored.
                    if(position == RecyclerView.NO_POSITION) return;
                    // Acts as a toggle: a collapsed reply loads its children, an expanded one
                    // collapses them.
                    if(!replies.get(position - 1).isChildrenShowing()) {

                        //Add animation stuff here

                        ObjectAnimator animator;

                        animator = ObjectAnimator.ofFloat(rootViewHolder.replies, "rotation", 0f, 360f);
                        animator.setRepeatCount(ObjectAnimator.INFINITE);
                        animator.setInterpolator(new LinearInterpolator());
                        animator.setDuration(100);

                        // Spins the replies control about its own centre, 100 ms per turn,
                        // repeating until a clearAnimation call in success, failure or collapse
                        // stops it.
                        RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        anim.setInterpolator(new LinearInterpolator());
                        anim.setRepeatCount(Animation.INFINITE);
                        anim.setDuration(100);
                        rootViewHolder.replies.startAnimation(anim);


                        // Requests child replies of the tapped reply, passing 20 and 1 along with
                        // its id; the callback runs later, using the position captured at click
                        // time.
                        postApiService.getChannelPostRepliesWithCount(replies.get(position -1).getId(), 20, 1, new Callback<List<ChannelPostReply>>() {
                            @Override
                            public void success(List<ChannelPostReply> addingReplies, Response response) {

                                //Set level stuff
                                for(ChannelPostReply reply : addingReplies) {

                                    reply.setParent(replies.get(position - 1));
                                    // Children sit one level deeper than their parent, e.g. a
                                    // parent at level 0 gives children level 1; each starts
                                    // collapsed.
                                    reply.setLevel(replies.get(position - 1).getLevel() + 1);
                                    reply.setChildrenShowing(false);

                                }

                                // Recording the children is what lets countDescendants know how
                                // many rows to remove on collapse.
                                replies.get(position - 1).setChildren(addingReplies);
                                replies.get(position - 1).setChildrenShowing(true);

                                // The parent is at list index position - 1, so inserting at index
                                // position places the children right after it. Example: parent at
                                // adapter position 3 (index 2); children fill indices 3, 4, …
                                // which are adapter positions 4, 5, …, hence the notify range
                                // starting at position + 1.
                                replies.addAll(position, addingReplies);
                                // Rebinds the parent row so it reflects its now-expanded state.
                                notifyItemChanged(position);
                                notifyItemRangeInserted(position + 1, addingReplies.size());

                                //Turn off animation start here
                                rootViewHolder.replies.setLabel(activity.getResources().getString(R.string.done));
                                rootViewHolder.replies.clearAnimation();

                                callback.onRepliesLoaded(position + 1);

                            }

                            @Override
                            public void failure(RetrofitError error) {
                                // On failure only the spin stops; childrenShowing stays false, so
                                // another tap retries the load.
                                rootViewHolder.replies.clearAnimation();
                            }
                        });
                    } else {


                        // Collapse works on the list index, one less than the adapter position.
                        removeChildren(position - 1);
                        rootViewHolder.replies.setLabel(activity.getResources().getString(R.string.done));
                        rootViewHolder.replies.clearAnimation();


                    }

                }

            });

            rootViewHolder.replyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int position = rootViewHolder.getAdapterPosition();
                    if(position == RecyclerView.NO_POSITION) return;
                    // Three cases: an authenticated user with authentication level above 0 opens a
                    // reply to this reply; an unauthenticated session gets the REPLY alert; an
                    // authenticated user at level 0 or below gets the REPLY_LEVEL_O alert.
                    if(sessionCache.isSessionAuthenticated() && currentUserWrapper.getCurrentUser().getAuthenticationLevel() > 0) {
                        ChannelPostReply reply = replies.get(position - 1);
                        eventBus.post(new ReplyPressedEvent(reply));
                    } else if(!sessionCache.isSessionAuthenticated()) {
                        eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.REPLY));
                    } else {
                        eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.REPLY_LEVEL_O));
                    }
                }
            });

        }

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        // The header holder also resets its post actions and reaction on recycle; reply holders
        // only clear their media presenter.
        if(holder instanceof PostViewHolder) {
            PostViewHolder postViewHolder = (PostViewHolder) holder;
            postViewHolder.multiImageView.getPresenter().clear();
            postViewHolder.updatePostActions();
            postViewHolder.deleteReaction();
        } else if (holder instanceof PostReplyViewHolder) {
            PostReplyViewHolder replyViewHolder = (PostReplyViewHolder) holder;
            replyViewHolder.multiImageView.getPresenter().clear();
        }


    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Only the header holder has link state to release when it leaves the window.
        if(holder instanceof PostViewHolder)
            ((PostViewHolder)holder).releaseLinkScrap();
    }

    /**
     * Removes every visible descendant of the reply at list index showingPosition. Example: its
     * children are A (expanded, 2 children) and B, so the count is 2 + 2 = 4, and indices
     * showingPosition + 1 to showingPosition + 4 go.
     */
    private void removeChildren(int showingPosition) {

        int deletedSize = countDescendants(replies.get(showingPosition).getChildren());

        // i only counts iterations and labels the log; the removal index stays fixed because each
        // remove shifts the rest left.
        for(int i = showingPosition + 1; i < showingPosition + 1 + deletedSize; i++) {

            replies.remove(showingPosition + 1);
            Log.d("Reply Removed", String.valueOf(i));

        }

        // Clearing children keeps a later collapse of an ancestor from counting these rows again.
        replies.get(showingPosition).setChildren(null);
        replies.get(showingPosition).setChildrenShowing(false);
        // Adapter positions are list index + 1, so the removed rows start at showingPosition + 2
        // and the parent row is showingPosition + 1; the row after the parent is refreshed only if
        // it exists.
        notifyItemRangeRemoved(showingPosition + 2, deletedSize);
        notifyItemChanged(showingPosition + 1);
        if(showingPosition + 2 < getItemCount()) notifyItemChanged(showingPosition + 2);

    }

    /**
     * Counts the given list plus, recursively, every child list that is non-null; a reply with
     * null children counts only itself. The argument itself must be non-null.
     */
    private int countDescendants(List<ChannelPostReply> children) {

        int count = children.size();
        for(ChannelPostReply reply : children) {

            if(reply.getChildren() != null) {

                count += countDescendants(reply.getChildren());

            }

        }

        return count;

    }

    @Override
    public int getItemCount() {
        // The extra item is the header, so an empty reply list still shows one row.
        return replies.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are narrowed to int before widening back to long, for the post and for each reply.
        return position == 0 ? (long) post.getId().intValue() : replies.get(position - 1).getId().intValue();
    }

    /**
     * Otto delivers each posted PostRemoveRequest here while the adapter is registered with the
     * bus; the index is an adapter position.
     */
    @Subscribe
    public void removePostFromList(PostRemoveRequest event) {
        int position = event.getPostIndex();
        // Position 0 is the header and is ignored.
        if(position > 0) {
            // An expanded reply first has its descendants removed so they are not left orphaned in
            // the flat list.
            if(replies.get(position - 1).getChildren() != null) removeChildren(position - 1);
            // A nested reply is removed by collapsing its parent's whole child set, which drops
            // this row too; the parent's comment total is reset to 0 and the method returns
            // without a separate removal.
            if(replies.get(position - 1).getParent() != null) {
                ChannelPostReply parent = replies.get(position - 1).getParent();
                parent.getStats().setCommentTotal(0);
                removeChildren(replies.indexOf(parent));
                return;
            }
            // A top-level reply is removed alone: list index position - 1, adapter position
            // position.
            replies.remove(position - 1);
            notifyItemRemoved(position);
        }
    }

    /**
     * Implemented by the host to react once children have been inserted.
     */
    public interface ReplyCallback {

        public void onRepliesLoaded(int position);

    }

}
