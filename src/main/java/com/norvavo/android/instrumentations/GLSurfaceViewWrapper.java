package com.norvavo.android.instrumentations;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.norvavo.android.log.LibLog;

import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicReference;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

/**
 * This class wraps {@link GLSurfaceView} to allow for capturing its rendered content. Use
 * {@link #getSurfaceView()} to obtain the surface view.
 */
public class GLSurfaceViewWrapper implements GLSurfaceView.GLWrapper {
    private static final String TAG = GLSurfaceViewWrapper.class.getSimpleName();

    private GLSurfaceView glSurfaceView;
    /**
     * Set on the render thread in wrap() and read from whichever thread calls savePixels(), hence
     * the atomic reference.
     */
    private AtomicReference<GL> gl = new AtomicReference<GL>();
    private boolean screenshotCacheEnabled = false;
    private int[] pixels = null;
    private Bitmap screenshotCache = null;

    public GLSurfaceViewWrapper(GLSurfaceView surfaceView) {
        if (surfaceView == null) {
            throw new IllegalArgumentException("GLSurfaceView must not be null");
        }

        glSurfaceView = surfaceView;
    }

    /**
     * Obtains the {@link GLSurfaceView} wrapped by this object.
     *
     * @return wrapped {@link GLSurfaceView}
     */
    public GLSurfaceView getSurfaceView() {
        return glSurfaceView;
    }

    /**
     * Obtains the {@link GL} object last passed to {@link #wrap(GL)} by the wrapped surface view.
     *
     * @return {@link GL} object for the OpenGL ES render loop of the wrapped {@link GLSurfaceView}.
     */
    public GL getGL() {
        return gl.get();
    }

    /**
     * Tries the view size, then the surface frame, then an unconstrained measure, because the view
     * reports 0x0 before layout. Returns false if no positive size is found or memory runs out;
     * pixels may then be allocated without a bitmap.
     */
    private boolean allocateScreenshotCache() {
        boolean successful = false;

        if (glSurfaceView == null) {
            throw new IllegalStateException("GLSurfaceView must be initialized");
        }

        try {
            int width = glSurfaceView.getWidth();
            int height = glSurfaceView.getHeight();

            if (width <= 0 || height <= 0) {
                Rect frame = glSurfaceView.getHolder().getSurfaceFrame();
                if (frame != null) {
                    width = frame.width();
                    height = frame.height();
                }
            }

            if (width <= 0 || height <= 0) {
                // A measure spec of 0 is UNSPECIFIED with size 0, which lets the view report its
                // preferred size.
                glSurfaceView.measure(0, 0);
                width = glSurfaceView.getMeasuredWidth();
                height = glSurfaceView.getMeasuredHeight();
            }

            if (width > 0 && height > 0) {
                LibLog.d(TAG, "Allocating cache for OpenGL screenshots; width=" + width + " height=" + height);

                pixels = new int[width * height];
                screenshotCache = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                successful = true;
            }
        } catch (OutOfMemoryError e) {
            LibLog.w(TAG, "Could not allocate memory for screenshot cache");
        }

        return successful;
    }

    /**
     * Enables or disables caching of {@link GLSurfaceView} screenshots. If the cache cannot be allocated, the
     * cached screenshot is released and caching stays disabled.
     *
     * @param enabled whether or not to enable caching.
     */
    public void setScreenshotCacheEnabled(boolean enabled) {
        if (enabled != screenshotCacheEnabled) {
            // A failed allocation falls through to the release branch, so the flag stays false.
            if (enabled && allocateScreenshotCache()) {
                screenshotCacheEnabled = true;
            } else {
                // release cached screenshot
                pixels = null;
                if (screenshotCache != null) {
                    screenshotCache.recycle();
                }
                screenshotCache = null;

                screenshotCacheEnabled = false;
            }
        }
    }

    /**
     * Captures current content of the {@link GLSurfaceView}.
     *
     * @return current content of render loop surface as {@link android.graphics.Bitmap} .
     */
    public Bitmap savePixels() {
        // Returns null until a GL object has been wrapped, or when memory runs out. The bitmap
        // returned by the previous call is recycled here, so callers must not use it after the
        // next capture.
        Bitmap cache = null;

        GL10 gl10 = (GL10) gl.get();
        if (gl10 != null) {
            try {
                int width = glSurfaceView.getWidth();
                int height = glSurfaceView.getHeight();
                // captureGLPixels reads into this field, so it must hold exactly width*height ints
                // before the read.
                if (pixels == null || width * height != pixels.length) {
                    pixels = new int[width * height];
                }

                pixels = captureGLPixels(gl10, width, height);
                pixels = correctCapturedPixels(pixels, width, height);

                if (screenshotCache != null) {
                    LibLog.v(TAG, "Recycling old OpenGL screneshot cache bitmap");

                    screenshotCache.recycle();
                }

                screenshotCache = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
                cache = screenshotCache;
            } catch (OutOfMemoryError e) {
                Log.w("Applause", "Unable to capture OpenGL screenshot due to lack of memory");
            }
        }

        return cache;
    }

    private int[] captureGLPixels(GL10 gl10, int width, int height) {
        IntBuffer glBuffer = IntBuffer.wrap(pixels);
        glBuffer.position(0);
        // GL rows start at the bottom left and each pixel arrives as R,G,B,A bytes;
        // correctCapturedPixels converts both to Bitmap layout.
        gl10.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, glBuffer);

        return pixels;
    }

    private int[] correctCapturedPixels(int[] capturedPixels, int width, int height) {
        // Walks the top half and swaps each row with its mirror. (height+1)/2 includes the middle
        // row when height is odd: height 5 gives rows 0..2, and row 2 pairs with itself. Both
        // values are read before either is written, so that pixel is converted only once.
        for (int y = 0; y < (height + 1) / 2; ++y) {
            for (int x = 0; x < width; ++x) {
                // swap pixels
                int top = capturedPixels[y * width + x];
                int bottom = capturedPixels[(height - 1 - y) * width + x];

                // swap the red and blue channels
                top = (top & 0xff00ff00) | ((top << 16) & 0x00ff0000) | ((top >> 16) & 0x000000ff);

                capturedPixels[(height - 1 - y) * width + x] = top;
                capturedPixels[y * width + x] = (bottom & 0xff00ff00) | ((bottom << 16) & 0x00ff0000)
                        | ((bottom >> 16) & 0x000000ff);
            }
        }

        return capturedPixels;
    }

    @Override
    public GL wrap(GL gl) {
        this.gl.set(gl);
        return gl;
    }
}
