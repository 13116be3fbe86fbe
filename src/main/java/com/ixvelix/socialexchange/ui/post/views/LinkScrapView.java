/*
 * Renders a scraped link preview on a card: title, optional description, provider, and an image
 * placed either full width above the text or in a narrow column beside it. bindLink fills the
 * text, then picks the image handling from the link type and, for video, from the provider name.
 * Tapping a YouTube thumbnail plays the video inline in a WebView from API 19, or in the YouTube
 * app or a browser below that. Picasso loads the images and hides any view whose load fails. The
 * WebView made by playVideo is kept in a field so pauseWebView and destroyWebView can reach it.
 */
package com.ixvelix.socialexchange.ui.post.views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.media.Image;
import com.ixvelix.socialexchange.model.media.Media;
import com.ixvelix.socialexchange.model.posts.Link;
import com.ixvelix.socialexchange.ui.home.FullScreenVideoActivity;
import com.ixvelix.socialexchange.ui.home.FullscreenVideoController;
import com.ixvelix.socialexchange.ui.media.CustomImageView;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView;
import com.ixvelix.socialexchange.util.ViewUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.List;

public class LinkScrapView extends CardView {

    /**
     * These eight fields are package-private because LinkScrapView$$ViewInjector assigns them, and
     * each is set once the constructor has run.
     */
    TextView titleTextView;

    TextView providerTextView;

    TextView descriptionTextView;

    CustomImageView linkImageView;

    FontAwesomeTextView playIconTextView;

    ViewGroup mediaContainer;

    ImageView linkImageViewSide;

    ViewGroup mediaContainerSide;

    private WebView webView;

    public LinkScrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public LinkScrapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    /**
     * The binding must follow the inflate, since the required views exist only once the layout has
     * been added to this card.
     */
    private void inflateView(Context context) {
        inflate(context, R.layout.include_link_content, this);
        ButterKnife.inject(this);
    }

    /**
     * The type, and for video the provider name, must be non-null, because a switch on a null
     * String throws NullPointerException. A type other than link, photo or video leaves the image
     * views as a previous bind set them.
     */
    public void bindLink(final Link link) {
        // Set the title
        setTitleText(link.getTitle());

        // Set the description
        final String desc = link.getDescription();
        if (desc != null && !desc.trim().equals("")) {
            descriptionTextView.setText(desc);
            descriptionTextView.setVisibility(View.VISIBLE);
        } else {
            descriptionTextView.setVisibility(View.GONE);
        }

        // Set the provider url
        final String domain = link.getProviderUrl();
        providerTextView.setText(domain);

        switch (link.getType()) {
            case "link":
            case "photo":
                bindImageLink(link);
                break;
            case "video":
                switch (link.getProviderName()) {
                    case "YouTube":
                        // YouTube: show the thumbnail and play the video on click
                        playIconTextView.setVisibility(View.VISIBLE);
                        linkImageView.setVisibility(View.VISIBLE);

                        Image thumbnail = findFirstImage(link.getMedia());
                        showImage(thumbnail);
                        linkImageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The id is read from the v query parameter, so a URL ending in
                                // watch?v=abc123 gives abc123. Without that parameter the id is
                                // null.
                                Uri uri = Uri.parse(link.getUrl());
                                String videoId = uri.getQueryParameter("v");

                                if(Build.VERSION.SDK_INT >= 19) {
                                    LinkScrapView.this.playVideo(videoId);
                                } else {
                                    // If no installed app handles the vnd.youtube scheme,
                                    // startActivity throws ActivityNotFoundException and the web
                                    // watch page is opened instead.
                                    try {
                                        //Try the youtube app first
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
                                        getContext().startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        //Launch http intent
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + videoId));
                                        getContext().startActivity(intent);
                                    }
                                }
                            }
                        });
                        break;
                    case "Vimeo":
                    // Vimeo and any other provider share the generic video binding.
                    default:
                        // Bind the image as a link with a play icon.
                        bindVideoLink(link);
                        break;
                }
                // This runs after either video branch, so the side container ends up hidden even
                // when showImage chose the side layout.
                mediaContainerSide.setVisibility(View.GONE);
                break;
        }
    }

    public void setTitleText(String title) {
        titleTextView.setText(title);
    }

    /**
     * Image taps are forwarded through callOnClick to the card's own click listener. With no first
     * image, or with a null or empty location, both image views are hidden and nothing is loaded.
     */
    private void bindImageLink(final Link link) {
        playIconTextView.setVisibility(View.GONE);
        linkImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkScrapView.this.callOnClick();
            }
        });
        Image image = findFirstImage(link.getMedia());
        if (image == null || (image.getLocation() == null || image.getLocation().equals(""))) {
            linkImageView.setVisibility(GONE);
            linkImageViewSide.setVisibility(GONE);
        } else {
            showImage(image);
        }
    }

    /**
     * The listener set here forwards taps to the card just as the one from bindImageLink does;
     * only the visible play icon differs.
     */
    private void bindVideoLink(Link link) {
        bindImageLink(link);
        playIconTextView.setVisibility(View.VISIBLE);
        linkImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkScrapView.this.callOnClick();
            }
        });
    }

    /**
     * Needs a non-null image. It shows the chosen container, hides the other, matches the text
     * padding to it and loads the location with Picasso.
     */
    private void showImage(Image image) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;

        // Tall images narrower than the screen are shown beside the text.
        boolean showOnSide = image.getHeight() >= image.getWidth() && image.getWidth() < width;

        if (showOnSide) {
            mediaContainer.setVisibility(View.GONE);
            mediaContainerSide.setVisibility(View.VISIBLE);

            // From 165dp up the height is set to 180dp
            int imageHeight = image.getHeight() < (int)ViewUtil.dpToPx(getContext(), 165) ?
                    // If smaller then the min, set it to the min 120dp
                    image.getHeight() > (int)ViewUtil.dpToPx(getContext(), 120) ?
                        image.getHeight()
                    : (int)ViewUtil.dpToPx(getContext(), 120)
                : (int)ViewUtil.dpToPx(getContext(), 180);
            // The side image is always 120dp wide. Its height, chosen above, keeps image heights
            // between 120dp and 165dp, raises anything lower to 120dp and sets anything from 165dp
            // up to 180dp. Where those come to 240px and 330px, a 200px image gets 240, a 300px
            // image stays 300, and a 400px image gets the 180dp value.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)ViewUtil.dpToPx(getContext(), 120), imageHeight);
            linkImageViewSide.setLayoutParams(params);

            titleTextView.setPadding((int) ViewUtil.dpToPx(getContext(), 6), (int) ViewUtil.dpToPx(getContext(), 12), (int) ViewUtil.dpToPx(getContext(), 12), (int) ViewUtil.dpToPx(getContext(), 8));
            descriptionTextView.setPadding((int) ViewUtil.dpToPx(getContext(), 6), 0, (int) ViewUtil.dpToPx(getContext(), 12), (int) ViewUtil.dpToPx(getContext(), 8));
            providerTextView.setPadding((int) ViewUtil.dpToPx(getContext(), 6), 0, (int) ViewUtil.dpToPx(getContext(), 12), (int) ViewUtil.dpToPx(getContext(), 8));

            // fit() scales to the target's measured size, which the params set above decide. The
            // callback shows the view on success and hides it on error.
            Picasso
                    .with(getContext())
                    .load(image.getLocation())
                    .fit()
                    .centerInside()
                    .error(R.drawable.ic_error_outline_white_24dp)
                    .into(linkImageViewSide, new Callback() {
                        @Override
                        public void onSuccess() {
                            linkImageViewSide.setVisibility(VISIBLE);
                        }
                        @Override
                        public void onError() {
                            linkImageViewSide.setVisibility(GONE);
                        }
                    });
        }
        // Otherwise show the image full width above the text.
        else {
            mediaContainer.setVisibility(View.VISIBLE);
            mediaContainerSide.setVisibility(View.GONE);

            // The full-width box is as tall as the image's shorter side in pixels: 800x600 gives
            // 600, and 1200x1500 on a 1080px screen gives 1200.
            int minSize = image.getWidth() > image.getHeight() ? image.getHeight() : image.getWidth();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, minSize);
            linkImageView.setLayoutParams(params);
            linkImageView.setImage(image);

            titleTextView.setPadding((int) ViewUtil.dpToPx(getContext(), 12), (int) ViewUtil.dpToPx(getContext(), 12), (int) ViewUtil.dpToPx(getContext(), 12), (int) ViewUtil.dpToPx(getContext(), 8));
            descriptionTextView.setPadding((int) ViewUtil.dpToPx(getContext(), 12), 0, (int) ViewUtil.dpToPx(getContext(), 12), (int) ViewUtil.dpToPx(getContext(), 8));
            providerTextView.setPadding((int) ViewUtil.dpToPx(getContext(), 12), 0, (int) ViewUtil.dpToPx(getContext(), 12), (int) ViewUtil.dpToPx(getContext(), 8));

            Picasso
                    .with(getContext())
                    .load(image.getLocation())
                    .fit()
                    .centerInside()
                    .error(R.drawable.ic_error_outline_white_24dp)
                    .into(linkImageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            linkImageView.setVisibility(VISIBLE);
                        }
                        @Override
                        public void onError() {
                            linkImageView.setVisibility(GONE);
                        }
                    });
        }
    }

    /**
     * Returns the normal-size image of the first media entry only, or null for a null or empty
     * list.
     */
    private static Image findFirstImage(List<Media> media) {
        if (media != null && !media.isEmpty()) {
            return media.get(0).getMediaCollection().getNormal();
        }
        return null;
    }

    /**
     * Reads the raw youtube_template resource in one read into a buffer sized by available(),
     * decodes it with the platform charset and replaces every %s with the URL-encoded id. If
     * reading fails the result is null. If only the encoding fails, as for a null id, the template
     * comes back with %s untouched.
     */
    private String loadHtmlTemplate(String videoId){
        String data = null;
        InputStream inputStream = null;
        try {
            inputStream = getResources().openRawResource(R.raw.youtube_template);
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            data = new String(buffer);
            data = data.replace("%s", URLEncoder.encode(videoId, "UTF-8"));
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    /**
     * Replaces the thumbnail and play icon with a new WebView in mediaContainer, as tall as the
     * thumbnail's current laid-out height, and loads the template page into it. If this runs more
     * than once, the field keeps only the newest WebView.
     */
    public void playVideo(String videoId) {
        linkImageView.setVisibility(View.GONE);
        playIconTextView.setVisibility(View.GONE);
        webView = new WebView(getContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, linkImageView.getHeight()));
        mediaContainer.addView(webView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // setMediaPlaybackRequiresUserGesture exists from API 17, hence the check. Turning it off
        // lets the page start media without a further tap inside it.
        if(Build.VERSION.SDK_INT > 16) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        // Entering fullscreen stores the video view in the FullscreenVideoController.getInstance()
        // object before FullScreenVideoActivity starts. Leaving fullscreen calls notifyFinished on
        // that same object.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                FullscreenVideoController.getInstance().setView(view);
                Intent intent = new Intent(getContext(), FullScreenVideoActivity.class);
                getContext().startActivity(intent);
            }

            @Override
            public void onHideCustomView() {
                FullscreenVideoController.getInstance().notifyFinished();
            }
        });

        // The youtube.com base URL sets the page's origin, and relative URLs in the template
        // resolve against it.
        webView.loadDataWithBaseURL("http://www.youtube.com", loadHtmlTemplate(videoId), "text/html", "utf-8", null);
    }

    /**
     * Destroys the WebView and detaches it from the container. Before playVideo has run, this does
     * nothing.
     */
    public void destroyWebView() {
        if (webView != null) {
            webView.destroy();
            mediaContainer.removeView(webView);
        }
    }

    public void pauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Drops the bitmaps in both image views; any WebView stays in place.
     */
    public void clearImages() {
        linkImageViewSide.setImageBitmap(null);
        linkImageView.setImage(null);
    }
}
