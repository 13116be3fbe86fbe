/*
 * Looks up LinkPreview's image, title, description, URL and loading-icon views by resource id in
 * the given source, casts each one to its widget type and stores it in the matching
 * package-private field. reset sets all five fields back to null, so nothing uses them after that.
 */
package com.ixvelix.socialexchange.ui.composer.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.CustomLoadingIcon;

public class LinkPreview$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final LinkPreview target, Object source) {
        View view;
        // The quoted text names the field in the error raised when this id is missing from the
        // inflated layout.
        view = finder.findRequiredView(source, R.id.scrape_image_preview, "field 'scrapeImagePreview'");
        target.imagePreview = (ImageView) view;
        view = finder.findRequiredView(source, R.id.scrape_title, "field 'scrapeTitle'");
        target.titleView = (TextView) view;
        view = finder.findRequiredView(source, R.id.scrape_description, "field 'scrapeDescription'");
        target.descriptionView = (TextView) view;
        view = finder.findRequiredView(source, R.id.scrape_url, "field 'scrapeUrl'");
        target.urlView = (TextView) view;
        view = finder.findRequiredView(source, R.id.custom_loading_icon, "field 'customLoadingIcon'");
        target.loadingIcon = (CustomLoadingIcon) view;
    }

    /**
     * After this, any call on LinkPreview that touches a child view fails until inject runs again.
     */
    public static void reset(LinkPreview target) {
        target.imagePreview = null;
        target.titleView = null;
        target.descriptionView = null;
        target.urlView = null;
        target.loadingIcon = null;
    }
}
