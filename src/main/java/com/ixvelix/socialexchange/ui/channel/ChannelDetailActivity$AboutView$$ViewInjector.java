/*
 * Looks up the nine views of the channel about page inside source and stores them in an AboutView
 * holder; reset nulls the same nine fields. The holder's constructor calls ButterKnife.inject with
 * the inflated about layout, so every id here must exist in that layout or the lookup fails.
 */
package com.ixvelix.socialexchange.ui.channel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView;

public class ChannelDetailActivity$AboutView$$ViewInjector {
  /**
   * Each lookup is required and each cast must match the layout's view type. The placeholder is a
   * FontAwesomeTextView, the channel image is an ImageView, and the other seven are TextViews.
   */
  public static void inject(ButterKnife.Finder finder, final ChannelDetailActivity.AboutView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.about_title, "field 'titleTextView'");
    target.titleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.about_category, "field 'categoryTextView'");
    target.categoryTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.about_created, "field 'createdTextView'");
    target.createdTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.about_website_label, "field 'websiteLabelTextView'");
    target.websiteLabelTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.about_website, "field 'websiteTextView'");
    target.websiteTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.about_description, "field 'descriptionTextView'");
    target.descriptionTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.about_channel_image, "field 'channelImage'");
    target.channelImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.channel_image_placeholder, "field 'channelImagePlaceholder'");
    target.channelImagePlaceholder = (FontAwesomeTextView) view;
    view = finder.findRequiredView(source, R.id.about_minimum_age, "field 'channelRecommendedMinimumAge'");
    target.channelRecommendedMinimumAge = (TextView) view;
  }

  /**
   * reset leaves itemView alone; AboutView sets that field itself after injection.
   */
  public static void reset(ChannelDetailActivity.AboutView target) {
    target.channelImage = null;
    target.channelImagePlaceholder = null;
    target.titleTextView = null;
    target.categoryTextView = null;
    target.createdTextView = null;
    target.websiteLabelTextView = null;
    target.websiteTextView = null;
    target.descriptionTextView = null;
    target.channelRecommendedMinimumAge = null;
  }
}
