/*
 * Turns the RxJava result of an accept request into AcceptInvitationRequestCallback calls.
 */
package com.ixvelix.socialexchange.api.services.notificationapi;

import retrofit.client.Response;

import rx.Subscriber;

class InvitationRequestSubscriber extends Subscriber<Response>
{
    @Override
    public final void onCompleted()
    {
    }

    @Override
    public final void onError(Throwable e)
    {
        // Any error in the chain, from either request, is reported as a plain failure with the
        // Throwable dropped.
        this.callback.onAcceptFailed();
    }

    @Override
    public final void onNext(Response response) {
        // Fires once for each emitted Response; in acceptInvitation's chain that is the delete
        // call's response.
        this.callback.onAccepted();
    }

    private final AcceptInvitationRequestCallback callback;

    InvitationRequestSubscriber(AcceptInvitationRequestCallback callback)
    {
        this.callback = callback;
    }
}
