package com.ixvelix.socialexchange.ui.media;

import android.util.Log;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Fetches the body of a URL as bytes, synchronously, so it must run off the main thread.
 */
public class ByteArrayHttpClient {

    private static final String TAG = ByteArrayHttpClient.class.getSimpleName();

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Returns null when the request fails or the response is not successful.
     */
    public static byte[] get(String url) {
        try {
            Request request = new Request.Builder().url(url).build();
            Response response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                response.body().close();
                return null;
            }
            return response.body().bytes();
        } catch (IOException e) {
            Log.w(TAG, "Could not fetch " + url, e);
            return null;
        }
    }
}
