/*
 * Binds four views of a channel share row: inject finds each by id in source, casts it and stores
 * it in profilePhoto, userName, wrapper and shareButton. It fails if any id is missing or a cast
 * does not fit. reset clears all four so the holder no longer references the views.
 */
package com.ixvelix.socialexchange.ui.viewholders.channels;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.GCProfilePhoto;
import com.ixvelix.socialexchange.ui.widgets.fontawesome.ShareButton;

public class ChannelShareListItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChannelShareListItemViewHolder target, Object source) {
    View view;
    // The quoted labels are used only in the error message for a missing view.
    view = finder.findRequiredView(source, R.id.channel_share_item_photo, "field 'profilePhotoImageView'");
    target.profilePhoto = (GCProfilePhoto) view;

    view = finder.findRequiredView(source, R.id.channel_share_item_name, "field 'userNameTextView'");
    target.userName = (TextView) view;

    view = finder.findRequiredView(source, R.id.channel_share_item_wrapper, "field 'wrapperRelativeLayout'");
    target.wrapper = (RelativeLayout) view;

    view = finder.findRequiredView(source, R.id.channel_share_item_share_button, "field 'shareButton'");
    target.shareButton = (ShareButton) view;
  }

  public static void reset(ChannelShareListItemViewHolder target) {
    target.profilePhoto = null;
    target.userName = null;
    target.wrapper = null;
    target.shareButton = null;
  }
}
