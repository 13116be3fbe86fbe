/*
 * Static view helpers: a depth-first search for descendant views of a type, dp-to-pixel conversion
 * and a toolbar height built on it, a view's bounds in window coordinates, grouped number
 * formatting, and EXIF orientation turned into degrees.
 */
package com.ixvelix.socialexchange.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.support.media.ExifInterface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;

public class ViewUtil {
  /**
   * Find and return all children of the given type.
   */
  public static <V extends View> Collection<V> findChildrenOfType(ViewGroup parentView, Class<V> ofType) {
    Collection<V> collection = new ArrayList<V>();

    // One ArrayList is passed down the whole recursion and collects matches from every level; the
    // parent itself is never tested.
    return collectChildrenOfType(parentView, ofType, collection);
  }

  /**
   * Collects and returns all children of the given type.
   */
  private static <V extends View> Collection<V> collectChildrenOfType(ViewGroup parentView, Class<V> ofType, Collection<V> intoCollection) {
    for (int i = 0; i < parentView.getChildCount(); i++) {
      View childView = parentView.getChildAt(i);

      if (ofType.isAssignableFrom(childView.getClass())) {
        intoCollection.add((V)childView);
      }

      // Recursing after the type check adds a matching group before its own descendants
      // (pre-order), and a group that doesn't match is still searched.
      if (childView instanceof ViewGroup) {
        collectChildrenOfType((ViewGroup)childView, ofType, intoCollection);
      }
    }

    return intoCollection;
  }

  public static float dpToPx(Context context, int dp) {
    Resources r = context.getResources();

    // Scales by the display density, e.g. 10 dp at density 2.0 gives 20.0 px.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
  }

  public static int getToolbarHeight(Context context) {
    // The cast truncates: at density 1.33, 56 dp is 74.48 px, which becomes 74.
    return (int)dpToPx(context, 56);
  }

  /**
   * Returns a rectangle representing the bounds of the view within the window.
   */
  public static Rect getViewRectInWindow(View view) {
    Rect rect = new Rect();

    int[] location = new int[2];

    // A null view yields an empty rectangle at 0,0 rather than null.
    if (view != null) {
      view.getLocationInWindow(location);
      rect.left = location[0];
      rect.top = location[1];
      rect.right = rect.left + view.getWidth();
      rect.bottom = rect.top + view.getHeight();
    }

    return rect;
  }

  /**
   * Returns a formatted string containing count of something.
   */
  public static String formatCount(long count) {
    // Grouping follows the default locale, e.g. 1234567 becomes "1,234,567" in a US locale.
    DecimalFormat formatter = new DecimalFormat("#,##0");

    return formatter.format(count);
  }

  /**
   * Returns rotation degrees from exif orientation metadata.
   */
  public static int getExifRotation(Context context, Uri imageUri) {
    int rotation = 0;

    String absolutePath =
        FileUtil.getFile(context, imageUri).getAbsolutePath();

    try {
      android.support.media.ExifInterface exif = new android.support.media.ExifInterface(absolutePath);
      // A missing tag makes getAttribute return null, and parseInt(null) throws a
      // NumberFormatException that is caught below, leaving 0. Normal and mirrored codes also end
      // at 0.
      int rotationCode = Integer.parseInt(exif.getAttribute(android.support.media.ExifInterface.TAG_ORIENTATION));
      if (rotationCode == ExifInterface.ORIENTATION_ROTATE_90)
        rotation = 90;
      else if (rotationCode == ExifInterface.ORIENTATION_ROTATE_180)
        rotation = 180;
      else if (rotationCode == ExifInterface.ORIENTATION_ROTATE_270)
        rotation = 270;
    }
    catch (IOException | NumberFormatException e) {
      e.printStackTrace();
    }

    return rotation;
  }
}
