/*
 * Downloads a GIF on a background thread, decodes it, and then hands the decoder to a listener on
 * the main thread. The URL is the first execute argument. A null URL, or a decode that runs out of
 * memory, gives the listener null.
 */
package com.ixvelix.socialexchange.util;

import android.os.AsyncTask;
import android.util.Log;

import com.ixvelix.socialexchange.ui.media.ByteArrayHttpClient;
import com.ixvelix.socialexchange.ui.media.GifDecoder;

public class FetchGifDecoderAsyncTask extends AsyncTask<String, Integer, GifDecoder> {
    private static final String TAG = FetchGifDecoderAsyncTask.class.getSimpleName();
    private GifDecoderFetchRequestListener listener;

    public FetchGifDecoderAsyncTask(GifDecoderFetchRequestListener listener) {
        this.listener = listener;
    }


    @Override
    protected void onPostExecute(GifDecoder gifDecoder) {
        super.onPostExecute(gifDecoder);
        // AsyncTask skips this method for a cancelled task, so the listener is not called in that
        // case.
        this.listener.onGifDecoded(gifDecoder);
    }

    @Override
    protected GifDecoder doInBackground(String... params) {
        String gifUrl = params[0];
        // Cancellation is checked both before and after the download, so a cancelled task skips
        // the remaining work.
        if (gifUrl == null || isCancelled()) {
            return null;
        }
        byte[] gifBytes = null;
        try {
            gifBytes = ByteArrayHttpClient.get(gifUrl);
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "GifDecode OOM: " + gifUrl, e);
        }
        if (isCancelled()) {
            return null;
        }

        GifDecoder d = new GifDecoder();
        try {
            d.read(gifBytes);
            return d;
        } catch (OutOfMemoryError e) {
            Log.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    public interface GifDecoderFetchRequestListener {
        void onGifDecoded(GifDecoder gifDecoder);
    }


}
