package com.ixvelix.socialexchange.ui.media;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import com.ixvelix.socialexchange.model.media.Media;
import com.ixvelix.socialexchange.ui.listeners.MediaListener;
import com.ixvelix.socialexchange.ui.post.views.MultiImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

/**
 * Fills a MultiImageView with a post's media: one cell per image, loaded by Picasso. A tap on a
 * cell asks the media listener to show the whole list from that image, with the cell's place on
 * screen as the source rect. The view is hidden while there is no media.
 */
public class CustomMultiImagePresenter {

    private final MultiImageView view;
    private List<Media> media;
    private MediaListener mediaListener;

    public CustomMultiImagePresenter(MultiImageView view) {
        this.view = view;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setMedia(final List<Media> media) {
        clear();
        this.media = media;
        if (media == null || media.isEmpty()) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);

        final Context context = view.getContext();
        // MultiImageView sizes a single image from the first image's dimensions.
        view.setImage(media.get(0).getMediaImage(context, Media.POST));
        view.setImages(media.size(), new MultiImageView.ImagePreparedListener() {
            @Override
            public void onImagePrepared(final int position, final ImageView imageView) {
                RequestCreator request = Picasso.with(context).load(media.get(position).getPostMedia(context)).fit();
                if (media.size() == 1) {
                    request.centerInside();
                } else {
                    request.centerCrop();
                }
                request.into(imageView);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMedia(position, imageView);
                    }
                });
            }
        });
    }

    /**
     * Cancels pending loads and hands the image views back to the view's pool.
     */
    public void clear() {
        Context context = view.getContext();
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof ImageView) {
                Picasso.with(context).cancelRequest((ImageView) child);
            }
        }
        view.recycleViews();
        media = null;
    }

    private void showMedia(int position, ImageView imageView) {
        if (mediaListener == null || media == null) {
            return;
        }
        int[] location = new int[2];
        imageView.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + imageView.getWidth(), location[1] + imageView.getHeight());
        mediaListener.showMedia(media, rect, position);
    }
}
