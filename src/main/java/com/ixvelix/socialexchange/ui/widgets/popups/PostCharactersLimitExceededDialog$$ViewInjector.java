/*
 * Binds the message text view of the character-limit dialog by its resource id, and clears that
 * reference in reset.
 */
package com.ixvelix.socialexchange.ui.widgets.popups;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

public class PostCharactersLimitExceededDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.widgets.popups.PostCharactersLimitExceededDialog target, Object source) {
    // Fails with the quoted description if the id is missing from the inflated layout.
    target.messageTextView = (TextView) finder.findRequiredView(source, R.id.popup_post_characters_limit_exceeded_message_text_view, "field 'messageTextView'");
  }

  public static void reset(com.ixvelix.socialexchange.ui.widgets.popups.PostCharactersLimitExceededDialog target) {
    target.messageTextView = null;
  }
}
