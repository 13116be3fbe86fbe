/*
 * Drives a RecyclerView that shows one post at row 0 followed by its replies, with nested child
 * replies kept inline in the same flat replies list directly after their parent. Adapter row r
 * maps to replies index r - 1, and every notify call adds that offset back. Tapping a reply's
 * toggle fetches its first page of children through PostApiService. FirstChildRepliesCallback and
 * MoreChildRepliesCallback tie each loaded child to its parent, splice it into the list and
 * refresh rows, while removeChildren collapses a subtree. PostRemoveRequest events from the bus
 * and updatePost edit the list and the post's comment total.
 */
package com.ixvelix.socialexchange.ui.recyclerviews;

import android.animation.ObjectAnimator;
import android.app.Activity;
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
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.media.Media;
import com.ixvelix.socialexchange.model.posts.ChannelPostReply;
import com.ixvelix.socialexchange.model.posts.Post;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.otto.post.DisplayCustomAlertEvent;
import com.ixvelix.socialexchange.otto.post.PostRemoveRequest;
import com.ixvelix.socialexchange.otto.post.ReplyPressedEvent;
import com.ixvelix.socialexchange.ui.listeners.MediaListener;
import com.ixvelix.socialexchange.ui.post.views.MultiImageView;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.viewholders.posts.PostReplyViewHolder;
import com.ixvelix.socialexchange.ui.viewholders.posts.PostViewHolder;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PostReplyRecyclerAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {


    /**
     * Assigned by the generated members binding when the constructor calls Injector.inject; the
     * click listeners and toggles read these fields.
     */
    @Inject
    PostApiService postApiService;
    @Inject SessionCache sessionCache;
    @Inject GCEventBus eventBus;
    @Inject CurrentUserWrapper currentUserWrapper;

    /**
     * Told the adapter row of the first loaded child after an expand. It is read without a null
     * check, so setReplyCallback must be called before any child page can arrive.
     */
    ReplyCallback replyCallback;
    /**
     * The caller's list itself, not a copy, holding parents and their expanded descendants in
     * display order, so adds and removals here change the caller's list too.
     */
    ArrayList<ChannelPostReply> replies;
    private Post post;
    Activity activity;
    private MediaListener mediaListener;
    /**
     * Running count of loaded child replies: raised by the load callbacks by each page size, and
     * lowered in removeChildren by the collapsed reply's direct children.
     */
    int replyCount;
    private boolean hasFooter;
    private boolean footerVisible;
    /**
     * Kept from onCreateViewHolder so that showFooter can change the footer's visibility after it
     * has been created.
     */
    private LoadingFooterViewHolder loadingFooter;
    /**
     * Chooses which branch removePostFromList takes; it is true from construction until
     * disableAutoRemove is called.
     */
    private boolean autoRemove;

    public PostReplyRecyclerAdapter(Activity activity, ArrayList<ChannelPostReply> replies, Post post, MediaListener mediaListener){
        this.replies = replies;
        Injector.inject(this);
        this.post = post;
        this.activity = activity;
        this.mediaListener = mediaListener;
        hasFooter = true;
        autoRemove = true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View view;

        // Any viewType other than 0, 1 or 2 leaves vh null.
        switch(viewType){
            case 0: // original post
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_layout, parent, false);
                vh = PostViewHolder.builder().setView(view).setMediaListener(mediaListener).setSharedFlag(true).build();
                view.setTag(vh);
                break;
            case 1: // loading footer
                view = LayoutInflater.from(activity).inflate(R.layout.auto_loading_recycler_item, parent, false);
                loadingFooter = new LoadingFooterViewHolder(view);
                // A footer created after showFooter has run starts visible; otherwise it stays
                // invisible, still taking its space, until showFooter is called.
                loadingFooter.itemView.setVisibility(footerVisible? View.VISIBLE : View.INVISIBLE);
                vh = loadingFooter;
                break;
            case 2: // reply
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_reply_layout, parent, false);
                vh = new PostReplyViewHolder.Builder().setView(view).setMediaListener(mediaListener).build();
                view.setTag(vh);
                break;


        }

        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 = original post, 1 = loading footer, 2 = reply
        int viewType = 0;

        if(position != 0){
            viewType = 2;

            // The row whose position equals replies.size() is the footer candidate; with 5 replies
            // loaded, that is row 5.
            if(position == replies.size()){
                viewType = 1;
            }

            // The footer type is kept only while fewer replies are loaded than the post's comment
            // total. With 5 loaded and a total of 8, row 5 stays type 1; with a total of 5, it
            // becomes a reply row again.
            if(viewType == 1 && replies.size() >= post.getStats().getCommentTotal()){
                viewType = 2;
            }
        }

        return viewType;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        List<Media> media = null;

        switch(getItemViewType(position)){
            case 0: // original post
                PostViewHolder postViewHolder = (PostViewHolder) holder;

                // A shared post shows the media of the post it shares; if the shared post is
                // missing, it falls back to the post's own media.
                if(post.isShared() && post.getSharedPost() != null) {
                    media = post.getSharedPost().getMedia();
                }else{
                    media = post.getMedia();
                }

                // The image view is shown only for a non-empty list; a null or empty list hides
                // it.
                if(media != null && media.isEmpty() == false) {
                    postViewHolder.multiImageView.setVisibility(View.VISIBLE);
                    ((PostViewHolder) holder).multiImageView.getPresenter().setMedia(media);
                    ((PostViewHolder) holder).multiImageView.getPresenter().setMediaListener(mediaListener);
                }else{
                    postViewHolder.multiImageView.setVisibility(View.GONE);
                }

                // These calls run in every case, so the presenter is given the list even when the
                // view is hidden, null included.
                postViewHolder.multiImageView.getPresenter().setMediaListener(mediaListener);
                postViewHolder.multiImageView.getPresenter().setMedia(media);

                ((PostViewHolder) holder).bind(post);

                break;
            case 1: // loading footer
                break;
            case 2: // reply
                final PostReplyViewHolder replyHolder = (PostReplyViewHolder) holder;

                MultiImageView multiImageView = replyHolder.multiImageView;
                // Row 0 is the post, so reply rows map to replies index position - 1.
                final int replyPosition = position - 1;
                media = replies.get(replyPosition).getMedia();
                multiImageView.getPresenter().setMediaListener(mediaListener);
                multiImageView.getPresenter().setMedia(media);

                replyHolder.bind(replies.get(replyPosition));

                replyHolder.seeMoreReplies.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's place now: rows above it may have come or gone since it was
                        // bound.
                        if (replyHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        int replyPosition = replyHolder.getAdapterPosition() - 1;
                        // Clears the reply's see-more flag and swaps the link for the progress
                        // indicator before any request is made.
                        replies.get(replyPosition).setShowMoreReplies(false);
                        replyHolder.seeMoreReplies.setVisibility(View.GONE);
                        replyHolder.viewMoreRepliesProgress.setVisibility(View.VISIBLE);

                        // A further page is requested only while the parent has fewer loaded
                        // children than its comment total.
                        if (replies.get(replyPosition).getParent().getChildren().size() < replies.get(replyPosition).getParent().getStats().getCommentTotal()) {
                            // The page number follows from the loaded count in steps of 20: 21
                            // loaded children give 21 / 20 + 1 = page 2, and 40 give page 3.
                            int page = (replies.get(replyPosition).getParent().getChildren().size() / 20) + 1;
                            ObjectAnimator anim = ObjectAnimator.ofFloat(replyHolder.replies, "rotation", 0f, 360f);
                            anim.setRepeatMode(ObjectAnimator.INFINITE);
                            anim.setInterpolator(new LinearInterpolator());
                            anim.setDuration(100);

                            final RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation.setInterpolator(new LinearInterpolator());
                            rotateAnimation.setRepeatCount(Animation.INFINITE);
                            rotateAnimation.setDuration(100);

                            // The parent's index comes from the parentPosition stored on the reply
                            // when it was loaded, and the tapped reply's index tells the callback
                            // where to insert.
                            loadMoreReplies(replies.get(replyPosition).getParentPosition(), replyPosition, replyHolder, page);
                        }
                    }
                });



                // Each bind creates a new toggle holding the bound index; the toggle recomputes
                // the index from the holder on every tap.
                replyHolder.replies.setOnClickListener(new ChildRepliesToggle(this, replyHolder, replyPosition));

                replyHolder.replyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Replying needs both an authenticated session and an authentication level
                        // above 0; the row's position is looked up only after both checks pass.
                        if (sessionCache.isSessionAuthenticated() && currentUserWrapper.getCurrentUser().getAuthenticationLevel() > 0) {
                            int adapterPosition = replyHolder.getAdapterPosition();
                            if (adapterPosition == RecyclerView.NO_POSITION) {
                                return;
                            }
                            ChannelPostReply reply = replies.get(adapterPosition - 1);

                            eventBus.post(new ReplyPressedEvent(reply));
                        } else {
                            // Without a session, the REPLY alert is requested; with a session but
                            // a level of 0 or lower, the REPLY_LEVEL_O alert is requested.
                            if (sessionCache.isSessionAuthenticated() == false) {
                                eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.REPLY));
                            } else {
                                eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.REPLY_LEVEL_O));
                            }
                        }
                    }
                });

        }
    }

    // Loads the next page of child replies of the reply at parentPosition, inserting them after replyPosition
    private void loadMoreReplies(int parentPosition, int replyPosition, PostReplyViewHolder holder, int page) {
        // Requests 21 replies of the given page under the parent's id; MoreChildRepliesCallback
        // appends them to the parent's children.
        postApiService.getChannelPostRepliesWithCount(replies.get(parentPosition).getId(), 21, page,
                new MoreChildRepliesCallback(this, holder, parentPosition, replyPosition));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        // Post holders clear their media presenter and call updatePostActions and deleteReaction;
        // reply holders clear their presenter and blank the replies label.
        if(holder instanceof PostViewHolder){
            PostViewHolder postViewHolder = (PostViewHolder) holder;
            ((PostViewHolder)holder).multiImageView.getPresenter().clear();
            postViewHolder.updatePostActions();
            postViewHolder.deleteReaction();

        }else if(holder instanceof PostReplyViewHolder ){
            PostReplyViewHolder replyViewHolder = (PostReplyViewHolder) holder;
            replyViewHolder.multiImageView.getPresenter().clear();
            replyViewHolder.replies.setLabel("");
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        if(holder instanceof  PostViewHolder){
            ((PostViewHolder)holder).releaseLinkScrap();
        }
    }

    /**
     * Collapses the subtree under replies[position] by removing every loaded descendant, which
     * sits directly after it, then clears the reply's children and showing flag. The children list
     * must be non-null. Example: a reply at index 3 has two children, one of which has one loaded
     * child, so x = 3. Indices 4, 5 and 6 are removed by taking out index 4 three times, and rows
     * 5 to 7 are reported as removed.
     */
    final void removeChildren(int position) {

        // Only direct children are subtracted from replyCount, not deeper descendants.
        replyCount -= replies.get(position).getChildren().size();
        int x = countDescendants(replies.get(position).getChildren());

        // y only counts iterations for the log; the removal index stays at position + 1 because
        // each removal shifts the rest up.
        for (int y = (position + 1); y < (x + (position + 1)); y++) {
            replies.remove(position + 1);
            Log.d("Reply Removed", String.valueOf(y));
        }

        replies.get(position).setChildren(null);
        replies.get(position).setChildrenShowing(false);

        // Adapter rows are one ahead of list indices, so the first removed row is position + 2 and
        // the reply's own row, position + 1, is refreshed.
        notifyItemRangeRemoved(position + 2, x);
        notifyItemChanged(position + 1);

        // The row now following the collapsed reply is refreshed only if it exists.
        if (position + 2 < getItemCount()) {
            notifyItemChanged(position + 2);
        }
    }

    /**
     * Counts a list and, recursively, every non-null child list below it; three children, one of
     * which has two children of its own, give 5.
     */
    private int countDescendants (List <ChannelPostReply> children){
        int count = children.size();

        for(ChannelPostReply reply: children){
            if(reply.getChildren() != null){
                count += countDescendants(reply.getChildren());
            }
        }

        return count;
    }

    @Override
    public long getItemId(int position) {
        long id = 0;

        if(position == 0){
            // Row 0 takes the post's id and other rows take their reply's id, each narrowed to int
            // before widening to long.
            id = post.getId().intValue();
        }else{
            id = replies.get(position - 1).getId().intValue();
        }
        return id;
    }

    @Override
    public int getItemCount() {
        int count = replies.size();

        // hasFooter is set true only in the constructor, so the count is replies.size() + 1; with
        // 5 replies, positions 0 to 5 exist.
        if(hasFooter){
            count++;
        }

        return count;
    }




    /**
     * Otto handler for PostRemoveRequest; it receives events only while this adapter is registered
     * on the bus.
     */
    @Subscribe
    public void removePostFromList(PostRemoveRequest request){

        // With auto-remove on, the reply is matched with equals, its loaded subtree is collapsed
        // and its parent is reset. Its row is removed only if the ids also match.
        if (autoRemove) {
            if (replies.contains(request.getPost())) {
                int position = replies.indexOf(request.getPost());

                if (replies.get(position) != null) {
                    if (replies.get(position).getChildren() != null) {
                        // removeChildren removes only entries after position, so position still
                        // points at this reply.
                        removeChildren(position);
                    }

                    // The parent is left with no children, not showing them, and with a total of
                    // 0; its row, found with indexOf plus one, is then refreshed.
                    if (replies.get(position).getParent() != null) {
                        replies.get(position).getParent().setChildren(null);
                        replies.get(position).getParent().setChildrenShowing(false);
                        replies.get(position).getParent().getStats().setCommentTotal(0);

                        notifyItemChanged(replies.indexOf(replies.get(position).getParent()) + 1);
                    }

                    // Only a level-0 entry whose scope is "reply", ignoring case, lowers the top
                    // post's comment total by one.
                    if (request.getPost().getScope().equalsIgnoreCase("reply") && ((ChannelPostReply) request.getPost()).getLevel() == 0) {
                        int currentTotal = post.getStats().getCommentTotal();
                        post.getStats().setCommentTotal(currentTotal - 1);
                    }


                    if (replies.get(position).getId().equals(request.getPost().getId())) {
                        replies.remove(position);
                        notifyItemRemoved(position + 1);
                    }
                }
            }
        } else {
            // With auto-remove off, an entry that is found is removed after its subtree, the
            // post's total always drops by one and the whole list is refreshed. indexOf gives -1
            // when the entry is absent, so nothing happens then.
            int position = replies.indexOf(request.getPost());

            if (position >= 0) {
                int currentTotal = post.getStats().getCommentTotal();
                if (replies.get(position).getChildren() != null) {
                    removeChildren(position);
                }
                replies.remove(position);
                post.getStats().setCommentTotal(currentTotal - 1);

                notifyDataSetChanged();
            }
        }
    }

    public final List<ChannelPostReply> getReplies() { return this.replies;  }

    public final void setReplyCallback(ReplyCallback replyCallback) { this.replyCallback = replyCallback;  }

    /**
     * When the id matches the top post, the whole object is replaced; otherwise a reply found with
     * equals takes only the new body and update time. Ids are compared as int values, not as boxed
     * objects, and the full list is refreshed even when nothing matched.
     */
    public final void updatePost(Post post) {

         int position = -1;

        if (this.post.getId().intValue() == post.getId().intValue()) {
            this.post = post;
        }else{
            if (replies.contains(post)) {
                position = replies.indexOf(post);
            }

            if(position >= 0){
                replies.get(position).setBody(post.getBody());
                replies.get(position).setUpdatedAt(post.getUpdatedAt());
            }
        }

        notifyDataSetChanged();
    }

    public interface ReplyCallback {
        void onRepliesLoaded(int position);
    }

    /**
     * Holds the auto-loading footer row; it has no bind work, so onBindViewHolder skips it.
     */
    class LoadingFooterViewHolder extends RecyclerView.ViewHolder{
        LoadingFooterViewHolder(View itemView){
            super(itemView);
        }
    }

    /**
     * Sets footerVisible once and shows the footer view if it already exists; a footer created
     * later reads the flag in onCreateViewHolder.
     */
    public final void showFooter(boolean visible){

        if(footerVisible == false) {
            footerVisible = true;

            if(loadingFooter != null && loadingFooter.itemView != null){
                loadingFooter.itemView.setVisibility(footerVisible ? View.VISIBLE : View.INVISIBLE );
            }
        }
    }

    public final void disableAutoRemove() {
        autoRemove = false;
    }

    public final void enableAutoRemove() {
        autoRemove = true;
    }

    public final int getReplyCount() {
        return replyCount;
    }

    public final void incrementReplyCount(int replyCount) {
        this.replyCount++;
    }

    // Shows or hides the child replies of the reply at the given position
    static class ChildRepliesToggle implements android.view.View.OnClickListener {
        final PostReplyRecyclerAdapter adapter;
        final PostReplyViewHolder holder;
        /**
         * Rewritten from the holder on each tap and read later by FirstChildRepliesCallback as the
         * parent's index, so the callback uses the index from the latest tap.
         */
        int position;

        ChildRepliesToggle(PostReplyRecyclerAdapter adapter, PostReplyViewHolder holder, int i)
        {
            this.adapter = adapter;
            this.holder = holder;
            position = i;
        }

        @Override
        public void onClick(View view)
        {
            // The row's place now: rows above it may have come or gone since it was bound.
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            position = holder.getAdapterPosition() - 1;
            // Disabled at the start of every tap; the collapse branch, an expand with nothing to fetch
            // and the load callbacks turn it back on.
            holder.replies.setEnabled(false);
            ObjectAnimator animator;
            RotateAnimation rotateAnimation;
            // A reply whose children are not showing is expanded; one whose children are showing
            // is collapsed through removeChildren in the else branch.
            if(adapter.replies.get(position).isChildrenShowing() == false)
            {
                animator = ObjectAnimator.ofFloat(holder.replies, "rotation", new float[] {
                    0.0F, 360F
                });
                animator.setRepeatMode(-1);
                animator.setInterpolator(new LinearInterpolator());
                animator.setDuration(100L);
                rotateAnimation = new RotateAnimation(0.0F, 360F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                rotateAnimation.setDuration(100L);
                // Children are fetched only when the reply's comment total is above 0; otherwise
                // the toggle is re-enabled and no request is made.
                if(adapter.replies.get(position).getStats().getCommentTotal() > 0)
                {
                    holder.viewMoreRepliesProgress.setVisibility(View.VISIBLE);
                    // List entries already under this parent, matched by the parent's int id, are
                    // dropped so that the fresh first page replaces them.
                    int parentId = adapter.replies.get(position).getId();
                    List<Integer> childPositions = new ArrayList<Integer>();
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
                    // Fetches page 1, with 21 replies, of this reply's children; FirstChildRepliesCallback
                    // inserts them after it.
                    adapter.postApiService.getChannelPostRepliesWithCount(adapter.replies.get(position).getId(), 21, 1, new FirstChildRepliesCallback(this));
                } else
                {
                    holder.replies.setEnabled(true);
                }
            } else
            {
                adapter.removeChildren(position);
                holder.replies.setIcon(adapter.activity.getResources().getString(R.string.ic_arrow_drop_up));
                holder.replies.updateText();
                holder.replies.setEnabled(true);
            }
        }

    }

    /**
     * Handles the first page of children fetched by ChildRepliesToggle; position is the parent's
     * index in replies.
     */
    static class FirstChildRepliesCallback implements Callback<List<ChannelPostReply>> {
        private final ChildRepliesToggle listener;

        FirstChildRepliesCallback(ChildRepliesToggle listener)
        {
            this.listener = listener;
        }

        @Override
        public void success(List<ChannelPostReply> list, Response response)
        {
            // The parent index is read from the toggle when the callback runs, so it is the index
            // from that toggle's last tap.
            PostReplyRecyclerAdapter adapter = listener.adapter;
            PostReplyViewHolder holder = listener.holder;
            int position = listener.position;

            holder.viewMoreRepliesProgress.setVisibility(View.GONE);
            for (ChannelPostReply reply : list)
            {
                // Each child records its parent, a level one deeper, a collapsed state and the
                // parent's index, which the see-more link later passes to loadMoreReplies.
                reply.setParent(adapter.replies.get(position));
                reply.setLevel(adapter.replies.get(position).getLevel() + 1);
                reply.setChildrenShowing(false);
                reply.setParentPosition(position);
            }

            adapter.replies.get(position).setChildren(list);
            adapter.replies.get(position).setChildrenShowing(true);
            // Children go straight after the parent, at list index position + 1, which is adapter
            // row position + 2.
            adapter.replies.addAll(1 + position, list);
            adapter.replyCount = adapter.replyCount + list.size();
            adapter.notifyItemChanged(1 + position);
            adapter.notifyItemRangeInserted(2 + position, list.size());
            // The last child carries the see-more flag while the parent's total exceeds the page
            // size: a total of 30 with 21 loaded sets it, and a total of 21 clears it. An empty
            // page changes no flag.
            if(!list.isEmpty() && adapter.replies.get(position).getStats().getCommentTotal() > list.size())
                adapter.replies.get(position).getChildren().get(-1 + list.size()).setShowMoreReplies(true);
            else if(!list.isEmpty())
                adapter.replies.get(position).getChildren().get(-1 + list.size()).setShowMoreReplies(false);
            holder.replies.setIcon(adapter.activity.getResources().getString(R.string.ic_arrow_drop_up));
            holder.replies.updateText();
            // The listener is given the adapter row of the first inserted child.
            adapter.replyCallback.onRepliesLoaded(2 + position);
            adapter.notifyDataSetChanged();
            holder.replies.setEnabled(true);
        }

        @Override
        public void failure(RetrofitError retrofitError)
        {
            // On failure, the progress indicator is hidden and the toggle re-enabled; any stale
            // children removed before the request stay removed.
            retrofitError.printStackTrace();
            listener.holder.viewMoreRepliesProgress.setVisibility(View.GONE);
            listener.holder.replies.setEnabled(true);
        }
    }

    /**
     * Handles a further page fetched through the see-more link of the reply at replyPosition.
     * position is the parent's index, and the new replies join the parent's existing children
     * list.
     */
    static class MoreChildRepliesCallback implements Callback<List<ChannelPostReply>> {
        private PostReplyRecyclerAdapter adapter;

        private PostReplyViewHolder holder;
        private int position;
        private int replyPosition;

        MoreChildRepliesCallback(PostReplyRecyclerAdapter adapter, PostReplyViewHolder holder, int i, int j)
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
                // The parent's children list must already exist; it is appended to in place.
                adapter.replies.get(position).getChildren().add(reply);
            }

            adapter.replies.addAll(replyPosition + 1, list);
            adapter.replyCount = adapter.replyCount + list.size();
            adapter.notifyItemChanged(1 + replyPosition);
            adapter.notifyItemRangeInserted(1 + replyPosition, list.size());
            // The check uses the whole children list: a total of 30, with 21 earlier and 9 new
            // children, gives 30, which is not greater, so the new last child's flag is cleared.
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
            // On failure, only the progress indicator is hidden; the see-more link stays hidden
            // and the reply's flag stays false.
            retrofitError.printStackTrace();
            holder.viewMoreRepliesProgress.setVisibility(View.GONE);
        }
    }
}
