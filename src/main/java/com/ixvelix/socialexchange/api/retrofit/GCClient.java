/*
 * Retrofit transport that refuses to send when the device reports no network, and otherwise
 * delegates to OkClient. If the response is gzip-encoded, its body is swapped for the fully
 * decompressed bytes held in memory. URL, status, reason and headers pass through unchanged, so
 * callers read plain bytes from gzip responses.
 */
package com.ixvelix.socialexchange.api.retrofit;

import android.util.Log;

import com.ixvelix.socialexchange.api.exceptions.NoConnectivityException;
import com.ixvelix.socialexchange.util.NetworkUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import javax.inject.Inject;

import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class GCClient implements Client {

  private final NetworkUtil networkUtil;
  private final OkClient okClient;

  @Inject
  public GCClient(final NetworkUtil networkUtil, final OkClient okClient) {
    this.networkUtil = networkUtil;
    this.okClient = okClient;
  }

  @Override
  public Response execute(final Request request) throws IOException {
    InputStream in = null;
    ByteArrayOutputStream out = null;

    // Checked before every call. The exception is unchecked, so it escapes this
    // IOException-declaring method, and RetrofitErrorHandler posts a NoConnectivityEvent when it
    // finds this exception as the cause.
    if (!this.networkUtil.isNetworkAvailable()) {
      Log.d("GCClient", "NO INTERNET CONNECTION");
      throw new NoConnectivityException("NO INTERNET CONNECTION");
    }

    Response response = this.okClient.execute(request);

    boolean isGzipEncoded = false;
    for (Header header : response.getHeaders()) {
      // Results are OR-ed together, so one matching header among many is enough. Name and value
      // compare case-insensitively, and headers with a null name or value are skipped.
      isGzipEncoded |= header.getName() != null && header.getValue() != null && header.getName().equalsIgnoreCase("content-encoding") && header.getValue().equalsIgnoreCase("gzip");
    }

    // Replace a gzip-encoded body with its decompressed bytes
    if (isGzipEncoded) {
      try {
        in = new BufferedInputStream(new GZIPInputStream(response.getBody().in()));
        out = new ByteArrayOutputStream();
        int next;
        while ((next = in.read()) != -1) {
          out.write(next);
        }
        // Keeps the original mime type. The copied headers still include Content-Encoding gzip
        // even though the new body is already decoded.
        TypedByteArray byteArray = new TypedByteArray(response.getBody().mimeType(), out.toByteArray());
        response = new Response(response.getUrl(), response.getStatus(), response.getReason(), response.getHeaders(), byteArray);
      } finally {
        if (in != null) {
          in.close();
        }
        if (out != null) {
          out.close();
        }
      }
    }

    return response;
  }
}
