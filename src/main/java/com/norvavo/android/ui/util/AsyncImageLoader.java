package com.norvavo.android.ui.util;

import android.graphics.Bitmap;

import com.norvavo.android.Log;

import com.google.inject.Inject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Loads images by URL: cache hits are served synchronously, and misses are downloaded on at most
 * three worker threads.
 */
public class AsyncImageLoader {
    private static final String TAG = AsyncImageLoader.class.getSimpleName();

    @Inject
    SmallBitmapCache cache;
    ExecutorService executor = Executors.newFixedThreadPool(3);

    public interface Callback {
        public void onImageLoaded(Bitmap bitmap, String url);
    }

    /**
     * Shutdown is permanent. Later cache misses are rejected and only logged, so their callbacks
     * never fire.
     */
    public void cancel() {
        executor.shutdownNow();
        cache.evictAll();
    }

    public void loadImage(final String imageUrl, final Callback callback) {
        Bitmap img = cache.get(imageUrl);
        // A cache hit calls back immediately on the calling thread, before loadImage returns.
        if (img != null) {
            callback.onImageLoaded(img, imageUrl);
        } else {
            loadImageAsync(imageUrl, callback);
        }
    }

    /*
    Asynchronously loads the image from the given url, and notifies the caller at the given
    callback. The callback, if triggered, is posted to the thread that called this method.
     */
    void loadImageAsync(final String imageUrl, final Callback callback) {
        try {
            executor.execute(new ImageTask(imageUrl, callback, cache));
        } catch (RejectedExecutionException ree) {
            Log.w(TAG, "Executor was unable to complete a task.");
        }
    }
}
