/*
 * LRU cache of bitmaps keyed by string; sizeOf counts each entry's pixel bytes, so the capacity is
 * a byte budget.
 */
package com.norvavo.android.ui.util;

import android.graphics.Bitmap;

import android.util.LruCache;
import com.google.inject.Inject;

public class SmallBitmapCache extends LruCache<String,Bitmap> {

    @Inject
    public SmallBitmapCache(int smallDim) {
        super(smallDim);
    }


    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getRowBytes() * value.getHeight();
    }
}
