/*
 * Receives the result of loading the current user: the User on success, or a failure notice that
 * carries no error.
 */
package com.ixvelix.socialexchange.api.services.user;

import com.ixvelix.socialexchange.model.users.User;

public interface FetchUserCallback {

    void fetchUserSuccessful(User user);

    void fetchUserFailed();
}
