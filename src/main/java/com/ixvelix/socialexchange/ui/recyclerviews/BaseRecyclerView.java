/*
 * Base list view for paged content with pull-to-refresh, holding search, sort and filter values
 * alongside the page counter. Once setCallback has installed the listener, scrolling near the end
 * sets loading and calls the subclass's loadMore. The subclass appends to items and calls
 * onItemsLoaded, which advances page, ends paging on a short page and notifies the adapter.
 * refresh resets paging and the filters before loading, and clearItems empties the list and
 * returns to page 1. Only page is kept across saved instance state.
 */
package com.ixvelix.socialexchange.ui.recyclerviews;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.ixvelix.socialexchange.ui.listeners.MediaListener;
import com.ixvelix.socialexchange.ui.post.GCListType;

import java.util.ArrayList;

public abstract class BaseRecyclerView<T> extends RecyclerView {
	
	protected RecyclerView.LayoutManager layoutManager;
	
	protected ArrayList<T> items;
	protected View emptyView;
	
	protected int pageSize = 20;
	/**
	 * Optional size for the first request; getPageSize returns it only while items is empty.
	 */
	protected Integer firstPageSize;
	
	protected boolean refreshing;
	protected boolean hasMore;
	protected boolean loading;
	
	protected int page;
	
	protected Integer headerSize;
	/**
	 * An extra row before the items, counted as a header by the scroll listener and in insert
	 * positions.
	 */
	protected boolean hasLeadingItem;
	
	protected int scrollY;
	protected int scrollX;
	
	protected String searchQuery;
	protected String sortBy;
	protected String categoryFilter;
	protected String statusFilter;
	
	protected Callback callback;
	
	protected SwipeRefreshLayout swipeRefresh;
	
	/**
	 * Number of rows from the end at which the next load is requested.
	 */
	private int prefetchDistance = 10;
	
	protected GCListType.GCItemType itemType;
	
	protected MediaListener mediaListener;
	
	protected GCListType listType;
	
	/**
	 * Item count after the last load; the scroll listener lowers it when items are removed.
	 */
	private int lastCount = 0;
	
	public BaseRecyclerView(Context context) {
		super(context);
		initialize();
	}
	
	public BaseRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}
	
	public BaseRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}
	
	private void initialize() {
		if (!isInEditMode()) {
			hasMore = true;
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
	 * hasMore is left as it is, so a list whose paging ended stays ended until refresh.
	 */
	public final void clearItems() {
		items.clear();
		page = 1;
		this.getAdapter().notifyDataSetChanged();
	}
	
	public final void setMediaListener(MediaListener listener) {
		mediaListener = listener;
	}
	
	/**
	 * Requires a SwipeRefreshLayout, as setRefreshing throws without one; loadMore is called
	 * directly, whatever the loading flag.
	 */
	public final void refresh() {
		setRefreshing(true);
		page = 1;
		hasMore = true;
		searchQuery = null;
		sortBy = null;
		categoryFilter = null;
		statusFilter = null;
		loadMore();
	}
	
	/**
	 * swipeRefresh must be set by a subclass before this is called, or it throws.
	 */
	public final void setRefreshing(boolean refreshing) {
		if (swipeRefresh == null) {
			throw new IllegalArgumentException("This RecyclerView does not have a SwipeRefreshLayout attached");
		}
		this.refreshing = refreshing;
		swipeRefresh.setRefreshing(this.refreshing);
	}
	
	public final ArrayList<T> getItems() {
		return items;
	}
	
	/**
	 * The scroll listener reads hasLeadingItem and headerSize when it is built here, so set them
	 * first; calling again replaces the listener.
	 */
	public final void setCallback(Callback callback) {
		this.callback = callback;
		setOnScrollListener(new CustomRecyclerScroll());
	}
	
	private void notifyItemChangedAt(int position) {
		getAdapter().notifyItemChanged(position);
	}
	
	/**
	 * A page shorter than pageSize ends paging; a full page leaves hasMore set even when the next
	 * page turns out empty. With a leading item, 40 items after loading 20 notifies 20 rows
	 * inserted from position 21.
	 */
	protected final void onItemsLoaded(int itemsLoadedCount) {
		if (itemsLoadedCount < pageSize) {
			hasMore = false;
		}
		
		++page;
		
		// When the loaded items are the whole list, as on the first page or after clearItems, the
		// adapter redraws everything.
		if (items.size() == itemsLoadedCount) {
			getAdapter().notifyDataSetChanged();
		} else {
			if (hasLeadingItem) {
				getAdapter().notifyItemRangeInserted(items.size() - itemsLoadedCount + 1, itemsLoadedCount);
			} else {
				getAdapter().notifyItemRangeInserted(items.size() - itemsLoadedCount, itemsLoadedCount);
			}
		}
		// Clearing loading lets the scroll listener request the next page.
		lastCount = items.size();
		loading = false;
	}
	
	/**
	 * With firstPageSize 10, an empty list asks for 10 and every later request for pageSize.
	 */
	protected final int getPageSize() {
		if (items.size() == 0) {
			return (firstPageSize != null) ? firstPageSize : pageSize;
		}
		return pageSize;
	}
	
	public abstract void loadMore();
	
	abstract int getHeaderCount();
	
	abstract int getItemTotal();
	
	class CustomRecyclerScroll extends RecyclerView.OnScrollListener {
		
		/**
		 * Counts the leading item and the header as fixed when the listener is constructed; later
		 * changes to either are not seen.
		 */
		private int headerCount = 0;
		
		private BaseRecyclerView owner;
		
		public CustomRecyclerScroll() {
			this.owner = (BaseRecyclerView) BaseRecyclerView.this;
			if (BaseRecyclerView.this.hasLeadingItem) {
				headerCount++;
			}
			if (BaseRecyclerView.this.headerSize != null) {
				headerCount++;
			}
		}
		
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			
		}
		
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			
			owner.scrollY += dy;
			owner.scrollX += dx;
			
			// With a header and a leading item, 52 rows in the layout manager give 50 items.
			int totalItemCount = owner.layoutManager.getItemCount() - headerCount;
			
			// some item was removed
			if (totalItemCount < lastCount) {
				lastCount = totalItemCount;
				// ALL the items were removed
				if (totalItemCount == 0) {
					owner.loading = true;
				}
			}
			
			// Derived from item totals, not visible positions: it is one less when every item has
			// a laid-out child.
			int lastVisibleItem = owner.getItemTotal() - owner.getHeaderCount() - (owner.layoutManager.getChildCount() == owner.getItemTotal() ? 1 : 0);
			
			// The header is counted here on top of getHeaderCount, and apart from headerCount
			// above.
			int sectionCount = owner.getHeaderCount() + (owner.headerSize != null ? 1 : 0);
			if (!owner.loading && totalItemCount - lastVisibleItem <= sectionCount + prefetchDistance) {
				// End has been reached
				if (owner.hasMore) {
					owner.loading = true;
					if (owner.firstPageSize != null) {
						int pageSize = owner.getPageSize();
						// Page is rebuilt from the item count: 25 items with pageSize 20 gives
						// page 2, and an empty list with firstPageSize 10 gives page 1.
						owner.page = owner.items.size() / pageSize + 1;
					}
					owner.loadMore();
				}
				
			}
		}
	}
	
	/**
	 * Declares no methods; setCallback stores it and installs the scroll listener.
	 */
	public interface Callback {
	}
}
