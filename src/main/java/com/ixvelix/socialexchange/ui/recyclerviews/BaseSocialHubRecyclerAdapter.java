/*
 * Adapter base for social hub lists: an optional social network header at position 0, the items,
 * and an optional footer last that is either a loading spinner or an open-network footer. The
 * header exists only when the adapter is built with a SocialNetwork, and neither constructor
 * stores the headerSize argument. getItemViewType chooses the footer's type from footerVisible and
 * openFooterEnabled. onCreateViewHolder builds the holder for that type, and onBindViewHolder
 * passes item rows and the open-network footer to the subclass's bindItemViewHolder.
 */
package com.ixvelix.socialexchange.ui.recyclerviews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.channels.SocialNetwork;
import com.ixvelix.socialexchange.ui.listeners.MediaListener;
import com.ixvelix.socialexchange.ui.post.GCListType;
import com.ixvelix.socialexchange.ui.scholarship.ScholarshipHeaderView;
import com.ixvelix.socialexchange.ui.viewholders.channels.SocialNetworkHeaderListViewHolder;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;

abstract class BaseSocialHubRecyclerAdapter extends RecyclerView.Adapter {
	
	protected MediaListener mediaListener;
	
	protected Context context;
	protected ArrayList items;
	protected GCListType.GCItemType itemType;
	
	private boolean hasFooter;
	/**
	 * Set only by the constructors; true only when a SocialNetwork was given.
	 */
	private boolean hasHeader;
	/**
	 * Lets the footer switch to the open-network row while the loading footer is hidden.
	 */
	private boolean openFooterEnabled;
	
	/**
	 * The most recently created holders of each kind, kept so later calls can reach the views on
	 * screen.
	 */
	private LoadingFooterViewHolder footerHolder;
	private OpenSocialNetworkFooterViewHolder openNetworkFooterHolder;
	private SocialNetworkHeaderListViewHolder headerHolder;
	
	private boolean footerVisible;
	
	private SocialNetwork socialNetwork;
	
	public class LoadingFooterViewHolder extends RecyclerView.ViewHolder {
		
		LoadingFooterViewHolder(View itemView) {
			super(itemView);
		}
	}
	
	class OpenSocialNetworkFooterViewHolder extends RecyclerView.ViewHolder {
		
		IconTextView openLabel;
		
		OpenSocialNetworkFooterViewHolder(View itemView) {
			super(itemView);
			// The open label is looked up once here so binding can reach it without another
			// search.
			openLabel = (IconTextView) itemView.findViewById(R.id.open_label);
		}
	}
	
	class FakeHeaderViewHolder extends RecyclerView.ViewHolder {
		
		FakeHeaderViewHolder(View itemView) {
			super(itemView);
		}
	}
	
	
	/**
	 * Builds a list without a header row; headerSize is not stored.
	 */
	public BaseSocialHubRecyclerAdapter(Context context, ArrayList items, Integer headerSize, boolean hasFooter) {
		this.context = context;
		this.items = items;
		this.hasFooter = hasFooter;
		this.hasHeader = false;
	}
	
	/**
	 * Builds a list with the social network header at position 0; headerSize is not stored here
	 * either.
	 */
	public BaseSocialHubRecyclerAdapter(Context context, ArrayList items, Integer headerSize, boolean hasFooter, SocialNetwork socialNetwork) {
		this.context = context;
		this.items = items;
		this.hasFooter = hasFooter;
		this.socialNetwork = socialNetwork;
		this.hasHeader = true;
	}
	
	abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup);
	
	abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		RecyclerView.ViewHolder holder = null;
		switch (i) {
			case 0:
				
				View view = LayoutInflater.from(context).inflate(R.layout.social_network_header_list, viewGroup, false);
				headerHolder = new SocialNetworkHeaderListViewHolder(view);
				// Bound once at creation, so a reused header keeps this social network.
				headerHolder.bindSocialNetwork(context, this.socialNetwork);
				holder = headerHolder;
				break;
			case 1:
				View footerview = LayoutInflater.from(context).inflate(R.layout.hub_loading_footer, viewGroup, false);
				footerHolder = new BaseSocialHubRecyclerAdapter.LoadingFooterViewHolder(footerview);
				// Starts hidden or shown according to footerVisible at creation time.
				footerHolder.itemView.setVisibility(footerVisible ? View.VISIBLE : View.INVISIBLE);
				holder = footerHolder;
				break;
			case 2:
				holder = createItemViewHolder(viewGroup);
				break;
			case 3:
				// custom layout
				ScholarshipHeaderView headerView = new ScholarshipHeaderView(context);
				holder = new BaseSocialHubRecyclerAdapter.FakeHeaderViewHolder(headerView);
				break;
			case 4:
				// Inflated without data; its content comes from the subclass's bindItemViewHolder.
				View openFooterview = LayoutInflater.from(context).inflate(R.layout.footer_open_social_network, viewGroup, false);
				
				openNetworkFooterHolder = new OpenSocialNetworkFooterViewHolder(openFooterview);
				holder = openNetworkFooterHolder;
				
				break;
		}
		
		return holder;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		// With the header, position 3 becomes item 2.
		int index = hasHeader() ? i - 1 : i;
		
		switch (getItemViewType(i)) {
			case 2:
				bindItemViewHolder(viewHolder, index);
				break;
			case 4:
				// The open-network footer's index equals items.size(), one past the last item, so
				// bindItemViewHolder must accept that position.
				bindItemViewHolder(viewHolder, index);
				break;
		}
	}
	
	@Override
	public int getItemCount() {
		// 8 items with a header and footer give 10 rows; the footer sits at position 9.
		int size = items.size();
		
		if (hasHeader()) {
			size++;
		}
		
		return hasFooter ? size + 1 : size; // +1 for the footer
	}
	
	@Override
	public int getItemViewType(int i) {
		// Row 0 reports type 0 only when hasHeader is set.
		if (i == 0 && hasHeader()) {
			return 0;
		}
		
		if (i == 1 && hasHeader()) {
		}
		
		boolean isFooter = false;
		if (hasFooter) {
			int size = items.size();
			
			if (hasHeader()) {
				size += 1;
			}
			
			// The footer is the position right after the header and the items.
			isFooter = i == size;
		}
		
		// At the footer, type 4 when the loading footer is hidden and the open footer is enabled,
		// otherwise type 1; every other row is an item, type 2.
		return isFooter ? !footerVisible && openFooterEnabled ? 4 : 1 : 2;
	}
	
	/**
	 * Changing this can switch the footer between types 1 and 4 at the next getItemViewType, but
	 * only the current loading footer's visibility is updated here and no notification is sent.
	 */
	public void setFooterVisible(boolean footerVisible) {
		if (this.footerVisible != footerVisible) {
			this.footerVisible = footerVisible;
			if (footerHolder != null && footerHolder.itemView != null) {
				footerHolder.itemView.setVisibility(this.footerVisible ? View.VISIBLE : View.INVISIBLE);
			}
		}
	}
	
	public boolean hasHeader() {
		return hasHeader;
	}
	
	/**
	 * Read whenever the footer's type is asked for; no notification is sent.
	 */
	public void setOpenFooterEnabled(boolean openFooterEnabled) {
		this.openFooterEnabled = openFooterEnabled;
	}
}
