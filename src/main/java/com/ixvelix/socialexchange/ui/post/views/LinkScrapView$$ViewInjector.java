/*
 * Connects the eight view fields of a LinkScrapView to its inflated children and disconnects them
 * again. inject looks up each resource id through the ButterKnife finder against source and casts
 * the result to the field's type. reset nulls the same eight fields, so the card stops holding
 * those views.
 */
package com.ixvelix.socialexchange.ui.post.views;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.media.CustomImageView;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView;

public class LinkScrapView$$ViewInjector {
  /**
   * Every lookup is required. The quoted field description goes into the error ButterKnife raises
   * when an id is absent, and a view of another type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final LinkScrapView target, Object source) {
    target.titleTextView = (TextView) finder.findRequiredView(source, R.id.link_scrap_title, "field 'titleTextView'");
    target.providerTextView = (TextView) finder.findRequiredView(source, R.id.link_provider, "field 'providerTextView'");
    target.descriptionTextView = (TextView) finder.findRequiredView(source, R.id.link_description, "field 'descriptionTextView'");
    target.linkImageView = (CustomImageView) finder.findRequiredView(source, R.id.image, "field 'linkImageView'");
    target.playIconTextView = (FontAwesomeTextView) finder.findRequiredView(source, R.id.fa_play_icon_ex, "field 'playIconTextView'");
    target.mediaContainer = (ViewGroup) finder.findRequiredView(source, R.id.link_scrap_image_container, "field 'mediaContainer'");
    target.linkImageViewSide = (ImageView) finder.findRequiredView(source, R.id.link_scrap_image_container_side_img, "field 'linkImageViewSide'");
    target.mediaContainerSide = (ViewGroup) finder.findRequiredView(source, R.id.link_scrap_image_container_side, "field 'mediaContainerSide'");
  }

  /**
   * After reset the fields stay null until inject runs again, so no method of the view that
   * touches them may run in between.
   */
  public static void reset(LinkScrapView target) {
    target.titleTextView = null;
    target.providerTextView = null;
    target.descriptionTextView = null;
    target.linkImageView = null;
    target.playIconTextView = null;
    target.mediaContainer = null;
    target.linkImageViewSide = null;
    target.mediaContainerSide = null;
  }
}
