/*
 * Listener told whether accepting an invitation, together with removing its notification,
 * succeeded or failed.
 */
package com.ixvelix.socialexchange.api.services.notificationapi;

public interface AcceptInvitationRequestCallback {
    void onAccepted();
    void onAcceptFailed();
}
