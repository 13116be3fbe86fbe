/*
 * Shows a post link as a preview image and plays its content inline on tap. setLink chooses the
 * behaviour from the link's type and provider. YouTube videos embed a player page built from a raw
 * HTML template, and other videos load the link URL into a WebView. Both inline paths place a
 * WebView in mediaContainer, hide the preview, and pass fullscreen requests through the
 * FullscreenVideoController singleton and FullScreenVideoActivity. The webView field holds the
 * current player for releaseWebView and pauseWebView, which both show the preview and play icon
 * again.
 */
package com.ixvelix.socialexchange.ui.post.views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.media.Image;
import com.ixvelix.socialexchange.model.media.Media;
import com.ixvelix.socialexchange.model.posts.Link;
import com.ixvelix.socialexchange.ui.VideoContentActivity;
import com.ixvelix.socialexchange.ui.home.FullScreenVideoActivity;
import com.ixvelix.socialexchange.ui.home.FullscreenVideoController;
import com.ixvelix.socialexchange.ui.media.CustomImageView;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class VideoLinkView extends RelativeLayout {
    CustomImageView linkImageView;
    FontAwesomeTextView playIconTextView;
    ViewGroup mediaContainer;
    WebView webView;

    public VideoLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoLinkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The layout is inflated into this view before ButterKnife.inject, because the generated
     * injector looks up its children by id. webView is not injected and stays null until a player
     * is created.
     */
    private void init(Context context) {
        inflate(context, R.layout.view_video_link, this);

        ButterKnife.inject(this);
    }

    public void setLink(final Link link) {
        // Types other than link, photo and video leave the view as it is.
        switch (link.getType()) {
            case "link":
            case "photo":
                showImageLink(link);
                break;
            case "video":
                // Vimeo and every other provider share showVideoLink.
                switch (link.getProviderName()) {
                    case "YouTube":
                        playIconTextView.setVisibility(VISIBLE);
                        linkImageView.setVisibility(VISIBLE);
                        Image image = getFirstImage(link.getMedia());
                        if (image != null)
                            showImage(image);
                        linkImageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Uri youTubeUri = Uri.parse(link.getUrl());
                                // The id comes from the v query parameter, so a URL ending in
                                // watch?v=abc123 gives abc123.
                                final String id = youTubeUri.getQueryParameter("v");

                                // KitKat and later play the video inside this view. Older versions
                                // first try a vnd.youtube intent and fall back to the watch page
                                // when no activity handles that scheme.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    playEmbeddedVideo(id);
                                } else {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
                                        getContext().startActivity(intent);
                                    } catch (ActivityNotFoundException ignored) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + id));
                                        getContext().startActivity(intent);
                                    }
                                }
                            }
                        });
                        break;
                    case "Vimeo":
                        showVideoLink(link);
                        break;
                    default:
                        showVideoLink(link);
                        break;
                }
        }
    }

    /**
     * Tapping the image forwards to this view's own click listener through callOnClick. A link
     * with no image hides the image view.
     */
    private void showImageLink(final Link link) {
        playIconTextView.setVisibility(GONE);

        linkImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callOnClick();
            }
        });

        Image image = getFirstImage(link.getMedia());
        if (image == null) {
            linkImageView.setVisibility(GONE);
        } else {
            linkImageView.setVisibility(VISIBLE);
            showImage(image);
        }
    }

    /**
     * Reuses showImageLink for its setup, then forces the image and play icon visible even without
     * an image. It also replaces the forwarding click listener with a playback one.
     */
    private void showVideoLink(final Link link) {
        showImageLink(link);
        playIconTextView.setVisibility(View.VISIBLE);
        linkImageView.setVisibility(View.VISIBLE);
        Image image = getFirstImage(link.getMedia());
        if (image != null)
            showImage(image);
        playIconTextView.setVisibility(View.VISIBLE);

        linkImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // KitKat and later always load inline. Older versions load inline only URLs
                // containing facebook or fbcdn, and open the rest in VideoContentActivity under
                // the url extra.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    loadLinkInWebView(link);
                } else {
                    if (link.getUrl().contains("facebook") || link.getUrl().contains("fbcdn")) {
                        loadLinkInWebView(link);
                    } else {
                        Intent intent = new Intent(getContext(), VideoContentActivity.class);
                        intent.putExtra("url", link.getUrl());
                        getContext().startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * The layout height is taken from the image's width value, so an image of width 640 gives a
     * full-width slot 640 px tall. Picasso then fills the view from the image location.
     */
    private void showImage(Image image) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, image.getWidth());
        linkImageView.setLayoutParams(layoutParams);
        linkImageView.setImage(image);
        Picasso.with(getContext()).load(image.getLocation()).into(linkImageView);
    }

    /**
     * Only the normal-size image of the first media item is used; a null or empty list gives null.
     */
    private static Image getFirstImage(List<Media> media) {
        return media == null || media.isEmpty() ? null : media.get(0).getMediaCollection().getNormal();
    }

    /**
     * Returns the template with each %s replaced by the filtered id, so abc_12&x=1 becomes
     * abc_12x1. Any exception while reading leaves the result null.
     */
    private String loadHtmlTemplate(String id) {
        String htmlContent = null;
        InputStream is = null;

        try {
            is = getResources().openRawResource(R.raw.youtube_api_player);
            // The buffer is sized from available() and filled by one read, then decoded with the
            // platform default charset.
            int size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);

            // Only characters valid in a YouTube video id may reach the page
            htmlContent = new String(buffer).replace("%s", id.replaceAll("[^A-Za-z0-9_-]", ""));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed whether or not reading succeeded, and close errors are ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }

        return htmlContent;
    }

    /**
     * Each call replaces any previous WebView in mediaContainer with a new one, which is kept for
     * pause and release.
     */
    public void playEmbeddedVideo(String id) {
        // Any earlier player is destroyed and removed first. The preview it shows again is hidden
        // by the next two lines.
        releaseWebView();
        linkImageView.setVisibility(GONE);
        playIconTextView.setVisibility(GONE);

        webView = new WebView(getContext());
        // The height is read after the GONE call but before the next layout pass, so it is still
        // the preview's laid-out height.
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.linkImageView.getHeight()));

        mediaContainer.addView(webView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // This second call overrides the first, leaving the plugin state at ON_DEMAND.
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);

        // API 17 and up have this setting; false lets the page start playback without another tap.
        if (android.os.Build.VERSION.SDK_INT > 16)
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback)
            {
                // From Ice Cream Sandwich on, a FrameLayout custom view is also attached inside
                // the WebView and made visible.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    if (view instanceof FrameLayout) {
                        webView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                        webView.setVisibility(VISIBLE);
                    }
                }

                // The fullscreen view is handed to the shared controller before
                // FullScreenVideoActivity starts.
                FullscreenVideoController.getInstance().setView(view);

                Intent intent = new Intent(getContext(), FullScreenVideoActivity.class);
                getContext().startActivity(intent);
            }

            @Override
            public void onHideCustomView() {
                FullscreenVideoController.getInstance().notifyFinished();
            }
        });

        webView.loadDataWithBaseURL("http://www.youtube.com", loadHtmlTemplate(id), "text/html", "utf-8", null);
    }

    /**
     * Uses the same setup as playEmbeddedVideo but loads the link URL itself, with zoom, a wide
     * viewport and script-opened windows. Fullscreen views go straight to the controller.
     */
    public void loadLinkInWebView(final Link link) {
        releaseWebView();
        linkImageView.setVisibility(GONE);
        playIconTextView.setVisibility(GONE);

        webView = new WebView(getContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.linkImageView.getHeight()));

        mediaContainer.addView(webView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback)
            {
                FullscreenVideoController.getInstance().setView(view);

                Intent intent = new Intent(getContext(), FullScreenVideoActivity.class);
                getContext().startActivity(intent);
            }

            @Override
            public void onHideCustomView() {
                FullscreenVideoController.getInstance().notifyFinished();
            }
        });

        // Setting any WebViewClient keeps page navigations inside this WebView rather than handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        webView.loadUrl(link.getUrl());
    }

    /**
     * The WebView is destroyed before it is detached. The preview is restored only while the
     * injected views are non-null, so it is skipped after the injector's reset.
     */
    public void releaseWebView() {
        if (webView != null) {
            webView.destroy();
            mediaContainer.removeView(webView);
        }
        if (linkImageView != null && playIconTextView != null) {
            linkImageView.setVisibility(VISIBLE);
            playIconTextView.setVisibility(VISIBLE);
        }
    }

    /**
     * Pauses playback but leaves the WebView in mediaContainer.
     */
    public void pauseWebView() {
        if (webView != null)
            webView.onPause();
        if (linkImageView != null && playIconTextView != null) {
            linkImageView.setVisibility(VISIBLE);
            playIconTextView.setVisibility(VISIBLE);
        }
    }
}
