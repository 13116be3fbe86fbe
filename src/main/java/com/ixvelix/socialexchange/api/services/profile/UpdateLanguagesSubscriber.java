/*
 * Adapts an Rx subscriber to UpdateLanguagesCallback. Each emitted Response goes to onSuccess and
 * an error goes to onFailure with its Throwable, while completion is ignored, so the callback
 * hears once per emission.
 */
package com.ixvelix.socialexchange.api.services.profile;

import retrofit.client.Response;

import rx.Subscriber;

public class UpdateLanguagesSubscriber extends Subscriber<Response> {

    private UpdateLanguagesCallback callback;

    UpdateLanguagesSubscriber(UpdateLanguagesCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        callback.onFailure(e);
    }

    @Override
    public void onNext(Response response) {
        callback.onSuccess(response);
    }
}
