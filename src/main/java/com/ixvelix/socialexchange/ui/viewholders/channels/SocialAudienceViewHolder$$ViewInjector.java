/*
 * Binds five views of a social audience row: inject finds each id in source, fails if one is
 * missing, casts it and stores it in wrapper, icon, iconFa, socialNetwork and
 * socialNetworkNumFollowers. The casts throw ClassCastException if a layout uses another view type
 * for an id. reset sets all five fields to null.
 */
package com.ixvelix.socialexchange.ui.viewholders.channels;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView;

public class SocialAudienceViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SocialAudienceViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.social_audience_item_wrapper, "field 'wrapper'");
    target.wrapper = (LinearLayout) view;

    view = finder.findRequiredView(source, R.id.social_audience_item_icon, "field 'icon'");
    target.icon = (ImageView) view;

    // icon and iconFa are separate views, one an ImageView and the other a FontAwesomeTextView,
    // and both are required.
    view = finder.findRequiredView(source, R.id.social_audience_item_icon_fa, "field 'iconFa'");
    target.iconFa = (FontAwesomeTextView) view;

    view = finder.findRequiredView(source, R.id.social_audience_item_network, "field 'socialNetwork'");
    target.socialNetwork = (TextView) view;

    view = finder.findRequiredView(source, R.id.social_audience_item_followers, "field 'socialNetworkNumFollowers'");
    target.socialNetworkNumFollowers = (TextView) view;
  }

  public static void reset(SocialAudienceViewHolder target) {
    target.wrapper = null;
    target.icon = null;
    target.iconFa = null;
    target.socialNetwork = null;
    target.socialNetworkNumFollowers = null;
  }
}
