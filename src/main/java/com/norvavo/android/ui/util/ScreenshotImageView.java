/*
 * An ImageView that forwards file-path loads to its own LocalAsyncImageLoader, either scaled and
 * cached or at original size.
 */
package com.norvavo.android.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScreenshotImageView extends ImageView {

    LocalAsyncImageLoader localAsyncImageLoader;

    public ScreenshotImageView(Context context) {
        super(context);
        init();
    }

    public ScreenshotImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScreenshotImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor funnels here; in the layout editor no loader is created, so the load
     * methods need a running app.
     */
    void init() {
        if (!isInEditMode()) {
            localAsyncImageLoader = new LocalAsyncImageLoader(this);
        }
    }

    public void loadScaledBitmap(String bitmap) {
        localAsyncImageLoader.loadScaled(bitmap);
    }

    public void loadBitmap(String bitmap) {
        localAsyncImageLoader.loadOriginal(bitmap);
    }

    /**
     * The notify listener stays on the loader for later scaled loads too.
     */
    public void loadScaledBitmap(String bitmap, LocalAsyncImageLoader.LoadNotify notify) {
        localAsyncImageLoader.loadScaled(bitmap, notify);
    }
}
