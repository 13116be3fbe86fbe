package com.ixvelix.socialexchange.util.images;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Crops the bitmap to the centered square of its shorter side, e.g. 200x100 gives the 100x100
 * middle.
 */
public class SquareTransformation implements Transformation {

    @Override
    public final Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // Picasso expects the source to be recycled when a new bitmap is returned.
        if (squared != source) {
            source.recycle();
        }
        return squared;
    }

    @Override
    public final String key() {
        return "square()";
    }
}
