package com.ixvelix.socialexchange.ui.user;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.AboutRecyclerView;
import com.ixvelix.socialexchange.ui.widgets.EmptyStateLayout;
import com.ixvelix.socialexchange.ui.widgets.GCProfilePhoto;
import com.ixvelix.socialexchange.ui.widgets.ReputationView;

/**
 * Binds the header, reputation, properties and posts views of activity_profile. Every id must be
 * in the layout, or findRequiredView fails.
 */
public class ProfileActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProfileActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.profile_cover_photo_image_view, "field 'coverPhotoImageView'");
    target.coverPhotoImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.profile_photo, "field 'profilePhoto'");
    target.profilePhoto = (GCProfilePhoto) view;
    view = finder.findRequiredView(source, R.id.profile_name_text_view, "field 'nameTextView'");
    target.nameTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.profile_reputation_view, "field 'reputationView'");
    target.reputationView = (ReputationView) view;
    view = finder.findRequiredView(source, R.id.profile_about_recycler_view, "field 'aboutRecyclerView'");
    target.aboutRecyclerView = (AboutRecyclerView) view;
    view = finder.findRequiredView(source, R.id.profile_posts_recycler_view, "field 'postsRecyclerView'");
    target.postsRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.profile_posts_empty_state, "field 'postsEmptyState'");
    target.postsEmptyState = (EmptyStateLayout) view;
    view = finder.findRequiredView(source, R.id.profile_edit_button, "field 'editProfileButton'");
    target.editProfileButton = view;
  }

  public static void reset(ProfileActivity target) {
    target.toolbar = null;
    target.coverPhotoImageView = null;
    target.profilePhoto = null;
    target.nameTextView = null;
    target.reputationView = null;
    target.aboutRecyclerView = null;
    target.postsRecyclerView = null;
    target.postsEmptyState = null;
    target.editProfileButton = null;
  }
}
