package com.ixvelix.socialexchange.ui.media;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.ixvelix.socialexchange.model.media.Image;
import com.ixvelix.socialexchange.model.media.Media;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * Shows one Media in a CustomMediaView and handles its gestures: pinch or double tap zooms, a drag
 * pans the zoomed picture, a long vertical drag of the unzoomed picture closes it, and a tap shows
 * or hides the header. When it first appears on screen, the picture grows out of sourceRect, the
 * on-screen place of the thumbnail that was tapped.
 */
public class ZoomableMediaPresenter implements View.OnTouchListener, View.OnLayoutChangeListener, CustomMediaView.DrawableListener {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final CustomMediaView view;
    private final Rect sourceRect;
    private ImageListener imageListener;

    /**
     * Fits the picture in the view; zoomMatrix holds the user's zoom and pan on top of it.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] values = new float[9];

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    private boolean headerHidden;
    private boolean entered;

    public ZoomableMediaPresenter(CustomMediaView view, Rect sourceRect) {
        this.view = view;
        this.sourceRect = sourceRect;
        Context context = view.getContext();
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new GestureListener());
        view.setOnTouchListener(this);
        view.addOnLayoutChangeListener(this);
        view.setDrawableListener(this);
    }

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
    }

    /**
     * Loads the media's image of the given type; a GIF is animated by the view.
     */
    public void setMedia(Media media, @Media.MediaType String mediaType) {
        zoomMatrix.reset();
        Image image = media.getMediaImage(view.getContext(), mediaType);
        view.setImage(image);
        Picasso.with(view.getContext())
                .load(image != null ? image.getLocation() : null)
                .into(view, new Callback() {
                    @Override
                    public void onSuccess() {
                        enter();
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    /**
     * Releases the view: cancels loading and animation and drops the listeners.
     */
    public void destroy() {
        Picasso.with(view.getContext()).cancelRequest(view);
        view.setOnTouchListener(null);
        view.removeOnLayoutChangeListener(this);
        view.setDrawableListener(null);
        view.setImage(null);
        imageListener = null;
    }

    @Override
    public void onDrawableChanged() {
        applyMatrix();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        applyMatrix();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The pager may take a swipe only while the picture is not zoomed.
        if (view.getParent() != null) {
            view.getParent().requestDisallowInterceptTouchEvent(getZoomScale() > 1f || event.getPointerCount() > 1);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);

        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            onRelease();
        }
        return true;
    }

    private void onRelease() {
        float translationY = view.getTranslationY();
        // A drag over a quarter of the height closes; a shorter one springs back.
        if (Math.abs(translationY) > view.getHeight() / 4f) {
            if (imageListener != null) {
                imageListener.onClose();
            }
            return;
        }
        if (translationY != 0) {
            view.animate().translationY(0).setDuration(200).start();
        }
        if (getZoomScale() <= 1f) {
            setMoving(false);
        }
    }

    private void setMoving(boolean moving) {
        if (headerHidden != moving) {
            headerHidden = moving;
            if (imageListener != null) {
                imageListener.onMove(moving);
            }
        }
    }

    private float getZoomScale() {
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Recomputes the fit for the current drawable and view size, keeps the zoomed picture on
     * screen (centered where it is smaller than the view) and applies the result.
     */
    private void applyMatrix() {
        Drawable drawable = view.getDrawable();
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        if (drawable == null || viewWidth == 0 || viewHeight == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        baseMatrix.setRectToRect(displayRect, new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);

        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        drawMatrix.mapRect(displayRect);

        float dx = 0;
        if (displayRect.width() <= viewWidth) {
            dx = (viewWidth - displayRect.width()) / 2 - displayRect.left;
        } else if (displayRect.left > 0) {
            dx = -displayRect.left;
        } else if (displayRect.right < viewWidth) {
            dx = viewWidth - displayRect.right;
        }
        float dy = 0;
        if (displayRect.height() <= viewHeight) {
            dy = (viewHeight - displayRect.height()) / 2 - displayRect.top;
        } else if (displayRect.top > 0) {
            dy = -displayRect.top;
        } else if (displayRect.bottom < viewHeight) {
            dy = viewHeight - displayRect.bottom;
        }
        zoomMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        view.setImageMatrix(drawMatrix);
    }

    /**
     * Grows the view out of sourceRect, once, and only when the view is the page on screen.
     */
    private void enter() {
        if (entered || sourceRect == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        entered = true;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (location[0] < 0 || location[0] >= view.getResources().getDisplayMetrics().widthPixels) {
            return;
        }
        view.setPivotX(0);
        view.setPivotY(0);
        view.setScaleX((float) sourceRect.width() / view.getWidth());
        view.setScaleY((float) sourceRect.height() / view.getHeight());
        view.setTranslationX(sourceRect.left - location[0]);
        view.setTranslationY(sourceRect.top - location[1]);
        view.animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0).setDuration(250).start();
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scale = getZoomScale();
            float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
            zoomMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
            applyMatrix();
            setMoving(true);
            return true;
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (scaleDetector.isInProgress()) {
                return false;
            }
            if (getZoomScale() > 1f) {
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
            } else {
                view.setTranslationY(view.getTranslationY() - distanceY);
            }
            setMoving(true);
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (getZoomScale() > 1f) {
                zoomMatrix.reset();
            } else {
                zoomMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
            }
            applyMatrix();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            setMoving(!headerHidden);
            return true;
        }
    }

    /**
     * Told when the picture should close and when the header should hide (while the picture is
     * moved or zoomed) or show again.
     */
    public interface ImageListener {
        void onClose();

        void onMove(boolean hideHeader);
    }
}
