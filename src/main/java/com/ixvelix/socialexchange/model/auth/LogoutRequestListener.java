/*
 * Receives a logout's outcome: the HTTP response on success, or the exception on failure.
 */
package com.ixvelix.socialexchange.model.auth;

import retrofit.client.Response;

public interface LogoutRequestListener {

    void onLogoutSuccess(Response response);

    void onLogoutError(Exception e);
}
