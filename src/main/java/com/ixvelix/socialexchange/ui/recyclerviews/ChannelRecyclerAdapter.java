/*
 * Lists channels in a full or compact layout and filters them by a text constraint. filterChannels
 * stores channels that must stay in view and runs the filter. performFiltering snapshots items
 * into allChannels the first time, keeps channels whose matchesFilter accepts the text and appends
 * the pending ones. publishResults copies the result back into items and redraws. An empty
 * constraint restores the snapshot and clears the pending list.
 */
package com.ixvelix.socialexchange.ui.recyclerviews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.channels.Channel;
import com.ixvelix.socialexchange.ui.channel.ChannelViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChannelRecyclerAdapter extends BaseRecyclerAdapter implements Filterable {
	
	/**
	 * Chooses the row layout for holders created later and makes those rows read-only on bind.
	 */
	private boolean compact;
	
	/**
	 * Channels added, once each, to every non-empty filter result until an empty constraint clears
	 * them.
	 */
	private ArrayList<Channel> pendingChannels = new ArrayList<>();
	
	public ChannelRecyclerAdapter(Context context, ArrayList<Channel> items, Integer headerSize, boolean hasFooter) {
		super(context, items, headerSize, hasFooter);
	}
	
	@Override
	final RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup) {
		View view = compact ?
				LayoutInflater.from(context).inflate(R.layout.channel_list_item_compact, viewGroup, false) :
				LayoutInflater.from(context).inflate(R.layout.channel_list_item, viewGroup, false);
		return new ChannelViewHolder(context, view);
	}
	
	@Override
	final void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
		// position is already an item index, shifted past the header rows by the base adapter.
		final Channel channel = (Channel) items.get(position);
		
		if (compact) {
			((ChannelViewHolder) holder).setReadOnly(true);
		}
		((ChannelViewHolder) holder).bindChannel(channel);
	}
	
	/**
	 * Snapshot of items taken by the first filter run, and the last non-empty filter result.
	 */
	private ArrayList<Channel> allChannels;
	private List<Channel> filteredChannels;
	
	/**
	 * The string is passed as the filter constraint; pending channels are replaced before
	 * filtering starts.
	 */
	public final void filterChannels(List<Channel> channels, String totalPendingChannels) {
		pendingChannels.clear();
		pendingChannels.addAll(channels);
		getFilter().filter(totalPendingChannels);
	}
	
	@Override
	public Filter getFilter() {
		final ChannelRecyclerAdapter ad = this;
		return new Filter() {
			
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				
				FilterResults result = new FilterResults();
				
				if (allChannels == null) {
					allChannels = new ArrayList<>();
					allChannels.addAll(items);
				}
				
				// With constraint "ab", channels matching "ab" are kept, then any pending channel
				// not already present is added at the end.
				if (constraint != null && constraint.length() != 0) {
					filteredChannels = new ArrayList<>();
					
					for (final Channel channel : allChannels) {
						if (channel.matchesFilter(constraint.toString())) {
							filteredChannels.add(channel);
						}
					}
					
					// add the channels still pending
					if (pendingChannels.size() > 0) {
						for (Channel pending : pendingChannels) {
							// contains relies on Channel.equals, so duplicates are judged by that
							// method.
							if (!filteredChannels.contains(pending)) {
								filteredChannels.add(pending);
							}
						}
					}
					
					result.values = filteredChannels;
					result.count = filteredChannels.size();
					
				} else {
					result.values = allChannels;
					result.count = allChannels.size();
					pendingChannels.clear();
				}
				
				return result;
			}
			
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				
				// items is the list given to the constructor, so its owner sees the filtered
				// contents too.
				items.clear();
				if (results.values != null) {
					items.addAll((ArrayList<Channel>) results.values);
				} else {
					items.addAll(allChannels);
				}
				if (constraint == null || constraint.length() == 0) {
					// Once the full list is back, the next filter takes a fresh snapshot, so
					// channels loaded or removed since are kept.
					allChannels = null;
				}
				
				ad.notifyDataSetChanged();
			}
		};
	}
	
	/**
	 * Affects only holders created afterwards; existing rows keep their layout.
	 */
	public final void setCompact(boolean compact) {
		this.compact = compact;
	}
}
