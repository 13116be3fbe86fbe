/*
 * Binds the five view fields of ConnectionViewHolder to child views of the given source by id
 * through Butter Knife's Finder, and reset clears them again. Each found view is cast to its
 * field's type, so a layout whose view under an id has another type throws a ClassCastException
 * here.
 */
package com.ixvelix.socialexchange.ui.viewholders.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.GCProfilePhoto;
import com.ixvelix.socialexchange.ui.widgets.fontawesome.ConnectionFollowButton;

public class ConnectionViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.viewholders.user.ConnectionViewHolder target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent; the quoted string
    // only labels the field in that error message.
    view = finder.findRequiredView(source, R.id.connection_item_photo, "field 'profilePhotoImageView'");
    target.profilePhoto = (GCProfilePhoto) view;
    view = finder.findRequiredView(source, R.id.connection_item_username, "field 'usernameTextView'");
    target.usernameTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.connection_item_reputation, "field 'reputationTextView'");
    target.reputationTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.connection_item_network, "field 'connectedNetwork'");
    target.connectedNetwork = (TextView) view;
    view = finder.findRequiredView(source, R.id.connection_item_button, "field 'connectionButton'");
    target.connectionButton = (ConnectionFollowButton) view;
  }

  /**
   * After this, bindUser would throw on the first view it touches until inject runs again.
   */
  public static void reset(com.ixvelix.socialexchange.ui.viewholders.user.ConnectionViewHolder target) {
    target.profilePhoto = null;
    target.usernameTextView = null;
    target.reputationTextView = null;
    target.connectedNetwork = null;
    target.connectionButton = null;
  }
}
