package com.ixvelix.socialexchange.util;

import android.app.Activity;

import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.otto.networks.ReEstablishedConnectionEvent;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.widgets.popups.NoInternetConnectionDialog;

import javax.inject.Inject;

/**
 * Shows the no-connection dialog on the given activity while offline. A retry that finds the
 * connection back posts ReEstablishedConnectionEvent; one that does not shows the dialog again.
 */
public class NoInternetConnectionUtil implements NoInternetConnectionDialog.Callback {

    private static final String DIALOG_TAG = "no_internet_connection";

    @Inject NetworkUtil networkUtil;
    @Inject GCEventBus eventBus;

    private final Activity activity;

    public NoInternetConnectionUtil(Activity activity) {
        Injector.inject(this);
        this.activity = activity;
    }

    public boolean isConnected() {
        return networkUtil.isNetworkAvailable();
    }

    /**
     * Does nothing while connected or while the dialog is already shown.
     */
    public void showDialogIfOffline() {
        if (!isConnected() && activity.getFragmentManager().findFragmentByTag(DIALOG_TAG) == null) {
            showDialog();
        }
    }

    private void showDialog() {
        NoInternetConnectionDialog dialog = new NoInternetConnectionDialog();
        dialog.setActivity(activity);
        dialog.setCallback(this);
        dialog.show(activity.getFragmentManager(), DIALOG_TAG);
    }

    @Override
    public void onPositiveClick() {
        if (isConnected()) {
            eventBus.post(new ReEstablishedConnectionEvent());
        } else {
            showDialog();
        }
    }

    @Override
    public void onNegativeClick() {
    }
}
