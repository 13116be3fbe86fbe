/*
 * Picasso transformation that computes a Palette from the bitmap and returns the bitmap unchanged.
 * Each instance transforms only once; a second call throws IllegalStateException. Its key is
 * always "palette".
 */
package com.ixvelix.socialexchange.util.images;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.squareup.picasso.Transformation;

public class PaletteTransformation implements Transformation {
  private Palette palette;

  @Override
  public final Bitmap transform(Bitmap source) {
    if (palette != null) {
      throw new IllegalStateException("Instances may only be used once.");
    }

    palette = Palette.generate(source);
    return source;
  }

  @Override
  public final String key() {
    return key;
  }

  private String key = "palette";
}
