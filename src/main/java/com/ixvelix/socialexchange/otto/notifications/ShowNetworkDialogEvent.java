/*
 * Bus event pairing a GetNotification with an int adapter index; setters make both values
 * replaceable after construction.
 */
package com.ixvelix.socialexchange.otto.notifications;

import com.ixvelix.socialexchange.model.notifications.GetNotification;

public class ShowNetworkDialogEvent {

    private GetNotification mNotification;
    /**
     * This is the index the poster passed in. Nothing here checks its range or its link to
     * mNotification, so handlers must validate it before using it to index a list.
     */
    private int mAdapterIndex;

    public ShowNetworkDialogEvent(GetNotification mNotification, int adapterIndex) {
        this.mNotification = mNotification;
        this.mAdapterIndex = adapterIndex;
    }

    public GetNotification getNotification() {
        return mNotification;
    }

    public void setNotification(GetNotification mNotification) {
        this.mNotification = mNotification;
    }

    public int getAdapterIndex() {
        return mAdapterIndex;
    }

    public void setAdapterIndex(int mAdapterIndex) {
        this.mAdapterIndex = mAdapterIndex;
    }
}
