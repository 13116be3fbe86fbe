/*
 * Shows one composer image thumbnail and acts as a Picasso Target. onPrepareLoad hides the view. A
 * successful load, or a failed one, sets a bitmap and then scales the view in from zero. On
 * failure it decodes the file itself from the wrapper's resolved path, so setImage must come
 * before any load that can fail. The remove button plays a scale-out and tells the listener only
 * when that ends. The removing flag blocks repeat clicks in between. The constructor binds the
 * child views, so they can be used right after construction.
 */
package com.ixvelix.socialexchange.ui.composer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.CustomLoadingIcon;
import com.ixvelix.socialexchange.util.images.SquareTransformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class PreviewImageView extends FrameLayout implements Target {

    /**
     * Package-private so the view injector can assign these.
     */
    ImageView imageView;
    ImageView removeButton;
    CustomLoadingIcon loadingIcon;

    private ImageWrapper image;
    OnRemoveImageClickListener removeListener;
    /**
     * True from a handled remove click until the scale-out ends.
     */
    private boolean removing;

    public PreviewImageView(Context context) {
        super(context);
        inflate(context, R.layout.preview_image, this);
        ButterKnife.inject(this);
        // Lets children draw past this frame's bounds instead of being clipped.
        setClipChildren(false);

        removeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click does nothing when no listener is set or a removal is already running, so
                // a double tap gives one animation and one callback.
                if (removeListener != null && !removing) {
                    removing = true;
                    animateRemove();
                }
            }
        });
    }

    private void animateIn() {
        // AnticipateInterpolator first pulls the value slightly backward and then swings it
        // forward, so the scale dips just under 0 before growing to 1 over 200 ms.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(PreviewImageView.this, scaleX, scaleY);
        animator.setDuration(200);
        animator.setInterpolator(new AnticipateInterpolator());
        animator.start();
        // Turning visible after the animator starts undoes onPrepareLoad's INVISIBLE while the
        // scale is still near 0, so the image never flashes at full size.
        setVisibility(VISIBLE);
    }

    public final void showLoading() {
        loadingIcon.setLoadingMode(2);
        loadingIcon.startLoading();
    }

    public final void hideLoading() {
        loadingIcon.stopLoading();
    }

    public final void setRemoveListener(OnRemoveImageClickListener onRemoveClickListener) {
        this.removeListener = onRemoveClickListener;
    }

    public final void animateRemove() {
        // With a single value the animator runs from the current scale down to 0.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(PreviewImageView.this, scaleX, scaleY);
        animator.setDuration(200);
        animator.setInterpolator(new AnticipateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The flag is cleared before the callback, so the button works again if this view
                // stays in use.
                removing = false;
                removeListener.onRemoveClick();
            }
        });
        animator.start();
    }

    public final void setImage(ImageWrapper image) {
        this.image = image;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        imageView.setImageBitmap(bitmap);
        animateIn();
    }

    // Falls back to decoding a downsampled local copy of the image
    @Override
    public final void onBitmapFailed(Drawable errorDrawable) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The decoder rounds this to a power of two (8), so a 4000x3000 file decodes to about
        // 500x375.
        options.inSampleSize = 10;
        // getPath also rewrites the wrapper's file name as a side effect.
        Bitmap bitmap = BitmapFactory.decodeFile(image.getPath(PreviewImageView.this.getContext()), options);
        SquareTransformation transformation = new SquareTransformation();
        Bitmap squared = transformation.transform(bitmap);
        imageView.setImageBitmap(squared);
        animateIn();
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
        // INVISIBLE keeps the view's layout space while loading, unlike GONE.
        setVisibility(INVISIBLE);
    }

    public final void setRemoveButtonVisible(boolean visible) {
        removeButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Called only after the remove animation has finished.
     */
    public interface OnRemoveImageClickListener {
        void onRemoveClick();
    }
}
