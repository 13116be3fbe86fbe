/*
 * Adapts an Rx subscriber to FetchUserCallback. Each emitted User goes to fetchUserSuccessful, and
 * an error calls fetchUserFailed without its Throwable; completion does nothing.
 */
package com.ixvelix.socialexchange.api.services.user;

import com.ixvelix.socialexchange.model.users.User;

import rx.Subscriber;

public class UserRequestSubscriber extends Subscriber<User> {

    private FetchUserCallback callback;

    UserRequestSubscriber(FetchUserCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        callback.fetchUserFailed();
    }

    @Override
    public void onNext(User user) {
        callback.fetchUserSuccessful(user);
    }

}
