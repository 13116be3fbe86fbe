/*
 * Plays a decoded GIF into an ImageView. A background thread advances the decoder and sends each
 * frame to a main-looper handler, which sets the frame on the view if the view is still reachable,
 * then sleeps for the decoder's delay. The loop ends once the weakly held view is collected or
 * stop() is called. A cleanup message then nulls the thread and decoder on the main thread, so
 * start() works only once per instance.
 */
package com.ixvelix.socialexchange.util.animation;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.ixvelix.socialexchange.ui.media.GifDecoder;

import java.lang.ref.WeakReference;

public class GifAnimator implements Runnable {
    private static final int MSG_THREAD_CLEANUP = 0;
    private static final int MSG_UPDATE_VIEW = 1;

    private Thread thread;
    private GifDecoder decoder;
    private final WeakReference<? extends ImageView> imageViewRef;

    private final Handler handler;

    /**
     * Volatile so that a stop() made on another thread is seen by the loop thread.
     */
    private volatile boolean stopped = false;

    public GifAnimator(GifDecoder decoder,
                       WeakReference<? extends ImageView> imageViewRef) {
        this.decoder = decoder;
        this.imageViewRef = imageViewRef;
        this.handler = new GifAnimatorHandler(this);
        this.thread = new Thread(this);
    }

    public final void start() { thread.start(); }

    public final void stop() { stopped = true; }

    @Override
    public void run() {
        decoder.advance();

        while (imageViewRef.get() != null && !stopped) {
            Bitmap frame = decoder.getNextFrame();

            try {
                decoder.advance();
                handler.sendMessage(handler.obtainMessage(MSG_UPDATE_VIEW, frame));
                Thread.sleep(decoder.getNextDelay(), 0);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // This goes through the same handler after every frame message, so the fields are cleared
        // only after the last frame has been handled.
        handler.sendEmptyMessage(MSG_THREAD_CLEANUP);
    }

  private static class GifAnimatorHandler extends Handler {
      private static final String TAG = GifAnimatorHandler.class.getSimpleName();

      private GifAnimator animator;

      public GifAnimatorHandler(GifAnimator gifAnimator) {
          super(Looper.getMainLooper());
          this.animator = gifAnimator;
      }

      @Override
      public void handleMessage(Message msg) {
          super.handleMessage(msg);

          switch (msg.what) {
              case MSG_UPDATE_VIEW:
                  ImageView imageView = animator.imageViewRef.get();

                  if (imageView != null) {
                      Bitmap frame = (Bitmap) msg.obj;
                      imageView.setImageBitmap(frame);
                  }

                  break;

              case MSG_THREAD_CLEANUP:
                  Log.i(TAG, "GifAnimator cleanup message received");

                  animator.thread = null;
                  animator.decoder = null;

                  break;

              default:
                  break;
          }
      }
  }
}
