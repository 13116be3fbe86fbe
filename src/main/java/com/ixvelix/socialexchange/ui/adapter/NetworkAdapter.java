/*
 * Lists post audiences (public, connections and custom networks) as checkboxes and keeps their
 * checked flags consistent. Public excludes the others, and connections stands for all custom
 * networks together. The flags live on the Network objects themselves, which the click listener
 * set in getView changes before calling notifyDataSetChanged, so getView redraws every row from
 * them. The private helpers do the cross-row updates, and the constructor uses them once to bring
 * the incoming flags into this shape.
 */
package com.ixvelix.socialexchange.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.networks.Network;
import com.ixvelix.socialexchange.ui.widgets.GCCheckBox;

import java.util.List;

/**
 * Custom adapter to display the network types for the posts - Public, Connections and custom
 */
public class NetworkAdapter extends ArrayAdapter<Network> {

    /**
     * This is the same list the ArrayAdapter was built with. Its Network objects are changed in
     * place, so anyone holding those objects sees the selection.
     */
    private List<Network> networks;
    private LayoutInflater inflater;

    /**
     * View Holder to be used to populate the available networks
     */
    class PrivacyViewHolder{
        GCCheckBox privacyItemGCCheckBox;

        public PrivacyViewHolder(View view){
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Constructor passing the context and the list of networks
     * @param context   Context
     * @param networks  Network
     */
    public NetworkAdapter(Context context, List<Network> networks){
        super(context, 0, networks);
        this.networks = networks;
        // If connections is already checked, every custom network is checked to match. Otherwise
        // connections is recomputed from the custom networks. For example, connections unchecked
        // with custom A and B both checked ends with connections checked.
        if(isConnectionsChecked()){
            setCustomChecked(true);
        }else{
            updateConnectionsChecked();
        }
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount(){
        return networks.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent){
        final PrivacyViewHolder viewHolder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_menu_privacy, parent, false);
            viewHolder = new PrivacyViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (PrivacyViewHolder) convertView.getTag();
        }

        final Network network = networks.get(position);
        viewHolder.privacyItemGCCheckBox.setChecked(network.isChecked());

        final NetworkAdapter network_adapter = this;
        final PrivacyViewHolder privacyHolder = viewHolder;
        // The listener is set again on every call because rows are reused. It must capture the
        // Network of the current position, not the one the recycled row last showed.
        viewHolder.privacyItemGCCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (network.getNetworkType()){
                    // A checked public box clears only itself and redraws no other rows. An
                    // unchecked one clears every network, checks public and redraws, so public
                    // ends up as the only selection.
                    case PUBLIC:
                        if(privacyHolder.privacyItemGCCheckBox.isChecked()){
                            network.setChecked(false);
                            privacyHolder.privacyItemGCCheckBox.setChecked(false);
                        }else{
                            for(Network n : network_adapter.getNetworks()){
                                n.setChecked(false);
                            }
                            network.setChecked(true);
                            network_adapter.notifyDataSetChanged();
                        }
                        break;
                    // Checking connections also checks every custom network and clears the first
                    // public network found. Unchecking it clears every custom network too.
                    case CONNECTIONS:
                        if(privacyHolder.privacyItemGCCheckBox.isChecked()){
                            network.setChecked(false);
                            network_adapter.setCustomChecked(false);
                            network_adapter.notifyDataSetChanged();
                        }else{
                            for(Network n : network_adapter.getNetworks()){
                                if(n.getNetworkType() == Network.NetworkType.PUBLIC){
                                    n.setChecked(false);
                                    break;
                                }
                            }
                            network_adapter.setCustomChecked(true);
                            network.setChecked(true);
                            network_adapter.notifyDataSetChanged();
                        }
                        break;
                    // Toggling one custom network recomputes connections. With custom A checked
                    // and B unchecked, checking B clears public, checks B and, since all custom
                    // networks are now checked, checks connections. Unchecking B again unchecks
                    // connections.
                    case CUSTOM:
                        if(privacyHolder.privacyItemGCCheckBox.isChecked()){
                            network.setChecked(false);
                            network_adapter.updateConnectionsChecked();
                            network_adapter.notifyDataSetChanged();
                        }else{
                            for(Network n : network_adapter.getNetworks()){
                                if(n.getNetworkType() == Network.NetworkType.PUBLIC){
                                    n.setChecked(false);
                                    break;
                                }
                            }
                            network.setChecked(true);
                            network_adapter.updateConnectionsChecked();
                            network_adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });

        // Public and connections take their label from the string resource of their type, while a
        // custom network shows its own name.
        switch (network.getNetworkType()){
            case PUBLIC:
                viewHolder.privacyItemGCCheckBox.setLabel(getContext().getString(network.getNetworkType().getLabel()));
                break;
            case CONNECTIONS:
                viewHolder.privacyItemGCCheckBox.setLabel(getContext().getString(network.getNetworkType().getLabel()));
                break;
            case CUSTOM:
                viewHolder.privacyItemGCCheckBox.setLabel(network.getName());
                break;

        }

        return convertView;
    }

    /**
     * Sets all custom networks as checked or unchecked
     *
     * @param checked Set all the custom networks as checked or not.
     */
    private void setCustomChecked(boolean checked){
        for(Network n : networks){
            if(n.getNetworkType() == Network.NetworkType.CUSTOM){
                n.setChecked(checked);
            }
        }
    }

    /**
     * Check all custom networks and set Connections checked if all custom networks are checked.
     */
    private void updateConnectionsChecked(){
        // This starts true, so with no custom networks at all, connections ends up checked.
        boolean customChecked = true;
        for(Network n : networks){
            if(n.getNetworkType() == Network.NetworkType.CUSTOM && !n.isChecked()){
                customChecked = false;
                break;
            }
        }

        // Check Connections if all custom checked is true
        for(Network n : networks){
            // Only the first connections network is updated, because the loop stops there.
            if(n.getNetworkType() == Network.NetworkType.CONNECTIONS){
                n.setChecked(customChecked);
                break;
            }
        }
    }

    private boolean isConnectionsChecked(){
        // Returns false when the list has no connections network. Only the first one found is
        // read.
        boolean connectionsChecked = false;
        for(Network n : networks){
            if(n.getNetworkType() == Network.NetworkType.CONNECTIONS){
                connectionsChecked = n.isChecked();
                break;
            }
        }
        return connectionsChecked;
    }

    /**
     * Returns the live list, not a copy. The click listener walks it to change other rows' flags.
     */
    public final List<Network> getNetworks() { return this.networks; }
}
