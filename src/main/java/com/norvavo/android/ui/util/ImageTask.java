/*
 * Runs on a worker thread to download and decode one image URL, stores any decoded bitmap in the
 * shared cache, then posts the result through a handler. The handler is built when the task is
 * constructed, so the callback runs on that thread's looper and fires even when the result is
 * null.
 */
package com.norvavo.android.ui.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

class ImageTask implements Runnable {
    /**
     * The no-argument Handler binds to the current thread's Looper, so the task must be created on
     * a thread that has one.
     */
    Handler handler = new Handler();
    final String url;
    final AsyncImageLoader.Callback callback;
    final SmallBitmapCache cache;

    public ImageTask(String url, AsyncImageLoader.Callback callback, SmallBitmapCache cache) {
        this.url = url;
        this.callback = callback;
        this.cache = cache;
    }

    @Override
    public void run() {
        Bitmap image = downloadImageIntoCache(this.url);
        handler.post(createCallbackRunnable(image, url, callback));
    }

    Bitmap downloadImageIntoCache(String imageUrl) {
        Bitmap image = downloadImageFromUrl(imageUrl);
        if (image != null) cache.put(imageUrl, image);
        return image;
    }

    /**
     * Returns null on a bad URL, a read failure, empty content or undecodable data, and such
     * failures are never cached.
     */
    Bitmap downloadImageFromUrl(String imageUrl) {
        Bitmap image = null;
        try {
            URL url = new URL(imageUrl);
            InputStream content = (InputStream) url.getContent();
            if (content != null) {
                try {
                    image = BitmapFactory.decodeStream(content);
                } finally {
                    content.close();
                }
            }
        } catch (MalformedURLException mue) {
            // invalid image url
        } catch (IOException e) {
            // reading the stream failed
        }
        return image;
    }

    static Runnable createCallbackRunnable(final Bitmap image, final String url, final AsyncImageLoader.Callback callback) {
        return new Runnable() {
            @Override
            public void run() {
                callback.onImageLoaded(image, url);
            }
        };
    }
}
