package com.ixvelix.socialexchange.ui.listeners;

import android.graphics.Rect;

import com.ixvelix.socialexchange.model.media.Media;

import java.util.List;

/**
 * Shows a post's media full screen, starting at the item at index current; maskRect is where the
 * tapped item sits on screen.
 */
public interface MediaListener {
    void showMedia(List<Media> media, Rect maskRect, int current);
}
