package com.ixvelix.socialexchange.model.networks;

import com.ixvelix.socialexchange.api.services.UserApiService;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Holds the user's networks and the networks available for News Feed posting
 */
public class NetworkWrapper {
    /**
     * Callbacks run on whatever thread the service uses; nothing here synchronizes the fields they
     * replace.
     */
    private final UserApiService mUserApiService;

    // Full list of user's networks from API
    private List<Network> networkList;
    // List of available networks for News Feed posting
    private List<Network> newsfeedPostNetworkList;

    // Default network for posting to News Feed
    private Network publicPrivacy;
    private Network allNetworkPrivacy;

    public NetworkWrapper(UserApiService userApiService) {
        mUserApiService = userApiService;
        networkList = new ArrayList<>();
        newsfeedPostNetworkList = new ArrayList<>();

        // Default network list for posting with "All Networks" checked
        publicPrivacy = new Network(Network.NetworkType.PUBLIC);
        allNetworkPrivacy = new Network(Network.NetworkType.CONNECTIONS);
        allNetworkPrivacy.setChecked(true);
    }

    public void fetchUserNetworks(final NetworkFetchListener fetchCallback) {
        mUserApiService.getCurrentUserNetworks(new Callback<List<Network>>() {
            @Override
            public void success(List<Network> networks, Response response) {
                // The full list is replaced, not merged, so a repeat fetch drops networks from the
                // previous fetch.
                networkList = networks;
                // Must run before addAll: it swaps in a new list, so anything added earlier would
                // be lost.
                makePostNetworkList();

                // Add networks into post network list
                newsfeedPostNetworkList.addAll(networks);

                if (fetchCallback != null) {
                    fetchCallback.onNetworkListFetched();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Notify the caller anyway; the lists keep their previous contents
                if (fetchCallback != null) {
                    fetchCallback.onNetworkListFetched();
                }
            }
        });
    }

    private void makePostNetworkList() {
        // A new instance each time, so callers holding the previous list keep the stale one.
        newsfeedPostNetworkList = new ArrayList<>();
        // Add default networks
        newsfeedPostNetworkList.add(publicPrivacy);
        // The same allNetworkPrivacy instance is reused, so its checked state carries over between
        // fetches.
        newsfeedPostNetworkList.add(allNetworkPrivacy);
    }

    public List<Network> getNetworkList() {
        return networkList;
    }

    public List<Network> getNewsfeedPostNetworkList() {
        return newsfeedPostNetworkList;
    }

    public interface NetworkFetchListener {
        void onNetworkListFetched();
    }
}
