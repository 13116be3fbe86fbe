/*
 * Binds the profile photo and name views of one exclusion autocomplete row into a
 * UserExclusionViewHolder, and reset nulls both.
 */
package com.ixvelix.socialexchange.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

public class SocialComposerActivity$UserExclusionViewHolder$$ViewInjector {
  /**
   * Called from the holder's constructor with the freshly inflated row view as source, so each
   * lookup searches that row only.
   */
  public static void inject(final ButterKnife.Finder finder,
      final com.ixvelix.socialexchange.ui.SocialComposerActivity.UserExclusionViewHolder holder,
      Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage'");
    holder.profileImage =  (com.ixvelix.socialexchange.ui.widgets.GCProfilePhoto) view;
    view = finder.findRequiredView(source, R.id.name_text_view, "field 'nameTextView'");
    holder.nameTextView = (android.widget.TextView) view;
  }

  public static void reset(
      final com.ixvelix.socialexchange.ui.SocialComposerActivity.UserExclusionViewHolder holder) {
    holder.profileImage = null;
    holder.nameTextView = null;
  }
}
