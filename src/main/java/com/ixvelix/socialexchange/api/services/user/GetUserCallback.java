/*
 * Receives the result of UserApiManager.getUser: the user as the API returned it, or a failure
 * notice without the error.
 */
package com.ixvelix.socialexchange.api.services.user;

import com.ixvelix.socialexchange.model.users.User;

public interface GetUserCallback {

    void getUserSuccessful(User user);

    void getUserFailed();

}
