/*
 * Lets the user pick one network from a list in a dialog, and reports the choice to a
 * caller-supplied Callback tagged with popupId. newInstance stores the data in fields;
 * onCreateView checks the current network, optionally appends a "Disconnect" entry, and sizes and
 * fills the list. The bound OK button runs submitSelection, which reports either a selection or a
 * disconnect and then dismisses the dialog.
 */
package com.ixvelix.socialexchange.ui.widgets.popups;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.networks.Network;
import com.ixvelix.socialexchange.ui.adapter.ConnectionsNetworkAdapter;

import java.util.ArrayList;
import java.util.List;

public class NetworkPopup extends DialogFragment {

    private List<Network>  networks;

    /**
     * When non-null, marks the matching entry as checked, makes the list taller, and allows the
     * Disconnect entry.
     */
    private Network selectedNetwork;

    /**
     * Passed back unchanged in both callback methods, so a caller that opens several popups can
     * tell them apart.
     */
    private int popupId;

    private Callback callback;

    public interface Callback {
        void onNetworkSelected(int popupId, Network selectedNetwork);
        void onDisconnected(int popupId);
    }

    private boolean includeDisconnect;

    RecyclerView networkList;

    public static NetworkPopup newInstance(int popupId, Network selectedNetwork, List<Network> networks, Callback callback, boolean includeDisconnect) {
        NetworkPopup popup = new NetworkPopup();
        // The list is copied, but the Network objects are shared with the caller, so the
        // setChecked calls made here are visible through the caller's list too.
        popup.networks = new ArrayList<>(networks);
        popup.popupId = popupId;
        popup.selectedNetwork = selectedNetwork;
        popup.callback = callback;
        popup.includeDisconnect = includeDisconnect;
        return popup;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Made again by the system, e.g. after a rotation, it lacks what newInstance gave it, and
        // the screen that opened it is made again too: it closes instead of showing.
        if (networks == null) {
            setShowsDialog(false);
            dismiss();
            return null;
        }

        View view = inflater.inflate(R.layout.popup_select_network, container, false);
        ButterKnife.inject(this, view);
        int height;
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The list height is a third of the screen; for example, 1920 px gives 640, or 960 with a
        // current network after the 1.5 factor.
        height = size.y/3;

        if (selectedNetwork !=null) {
            height = (int)(height*1.5f);
            for (Network network: networks) {
                if (selectedNetwork.getId() == network.getId()) {
                    network.setChecked(true);
                }
            }
            // Checking the last entry stops a second Disconnect entry from being added when the
            // view is created again over the same list.
            if (includeDisconnect && !networks.get(networks.size()-1).getType().equalsIgnoreCase("Disconnect")) {
                Network remove = new Network();
                remove.setName("Disconnect");
                remove.setType("Disconnect");
                networks.add(remove);
            }
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        networkList.setLayoutParams(params);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ConnectionsNetworkAdapter adapter = new ConnectionsNetworkAdapter(networks);
        networkList.setLayoutManager(layoutManager);
        networkList.setAdapter(adapter);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title bar; this has to happen before the dialog's content is set, which is
        // why it is done here.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * If several entries are checked, the last one in the list wins. With no entry checked, a
     * toast is shown and the popup stays open.
     */
    public final void submitSelection() {
        Network checkedNetwork = null;
        for (Network network: networks) {
            if (network.isChecked()) {
                checkedNetwork = network;
            }
        }
        if (checkedNetwork != null) {
            if (checkedNetwork.getType().equalsIgnoreCase("Disconnect")) {
                // Unchecks every entry before reporting the disconnect, so none stays marked in
                // the shared list.
                for (Network network: networks) {
                    if (network.isChecked()) {
                        network.setChecked(false);
                    }
                }
                callback.onDisconnected(popupId);
            }else {
                callback.onNetworkSelected(popupId, checkedNetwork);
            }
            dismiss();
        }else {
            Toast.makeText(getActivity(), getString(R.string.network_not_select), Toast.LENGTH_SHORT).show();
        }
    }
}
