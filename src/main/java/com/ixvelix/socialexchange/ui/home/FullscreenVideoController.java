package com.ixvelix.socialexchange.ui.home;

import android.view.View;

/**
 * Hands a WebView's full-screen video view over to FullScreenVideoActivity, since a View cannot
 * travel in an Intent, and tells the activity when the video leaves full screen.
 */
public class FullscreenVideoController {

    private static FullscreenVideoController instance;

    private View view;
    private Listener listener;

    public static synchronized FullscreenVideoController getInstance() {
        if (instance == null) {
            instance = new FullscreenVideoController();
        }
        return instance;
    }

    public void setView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Called when the WebView hides its custom view; the listening activity closes.
     */
    public void notifyFinished() {
        if (listener != null) {
            listener.onFinished();
        }
    }

    public interface Listener {
        void onFinished();
    }
}
