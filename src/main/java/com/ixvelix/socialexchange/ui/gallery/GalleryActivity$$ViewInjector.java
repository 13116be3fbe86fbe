package com.ixvelix.socialexchange.ui.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

/**
 * Binds the image grid and wires the done and cancel buttons.
 */
public class GalleryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GalleryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gallery_recycler_view, "field 'galleryRecyclerView'");
    target.galleryRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.gallery_done_button, "method 'onDone'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onDone();
        }
      });
    view = finder.findRequiredView(source, R.id.gallery_cancel_button, "method 'onCancel'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onCancel();
        }
      });
  }

  /**
   * Only the field is cleared; the button listeners stay attached.
   */
  public static void reset(GalleryActivity target) {
    target.galleryRecyclerView = null;
  }
}
