package com.ixvelix.socialexchange.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.networks.Network;
import com.ixvelix.socialexchange.otto.notifications.NetworkSelectedEvent;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.widgets.GCCheckBox;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Renders the networks as a single-choice list. Clicks on the row and on its checkbox both come to
 * this adapter's onClick.
 */
public class ConnectionsNetworkAdapter extends RecyclerView.Adapter<ConnectionsNetworkAdapter.ConnectionsNetworkViewHolder> implements View.OnClickListener{

    /**
     * View Holder for the connections network item
     */
    public class ConnectionsNetworkViewHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are package-visible rather than private so that ButterKnife.inject in the
         * constructor can assign them.
         */
        GCCheckBox networkItem;
        View divider;


        public ConnectionsNetworkViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Param: list of Networks to be rendered
     */
    private List<Network> networks;
    @Inject
    GCEventBus eventBus;

    /**
     * Constructor passing the list of networks
     * @param networks  A list of networks to be rendered
     */
    public ConnectionsNetworkAdapter(List<Network> networks){
        // Fills eventBus, which onClick posts to.
        Injector.inject(this);
        this.networks = new ArrayList<>();
        this.networks = networks;
    }

    /**
     * Override on Create View Holder and implement the layout that needs to be inflated per line
     * @param parent              RecyclerView ViewGroup parent
     * @param viewType            int representing the item type (all of them the same so ignore)
     * @return ConnectionsNetworkViewHolder viewHolder.
     */
    @Override
    public ConnectionsNetworkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_connections_network, parent, false);
        view.setOnClickListener(this);
        ConnectionsNetworkViewHolder viewHolder = new ConnectionsNetworkViewHolder(view);
        // The row and the checkbox both carry the holder as their tag, because onClick reads the
        // holder from whichever view was clicked.
        view.setTag(viewHolder);
        viewHolder.networkItem.setTag(viewHolder);
        viewHolder.networkItem.setOnClickListener(this);
        return viewHolder;
    }

    /**
     * Sets the data (Network) to the ViewHolder
     * @param holder        The connections network ViewHolder.
     * @param position      Position of the item.
     */
    @Override
    public void onBindViewHolder(ConnectionsNetworkViewHolder holder, int position) {
        holder.networkItem.setLabel(networks.get(position).getName());
        holder.networkItem.setChecked(networks.get(position).isChecked());
        // The first row hides its divider but keeps its space. Other rows set it back to VISIBLE
        // because a recycled holder keeps its last state.
        if(position == 0){
            holder.divider.setVisibility(View.INVISIBLE);
        }else{
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @return Number of networks in the list.
     */
    @Override
    public int getItemCount() {
        return networks.size();
    }

    @Override
    public void onClick(View view) {
        ConnectionsNetworkViewHolder holder = (ConnectionsNetworkViewHolder) view.getTag();
        // The selection is matched by id, not by position. Every network sharing that id is
        // checked and posts its own NetworkSelectedEvent.
        int checkedID = networks.get(holder.getPosition()).getId();

        for(Network n : networks){
            if(n.getId() == checkedID){
                n.setChecked(true);
                eventBus.post(new NetworkSelectedEvent(n));
            }else{
                n.setChecked(false);
            }
        }
        // Rebinds every row so the previously checked row is shown unchecked.
        notifyDataSetChanged();
    }
}
