package com.ixvelix.socialexchange.ui.media;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Full-screen view of one media item. It draws through its image matrix, which
 * ZoomableMediaPresenter sets to fit, zoom and pan the picture, and reports every new drawable
 * (including each GIF frame) so the fit can follow the picture's size.
 */
public class CustomMediaView extends CustomImageView {

    private DrawableListener drawableListener;

    public CustomMediaView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public CustomMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setDrawableListener(DrawableListener drawableListener) {
        this.drawableListener = drawableListener;
    }

    /**
     * Picasso, and GifAnimator through setImageBitmap, both end here.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (drawableListener != null) {
            drawableListener.onDrawableChanged();
        }
    }

    public interface DrawableListener {
        void onDrawableChanged();
    }
}
