/*
 * Receives the result of a language update: the server Response on success, or the Throwable that
 * ended it.
 */
package com.ixvelix.socialexchange.api.services.profile;

import retrofit.client.Response;

public interface UpdateLanguagesCallback {

    void onSuccess(Response response);
    void onFailure(Throwable throwable);
}
