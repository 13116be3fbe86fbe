/*
 * Retrofit callback that, on success, shows a short toast of R.string.message_likeposted and
 * ignores the body and response. On failure it only logs the error under the class name and shows
 * nothing.
 */
package com.ixvelix.socialexchange.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.ixvelix.socialexchange.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ToastingCallback implements Callback<Object> {
  private static final String TAG = ToastingCallback.class.getSimpleName();

  private Context context;

  public ToastingCallback(Context context) {
    this.context = context;
  }

  @Override
  public void success(Object o, Response response) {
    Toast.makeText(context, R.string.message_likeposted, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void failure(RetrofitError retrofitError) {
    Log.e(TAG, retrofitError.toString());
  }
}
