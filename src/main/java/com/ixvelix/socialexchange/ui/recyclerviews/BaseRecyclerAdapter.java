/*
 * Adapter base that lays rows out as an optional header at position 0, an optional custom cell at
 * position 1, the items, and an optional loading footer last. getItemViewType maps each position
 * to type 0 header, 3 custom cell, 2 item or 1 footer. onCreateViewHolder builds the matching
 * holder, and onBindViewHolder shifts the position back to an item index before handing only type
 * 2 rows to the subclass. The header is either a blank spacer of headerSize dp or an inflated
 * channel header bound once when created. footerVisible is applied to the last footer holder made.
 */
package com.ixvelix.socialexchange.ui.recyclerviews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.channels.Channel;
import com.ixvelix.socialexchange.ui.listeners.MediaListener;
import com.ixvelix.socialexchange.ui.post.GCListType;
import com.ixvelix.socialexchange.ui.scholarship.ScholarshipHeaderView;
import com.ixvelix.socialexchange.ui.viewholders.channels.SocialNetworkHeaderListViewHolder;
import com.ixvelix.socialexchange.util.ViewUtil;

import java.util.ArrayList;

abstract class BaseRecyclerAdapter extends RecyclerView.Adapter {
	
	protected MediaListener mediaListener;
	
	protected Context context;
	protected ArrayList items;
	protected GCListType.GCItemType itemType;
	private boolean hasFooter;
	private LoadingFooterViewHolder footerHolder;
	/**
	 * Applied to the footer holder when it is created and whenever setFooterVisible changes it;
	 * hidden uses INVISIBLE, so the row keeps its space.
	 */
	private boolean footerVisible;
	
	/**
	 * Height in dp of the spacer header; null or not positive means no spacer.
	 */
	private Integer headerSize;
	
	private boolean hasChannelHeader = false;
	private Channel channel;
	private SocialNetworkHeaderListViewHolder headerHolder;
	
	public BaseRecyclerAdapter(Context context, ArrayList items, Integer headerSize, boolean hasFooter) {
		this.context = context;
		this.items = items;
		this.headerSize = headerSize;
		this.hasFooter = hasFooter;
	}
	
	public BaseRecyclerAdapter(Context context, ArrayList items, Integer headerSize, boolean hasFooter, boolean isChannel, Channel channel) {
		this.context = context;
		this.items = items;
		this.headerSize = headerSize;
		this.hasFooter = hasFooter;
		this.hasChannelHeader = isChannel;
		this.channel = channel;
	}
	
	abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup);
	
	abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);
	
	/**
	 * The viewType values come from getItemViewType below, which returns 0 only when one of the
	 * two header flags is set.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		RecyclerView.ViewHolder holder = null;
		switch (i) {
			case 0:
				// A spacer is used only without the channel header; when both are set, the channel
				// header is inflated.
				if (hasHeader() && !hasChannelHeader) {
					View view = new View(context);
					view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ViewUtil.dpToPx(context, headerSize)));
					holder = new FakeHeaderViewHolder(view);
				} else if (hasChannelHeader) {
					View view = LayoutInflater.from(context).inflate(R.layout.social_network_header_list, viewGroup, false);
					headerHolder = new SocialNetworkHeaderListViewHolder(view);
					// The channel is bound here at creation, not in onBindViewHolder, so the
					// header keeps the channel it was created with.
					headerHolder.bindChannel(context, channel);
					holder = headerHolder;
				} else {
					throw new IllegalStateException("list has header but no  header size is specified");
				}
				break;
			case 1:
				View view = LayoutInflater.from(context).inflate(R.layout.loading_footer, viewGroup, false);
				// Kept so setFooterVisible can change the footer already on screen.
				footerHolder = new LoadingFooterViewHolder(view);
				footerHolder.itemView.setVisibility(footerVisible ? View.VISIBLE : View.INVISIBLE);
				holder = footerHolder;
				break;
			case 2:
				holder = createItemViewHolder(viewGroup);
				break;
			case 3:
				// custom layout
				ScholarshipHeaderView headerView = new ScholarshipHeaderView(context);
				holder = new FakeHeaderViewHolder(headerView);
				break;
		}
		
		return holder;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		// Position to item index: with a header and a custom cell, position 5 becomes item 3.
		int index = hasHeader() || hasChannelHeader ? i - 1 : i;
		
		//determine for custom cell
		index = hasCustomCell ? index - 1 : index;
		
		// Header, custom cell and footer rows get no binding here.
		switch (getItemViewType(i)) {
			case 2:
				bindItemViewHolder(viewHolder, index);
				break;
		}
	}
	
	private boolean hasCustomCell;
	
	/**
	 * Changing this shifts every item row by one and sends no change notification.
	 */
	public void setCustomCell(boolean value) {
		this.hasCustomCell = value;
	}
	
	@Override
	public int getItemCount() {
		// 10 items with a header, custom cell and footer give 13 rows; the footer sits at position
		// 12.
		int size = items.size();
		
		if (hasHeader() || hasChannelHeader) {
			size++;
		}
		
		//check for custom cell
		if (hasCustomCell) {
			size++;
		}
		
		return hasFooter ? size + 1 : size; // +1 for the footer
	}
	
	@Override
	public int getItemViewType(int i) {
		// A custom cell needs a spacer header: hasHeader counts only headerSize, so a channel
		// header alone still throws here.
		if (i == 0 && hasCustomCell && !hasHeader()) {
			throw new IllegalStateException("You must have a header to use a custom cell");
		}
		
		if (i == 0 && (hasHeader() || hasChannelHeader)) {
			return 0;
		}
		
		// check for custom cell
		if (i == 1 && (hasHeader() || hasChannelHeader) && hasCustomCell) {
			// The custom cell uses type 3, and only at position 1 behind a header.
			return 3;
		}
		
		boolean isFooter = false;
		if (hasFooter) {
			int size = items.size();
			
			if (hasHeader() || hasChannelHeader) {
				size += 1;
			}
			
			// check for custom cell
			if (hasCustomCell) {
				size += 1;
			}
			
			// The footer is the position just past the header, custom cell and items, matching
			// getItemCount.
			isFooter = i == size;
		}
		return isFooter ? 1 : 2;
	}
	
	/**
	 * Only the visibility of the current footer view changes; the row count stays the same.
	 */
	public void setFooterVisible(boolean footerVisible) {
		if (this.footerVisible != footerVisible) {
			this.footerVisible = footerVisible;
			if (footerHolder != null && footerHolder.itemView != null) {
				footerHolder.itemView.setVisibility(this.footerVisible ? View.VISIBLE : View.INVISIBLE);
			}
		}
	}
	
	/**
	 * A list configured without a header size (null), as the share list is, has no header.
	 */
	public boolean hasHeader() {
		return headerSize != null && headerSize > 0;
	}
	
	/**
	 * Wraps the inflated loading footer and carries no fields of its own.
	 */
	class LoadingFooterViewHolder extends RecyclerView.ViewHolder {
		LoadingFooterViewHolder(View itemView) {
			super(itemView);
		}
	}
	
	/**
	 * Wraps either the spacer view or the custom cell view; neither is bound later.
	 */
	class FakeHeaderViewHolder extends RecyclerView.ViewHolder {
		
		FakeHeaderViewHolder(View itemView) {
			super(itemView);
		}
	}
}
