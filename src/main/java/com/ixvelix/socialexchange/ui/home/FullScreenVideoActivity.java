package com.ixvelix.socialexchange.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Shows the full-screen video view that a post's WebView handed to FullscreenVideoController, and
 * closes when the controller reports the video left full screen.
 */
public class FullScreenVideoActivity extends Activity implements FullscreenVideoController.Listener {

    private FrameLayout container;
    private View videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        container = new FrameLayout(this);
        setContentView(container);

        videoView = FullscreenVideoController.getInstance().getView();
        if (videoView == null) {
            finish();
            return;
        }
        // The view may still sit in the WebView that created it.
        if (videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        container.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FullscreenVideoController.getInstance().setListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        container.removeAllViews();
        FullscreenVideoController controller = FullscreenVideoController.getInstance();
        controller.setListener(null);
        // A screen made again, after a rotation for one, takes the same view up again.
        if (controller.getView() == videoView && !isChangingConfigurations()) {
            controller.setView(null);
        }
    }

    @Override
    public void onFinished() {
        finish();
    }
}
