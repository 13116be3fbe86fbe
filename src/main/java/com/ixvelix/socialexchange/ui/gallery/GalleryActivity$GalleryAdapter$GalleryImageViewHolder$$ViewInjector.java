package com.ixvelix.socialexchange.ui.gallery;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

/**
 * Binds a gallery cell's thumbnail and check mark.
 */
public class GalleryActivity$GalleryAdapter$GalleryImageViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GalleryActivity.GalleryAdapter.GalleryImageViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gallery_image_view, "field 'imageView'");
    target.imageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.gallery_check_mark, "field 'checkMark'");
    target.checkMark = view;
  }

  public static void reset(GalleryActivity.GalleryAdapter.GalleryImageViewHolder target) {
    target.imageView = null;
    target.checkMark = null;
  }
}
