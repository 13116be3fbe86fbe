package com.ixvelix.socialexchange.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.networks.Network;
import com.ixvelix.socialexchange.model.networks.NetworkWrapper;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.ui.adapter.NetworkAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GCNetworkTypeList extends ListView
{
    private NetworkAdapter    adapter;
    @Inject
    CurrentUserWrapper        currentUserWrapper;
    @Inject
    NetworkWrapper            networkWrapper;
    private List<Network>     networkList;
    public GCNetworkTypeList(Context context)
    {
        super(context);
        setUp();
    }
    public GCNetworkTypeList(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setUp();
    }
    public GCNetworkTypeList(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setUp();
    }
    /**
     * Sets up the List View with the correct adapter and checked networks.
     */
    private void setUp()
    {
        // Injection must run before the next line reads currentUserWrapper; all three constructors
        // reach it through setUp.
        Injector.inject(this);
        networkList = new ArrayList<>();

        // The ArrayList holds its own references to the Network objects, so adding to or removing
        // from it leaves the wrapper's list alone, but checked state set here is shared.
        networkList.addAll(currentUserWrapper.getNetworkWrapper().getNewsfeedPostNetworkList());

        // When nothing arrives checked, the connections network becomes the default selection.
        if (getCheckedNetworks().isEmpty())
        {
            selectConnectionsByDefault(networkList);
        }
        adapter = new NetworkAdapter(getContext(), networkList);
        setAdapter(adapter);
    }
    /**
     * Helper method that selects the {@code connections} network by default.
     *
     * @param networks the networks to search for the connections network
     */
    private static void selectConnectionsByDefault(List<Network> networks)
    {
        // Only the first CONNECTIONS network is checked; if there is none, nothing is checked.
        for (Network network : networks)
        {
            if (network.getNetworkType() == Network.NetworkType.CONNECTIONS)
            {

                network.setChecked(true);
                break;
            }
        }
    }
    /**
     * This method will return the Network type that is selected. Returns null if no network is found or no
     * network is selected
     *
     * @return The selected network or null
     */
    public final Network.NetworkType getSelectedNetworkType()
    {
        // Reads the adapter's networks, not networkList, and returns the first checked type in
        // list order.
        for (Network network : adapter.getNetworks())
        {
            if (network.isChecked())
            {
                return network.getNetworkType();
            }
        }
        return null;
    }
    /**
     * Gets the list of networks shown in this list.
     *
     * @return list of network
     */
    public final List<Network> getNetworkList()
    {
        return networkList;
    }
    /**
     * Will set which networks should be checked in the list.
     *
     * @param checkedNetworks the networks that should be checked
     */
    public final void setCheckedNetworks(List<Network> checkedNetworks)
    {
        for (Network network : networkList)
        {
            // Membership goes through contains, so it follows Network.equals; every network not in
            // checkedNetworks is unchecked.
            network.setChecked(checkedNetworks.contains(network));
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Get all the networks that have been checked.
     *
     * @return the List of checked networks
     */
    public final List<Network> getCheckedNetworks()
    {
        List<Network> checkedNetworks = new ArrayList<Network>();
        for (Network networks : networkList)
        {
            if (networks.isChecked())
            {
                checkedNetworks.add(networks);
            }
        }
        return checkedNetworks;
    }
    /**
     * Fetches the user's networks again and rebuilds the adapter once they arrive.
     */
    public final void reloadNetworks()
    {
        // Clears the adapter so the old list is not shown while the fetch is pending.
        setAdapter(null);
        GCNetworkTypeList self = this;
        networkWrapper.fetchUserNetworks(new NetworkWrapper.NetworkFetchListener()
        {
            @Override
            public void onNetworkListFetched()
            {
                // As in setUp, the returned networks are copied into a new list and the connections
                // default is applied when nothing is checked.
                List<Network> fetched = networkWrapper.getNewsfeedPostNetworkList();
                self.networkList = new ArrayList<>();
                if (fetched != null)
                {
                    self.networkList.addAll(fetched);
                }
                if (self.getCheckedNetworks().isEmpty())
                {
                    selectConnectionsByDefault(self.networkList);
                }
                self.adapter = new NetworkAdapter(getContext(), self.networkList);
                setAdapter(adapter);
            }
        });
    }
    public final boolean hasNoNetworks()
    {
        // A null list counts as having no networks.
        return networkList == null || networkList.isEmpty();
    }
}
