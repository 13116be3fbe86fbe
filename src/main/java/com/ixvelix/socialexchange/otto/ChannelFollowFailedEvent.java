/*
 * Event holding a RetrofitError that is set once in the constructor and only read afterwards, so
 * subscribers can inspect the failure.
 */
package com.ixvelix.socialexchange.otto;

import retrofit.RetrofitError;

public class ChannelFollowFailedEvent {
    private final RetrofitError mError;

    public ChannelFollowFailedEvent(RetrofitError error) {
        mError = error;
    }

    public RetrofitError getError() {
        return mError;
    }
}
