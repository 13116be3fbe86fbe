package com.ixvelix.socialexchange.ui.media;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixvelix.socialexchange.model.media.Image;
import com.ixvelix.socialexchange.util.FetchGifDecoderAsyncTask;
import com.ixvelix.socialexchange.util.animation.GifAnimator;

import java.lang.ref.WeakReference;

/**
 * ImageView bound to an Image. The still picture is loaded by the caller (Picasso); when the
 * image is a GIF with several frames, they are fetched, decoded and animated on top of it.
 */
public class CustomImageView extends ImageView implements FetchGifDecoderAsyncTask.GifDecoderFetchRequestListener {

    private FetchGifDecoderAsyncTask gifTask;
    private GifAnimator gifAnimator;

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stops any running animation. Null clears the picture.
     */
    public void setImage(Image image) {
        stopGif();
        if (image == null) {
            setImageDrawable(null);
            return;
        }
        if (isGif(image.getLocation())) {
            gifTask = new FetchGifDecoderAsyncTask(this);
            gifTask.execute(image.getLocation());
        }
    }

    @Override
    public void onGifDecoded(GifDecoder gifDecoder) {
        gifTask = null;
        if (gifDecoder != null && gifDecoder.getFrameCount() > 1) {
            gifAnimator = new GifAnimator(gifDecoder, new WeakReference<ImageView>(this));
            gifAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopGif();
    }

    private void stopGif() {
        if (gifTask != null) {
            gifTask.cancel(true);
            gifTask = null;
        }
        if (gifAnimator != null) {
            gifAnimator.stop();
            gifAnimator = null;
        }
    }

    private static boolean isGif(String location) {
        if (location == null) {
            return false;
        }
        String path = Uri.parse(location).getPath();
        return path != null && path.toLowerCase().endsWith(".gif");
    }
}
