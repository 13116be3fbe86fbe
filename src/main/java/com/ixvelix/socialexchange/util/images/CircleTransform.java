/*
 * Picasso transformation that crops a bitmap to its centred square and draws that square as an
 * anti-aliased circle on a new bitmap of the same size. The intermediate bitmaps are recycled
 * along the way.
 */
package com.ixvelix.socialexchange.util.images;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleTransform implements Transformation {
  private String key;

  @Override
  public final Bitmap transform(Bitmap source) {
    int size = Math.min(source.getWidth(), source.getHeight());
    int x = (source.getWidth() - size) / 2;
    // The offsets centre the crop: a 300x400 source gives size 300, x 0 and y 50.
    int y = (source.getHeight() - size) / 2;
    // The key is the same for every source, e.g. a 200x100 source gives size 100 and
    // "circle".
    key = "circle";
    Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);

    // createBitmap can return the source itself when the crop covers all of it, and recycling it
    // then would destroy the square.
    if (squaredBitmap != source) {
      source.recycle();
    }

    Bitmap bitmap = Bitmap.createBitmap(size, size, source.getConfig());

    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint();
    BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    paint.setShader(shader);
    paint.setAntiAlias(true);

    float r = size / 2f;
    canvas.drawCircle(r, r, r, paint);

    squaredBitmap.recycle();
    return bitmap;
  }

  @Override
  public final String key() {
    if (key != null) {
      return key;
    }

    return "circle";
  }
}
