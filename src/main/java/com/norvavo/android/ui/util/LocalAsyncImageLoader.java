/*
 * Loads local image files into one ImageView off the main thread through AsyncTask. Scaled loads
 * check the injected cache first and, on a hit, set the image and notify right away; on a miss a
 * Loader decodes, shrinks and caches the bitmap. Original-size loads skip the cache both ways. The
 * listener is a field, so one passed to loadScaled stays in effect for later loads.
 */
package com.norvavo.android.ui.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.norvavo.android.R;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.log.LibLog;

import com.google.inject.Inject;

public class LocalAsyncImageLoader {

    @Inject
    SmallBitmapCache bitmapCache;

    ImageView iv;

    /**
     * The default listener does nothing, so notifying never needs a null check.
     */
    LoadNotify loadNotify = new LoadNotify() {
        @Override
        public void loadNotify() {
        }
    };

    public interface LoadNotify {
        public void loadNotify();
    }

    Timer timer = new Timer();

    public LocalAsyncImageLoader(ImageView iv) {
        AppInjector.injectMembers(this);
        this.iv = iv;
    }

    public void loadScaled(String localImagePath) {
        Bitmap img = this.bitmapCache.get(localImagePath);
        if (img == null) {
            new Loader(true).execute(localImagePath);
        } else {
            iv.setImageBitmap(img);
            loadNotify.loadNotify();
        }

    }

    public void loadOriginal(String localImagePath) {
        new Loader(false).execute(localImagePath);
    }

    /**
     * Replaces the listener for this and every later load on this loader, not just this one.
     */
    public void loadScaled(String localImagePath, LoadNotify loadNotify) {
        this.loadNotify = loadNotify;
        loadScaled(localImagePath);
    }

    class Loader extends AsyncTask<String, Void, Bitmap> {

        private boolean scaled = false;

        public Loader(boolean scale) {
            this.scaled = scale;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            try {
                // A null path yields a null result, which clears the image view.
                if (params[0] != null) {
                    timer.start();
                    Bitmap originalBitmap = BitmapFactory.decodeFile(params[0]);
                    if (originalBitmap != null) {
                        if (scaled) {
                            float newHeightF;
                            float newWidthF;
                            // The longer side is fitted to its dimension resource and the other
                            // keeps the aspect ratio; for 800x600 with a width of 200, the height
                            // is 200/800*600 = 150. Square images take the height branch, and the
                            // int casts truncate both sizes.
                            if (originalBitmap.getWidth() > originalBitmap.getHeight()) {
                                newWidthF = iv.getContext().getResources().getDimension(
                                        R.dimen.applause_screenshot_width);
                                newHeightF = newWidthF / originalBitmap.getWidth()
                                        * originalBitmap.getHeight();
                            } else {
                                newHeightF = iv.getContext().getResources().getDimension(
                                        R.dimen.applause_screenshot_height);
                                newWidthF = newHeightF / originalBitmap.getHeight()
                                        * originalBitmap.getWidth();
                            }

                            bitmap = Bitmap.createScaledBitmap(originalBitmap, (int) newWidthF,
                                    (int) newHeightF, true);
                            // The full-size decode is no longer needed once the scaled copy
                            // exists.
                            originalBitmap.recycle();
                            timer.stop("Small bitmap");
                            if (scaled) {
                                bitmapCache.put(params[0], bitmap);
                            }
                        } else {
                            timer.stop("Big bitmap");
                            bitmap = originalBitmap;
                        }
                    }
                }
            } catch (OutOfMemoryError oome) {
                LibLog.i("LocalAsyncImageLoader", "Image to big to load " + params[0]);
                bitmap = BitmapFactory.decodeResource(iv.getResources(),
                        R.drawable.applause_ic_warn);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null bitmap still clears the view, but the listener is told only about a non-null
            // result.
            iv.setImageBitmap(bitmap);
            if (bitmap != null) {
                loadNotify.loadNotify();
            }
        }
    }
}
