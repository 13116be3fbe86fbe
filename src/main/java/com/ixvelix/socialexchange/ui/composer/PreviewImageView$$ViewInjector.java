/*
 * Looks up PreviewImageView's remove button, image and loading icon by resource id in the given
 * source, casts each one and assigns it to the matching package-private field. reset sets those
 * same three fields back to null.
 */
package com.ixvelix.socialexchange.ui.composer;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.CustomLoadingIcon;

public class PreviewImageView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PreviewImageView target, Object source) {
        View view;
        // The quoted text only names the field in the error raised when this id is absent from the
        // source.
        view = finder.findRequiredView(source, R.id.remove, "field 'mRemoveButton'");
        target.removeButton = (ImageView) view;
        view = finder.findRequiredView(source, R.id.image, "field 'mImageView'");
        target.imageView = (ImageView) view;
        view = finder.findRequiredView(source, R.id.loading, "field 'mLoadingIcon'");
        target.loadingIcon = (CustomLoadingIcon) view;
    }

    public static void reset(PreviewImageView target) {
        target.removeButton = null;
        target.imageView = null;
        target.loadingIcon = null;
    }
}
