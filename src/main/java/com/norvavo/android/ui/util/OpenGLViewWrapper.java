package com.norvavo.android.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.opengl.GLSurfaceView;
import android.view.View;

import com.norvavo.android.instrumentations.GLSurfaceViewWrapper;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.util.Common;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stands in for a GLSurfaceView during a screenshot. It draws the view's current frame, or a
 * placeholder when the pixels cannot be read.
 */
public class OpenGLViewWrapper extends View {
    private static final String TAG = OpenGLViewWrapper.class.getSimpleName();
    private GLSurfaceView glView;
    GLSurfaceViewWrapper glWrapper;
    private Paint borderPaint = new Paint();
    private Paint watermarkPaint;

    public OpenGLViewWrapper(Context context) {
        super(context);

        // Half-transparent black, 1px outline for the placeholder border.
        borderPaint.setARGB(128, 0, 0, 0);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1f);

        watermarkPaint = new Paint();
        watermarkPaint.setTextAlign(Paint.Align.CENTER);
        watermarkPaint.setLinearText(true);
        watermarkPaint.setARGB(128, 64, 64, 64);
        watermarkPaint.setTypeface(Typeface.MONOSPACE);
        watermarkPaint.setTextSize(24);
    }

    @Override
    public void draw(Canvas c) {
        // glView must be set before drawing.
        drawGLView(glView, c);

        // After each capture the GL view is set to GONE, so it is neither shown nor laid out until
        // made visible again.
        glView.setVisibility(View.GONE);
    }

    public GLSurfaceView getGlView() {
        return glView;
    }

    public void setGlView(GLSurfaceView glView) {
        this.glView = glView;
    }

    public void setWrapper(GLSurfaceViewWrapper glWrapper) {
        this.glWrapper = glWrapper;
    }

    /**
     * Draws the given {@link GLSurfaceView} to the given {@link Canvas}. If the OpenGL frame
     * content cannot be drawn, a bordered placeholder with an "OpenGL" caption is drawn instead.
     *
     * @param glView {@link GLSurfaceView} to draw from; cannot be null
     * @param canvas {@link Canvas} to draw to; cannot be null
     */
    private void drawGLView(GLSurfaceView glView, Canvas canvas) {
        int[] location = new int[2];
        glView.getLocationOnScreen(location);

        LibLog.v(TAG, "Attempting to overlay actual OpenGL content...");
        boolean drawn = overlayGLSurfaceContent(glView, canvas);
        if (!drawn) overlayGLWatermark(canvas);
    }

    /**
     * Draws a squared rectangle in place of an OpenGL view and a caption label, indicating that
     * the actual view's contents could not be read.
     *
     * @param canvas {@link Canvas} to draw to; cannot be null
     */
    private void overlayGLWatermark(Canvas canvas) {
        LibLog.w(TAG, "Unable to overlay OpenGL content; using placeholder instead");
        Rect inset = new Rect(0, 0, getWidth(), getHeight());
        // Keeps the border 4px inside each edge. A 200x100 view gets the rect (4,4)-(196,96), and
        // the caption is centred horizontally at (100,50) with that point as its baseline.
        inset.inset(4, 4);
        canvas.drawRect(inset, borderPaint);
        canvas.drawText("OpenGL", inset.left + inset.width() / 2, inset.top + inset.height() / 2,
                watermarkPaint);
    }

    /**
     * Draws the given {@link GLSurfaceView}'s contents to the given {@link Canvas} object.
     * <p>
     * Assumptions and Limitations (exceptions):
     * <ul>
     * <li>Given a null GLSurfaceView or Canvas, an {@link IllegalArgumentException} is thrown.</li>
     * <li>If no GLSurfaceViewWrapper is set, then this method will return false without drawing
     * anything.</li>
     * <li>If the GLSurfaceViewWrapper cannot read the pixels, this method will return false.</li>
     * </ul>
     * <p>
     * Therefore, this method will return true if (and only if):
     * <ul>
     * <li>Given GLSurfaceView and Canvas are both not null</li>
     * <li>A GLSurfaceViewWrapper is set</li>
     * <li>The read Bitmap was not null, and thus was drawn to the Canvas</li>
     * </ul>
     *
     * @param glView GLSurfaceView to draw contents from; cannot be null
     * @param canvas target Canvas to draw to; cannot be null
     * @return true if the pixels were read and drawn to the Canvas
     * @throws IllegalArgumentException if either parameter is null
     */
    private boolean overlayGLSurfaceContent(final GLSurfaceView glView, final Canvas canvas) {
        boolean result = false;

        // Consistency checks
        if (null == glView) throw new IllegalArgumentException("GLSurfaceView must not be null");
        if (null == canvas) throw new IllegalArgumentException("Canvas must not be null");
        // Read once into a final local, so the GL-thread runnable uses the same wrapper that was
        // checked for null.
        final GLSurfaceViewWrapper wrapper = glWrapper;
        if (null == wrapper) {
            LibLog.d(TAG, "No GLSurfaceViewWrapper found for this GLSurfaceView");
        } else {
            // First, request a single frame to be rendered
            LibLog.v(TAG, "Waiting for GL rendering pass...");
            final int previousRenderMode = glView.getRenderMode();
            // Switching to on-demand mode before requestRender asks for a single frame. The
            // previous mode is restored on the GL thread.
            glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            glView.requestRender();


            // Synchronizes the calling thread with the GL thread
            final CountDownLatch latch = new CountDownLatch(1);
            // Carries the outcome from the GL thread to the waiting caller with safe visibility.
            final AtomicBoolean screenshotTaken = new AtomicBoolean();

            // Second, read the rendered frame's pixels on the GL thread
            glView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    LibLog.d(TAG, "Frame rendered; attempting to read pixels...");
                    glView.setRenderMode(previousRenderMode);

                    // Pixels are read inside queueEvent because the GL context is current only on
                    // the GL thread.
                    Bitmap bitmap = wrapper.savePixels();

                    // Draw the frame to the canvas
                    if (null != bitmap) {
                        LibLog.v(TAG, "OpenGL pixels read successfully");
                        // Equal source and destination rects copy the frame 1:1 to the canvas's
                        // top-left corner, unscaled.
                        canvas.drawBitmap(bitmap,
                                new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                                new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                                null);

                        screenshotTaken.set(true);
                    } else {
                        LibLog.i(TAG, "Could not read OpenGL pixels");
                        screenshotTaken.set(false);
                    }

                    // Counted down on both paths, so the caller is released whether or not the
                    // pixels were read.
                    latch.countDown();
                }
            });

            // Wait on the screenshot to finish
            Common.waitOnLatch(latch);

            result = screenshotTaken.get();
        }

        return result;
    }
}
