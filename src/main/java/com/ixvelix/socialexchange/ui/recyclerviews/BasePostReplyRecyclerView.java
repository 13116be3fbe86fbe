/*
 * Shows a list of post replies that loads more pages as the user scrolls near its end. Once
 * setCallback installs the scroll listener, each scroll works out how close the list is to its end
 * from getItemTotal and getHeaderCount, then sets loading and calls the subclass's loadMore. The
 * subclass appends to replies and calls onItemsLoaded, which notifies the adapter, advances page
 * and clears loading. Only page survives saved instance state. layoutManager is read on every
 * scroll but never assigned in this class, so a subclass must set it before scrolling starts.
 */
package com.ixvelix.socialexchange.ui.recyclerviews;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.ixvelix.socialexchange.model.posts.ChannelPostReply;
import com.ixvelix.socialexchange.ui.listeners.MediaListener;

import java.util.ArrayList;

public abstract class BasePostReplyRecyclerView<T> extends RecyclerView {
	
	protected RecyclerView.LayoutManager layoutManager;
	
	protected ArrayList<ChannelPostReply> replies;
	
	protected int pageSize = 20;
	
	protected boolean canLoadMore;
	protected boolean hasMore;
	protected boolean loading;
	
	protected int page;
	protected Integer nextPage;
	
	protected Integer headerSize;
	
	protected int scrollY;
	protected int scrollX;
	
	protected BaseRecyclerView.Callback callback;
	
	/**
	 * Total replies after which loading stops. At the default of 0, the first onItemsLoaded call
	 * already clears canLoadMore, since any loadedCount is at least 0.
	 */
	protected int threshold = 0;
	protected int prefetchDistance = 10;
	
	protected MediaListener mediaListener;
	
	/**
	 * Reply count at the last load; the scroll listener lowers it when the list shrinks.
	 */
	private int lastCount = 0;
	/**
	 * Running total of replies reported by onItemsLoaded, compared against threshold.
	 */
	private int loadedCount = 0;
	
	public BasePostReplyRecyclerView(Context context) {
		super(context);
		initialize();
	}
	
	public BasePostReplyRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}
	
	public BasePostReplyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}
	
	/**
	 * Skipped in the layout editor preview, where isInEditMode is true.
	 */
	private void initialize() {
		if (!isInEditMode()) {
			canLoadMore = true;
			page = 1;
			pageSize = 20;
		}
	}
	
	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putParcelable("superState", super.onSaveInstanceState());
		bundle.putInt("page", page);
		
		return bundle;
	}
	
	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			page = bundle.getInt("page");
			state = bundle.getParcelable("superState");
		}
		super.onRestoreInstanceState(state);
	}
	
	/**
	 * Always throws IllegalArgumentException, whatever the state.
	 */
	public final void ensureSwipeRefresh() {
		throw new IllegalArgumentException("This RecyclerView does not have a SwipeRefreshLayout attached");
	}
	
	/**
	 * Paging starts only after this call, since it installs the scroll listener; calling it again
	 * replaces that listener.
	 */
	public final void setCallback(BaseRecyclerView.Callback callback) {
		this.callback = callback;
		setOnScrollListener(new CustomRecyclerScroll());
	}
	
	protected final void onItemsLoaded(int itemCount) {
		loadedCount += itemCount;
		if (loadedCount >= threshold) {
			canLoadMore = false;
		}
		page++;
		// When every reply is new, the whole list is redrawn. Otherwise the new rows are announced
		// as inserted: 25 replies after adding 5 inserts positions 20 to 24.
		if (replies.size() == itemCount) {
			if (getAdapter() != null) {
				getAdapter().notifyDataSetChanged();
			}
		} else {
			int start = replies.size() - itemCount;
			// Unlike the branch above, this path assumes an adapter is set.
			getAdapter().notifyItemRangeInserted(start, itemCount);
			// Once every reply is loaded, the footer's row, now the last, holds a reply.
			if (!canLoadMore) {
				getAdapter().notifyItemChanged(replies.size());
			}
		}
		lastCount = replies.size();
		loading = false;
	}
	
	public abstract void loadMore();
	
	abstract int getHeaderCount();
	
	abstract int getItemTotal();
	
	class CustomRecyclerScroll extends RecyclerView.OnScrollListener {
		
		private int headerCount = 0;
		
		private BasePostReplyRecyclerView owner;
		
		public CustomRecyclerScroll() {
			this.owner = (BasePostReplyRecyclerView) BasePostReplyRecyclerView.this;
		}
		
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			
		}
		
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			
			// scrollX and scrollY keep running totals of the deltas since the listener was
			// installed.
			owner.scrollY += dy;
			owner.scrollX += dx;
			
			// headerCount here stays 0, so totalItemCount is the layout manager's full item count.
			// Lowering lastCount on removal, and setting loading when the list empties, stops an
			// empty list from loading by itself.
			int totalItemCount = owner.layoutManager.getItemCount() - headerCount;
			
			// some item was removed
			if (totalItemCount < lastCount) {
				lastCount = totalItemCount;
				// ALL the items were removed
				if (totalItemCount == 0) {
					owner.loading = true;
				}
			}
			
			// Derived from item totals rather than visible positions: with getItemTotal 30,
			// getHeaderCount 1 and fewer than 30 children laid out, lastVisibleItem is 29; with 30
			// children it is 28.
			int lastVisibleItem = owner.getItemTotal() - owner.getHeaderCount() - (owner.layoutManager.getChildCount() == owner.getItemTotal() ? 1 : 0);
			
			int sectionCount = owner.getHeaderCount();
			// With 32 items and lastVisibleItem 29 the gap is 3, within prefetchDistance 10 plus
			// the header count, so a load starts; loading blocks repeats until onItemsLoaded.
			if (!owner.loading && totalItemCount - lastVisibleItem <= owner.prefetchDistance + sectionCount) {
				// End has been reached
				if (owner.canLoadMore) {
					owner.loading = true;
					owner.loadMore();
				}
				
			}
		}
	}
}
