/*
 * Shows a scraped link's image, title, description and URL, with a loading indicator. Each
 * constructor runs init, which inflates the layout and binds the children before any setter can be
 * used. setLoading(true) reveals the view. clear() empties every field and hides it with GONE.
 * setLoading(false) only stops the indicator and leaves visibility as it is. loadImage has Picasso
 * fill a square preview.
 */
package com.ixvelix.socialexchange.ui.composer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.CustomLoadingIcon;
import com.squareup.picasso.Picasso;

public class LinkPreview extends RelativeLayout {
    ImageView imagePreview;

    TextView titleView;

    TextView descriptionView;

    TextView urlView;

    CustomLoadingIcon loadingIcon;

    public LinkPreview(Context context) {
        // Uses the theme attribute linkPreviewStyle as the default style when the caller gives
        // none.
        super(context, null, R.attr.linkPreviewStyle);
        init();
    }

    public LinkPreview(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.linkPreviewStyle);
        init();
    }

    public LinkPreview(Context context, AttributeSet attrs,
                       int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.scrape_preview_layout,
                this);
        ButterKnife.inject(this);

        // Set once here, so every later start and stop uses this mode.
        loadingIcon.setLoadingMode(1);
    }

    /**
     * Resets the view so a new link can be shown from a blank state.
     */
    public final void clear() {
        titleView.setText("");
        descriptionView.setText("");
        urlView.setText("");
        imagePreview.setImageDrawable(null);
        loadingIcon.stopLoading();
        setVisibility(GONE);
    }

    public final void setLoading(boolean loading) {
        if (loading) {
            setVisibility(VISIBLE);
            loadingIcon.startLoading();
        } else {
            // Visibility stays unchanged here, so the loaded content remains on screen.
            loadingIcon.stopLoading();
        }
    }

    public final void setTitle(String title) {
        titleView.setText(title);
    }

    public final void setDescription(String description) {
        descriptionView.setText(description);
    }

    public final void setUrl(String url) {
        urlView.setText(url);
    }

    public final void loadImage(String imageUrl) {
        // The dimension resource is converted to whole pixels for the current screen density.
        int desiredSize =
                getResources()
                        .getDimensionPixelSize(
                                R.dimen.scrape_loaded_image_size);
        // centerCrop scales until both sides cover the target and then trims the excess. With a
        // 120 px target, a 600x300 image becomes 240x120 and loses 60 px from each side.
        Picasso.with(getContext())
                .load(imageUrl)
                .resize(desiredSize, desiredSize)
                .centerCrop()
                .into(imagePreview);
    }
}
