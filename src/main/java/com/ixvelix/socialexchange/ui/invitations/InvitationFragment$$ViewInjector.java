/*
 * ButterKnife binding for InvitationFragment: inject stores four views in the fragment's fields
 * and attaches click listeners to five views. These listeners route the app, email and SMS entries
 * to the fragment's share methods or to EmailInvitationActivity. reset clears the stored views.
 */
package com.ixvelix.socialexchange.ui.invitations;

import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

public class InvitationFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InvitationFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invite_facebook, "field 'mFacebookInviteTextView' and method 'onClickFacebook'");
    target.facebookInviteTextView = view;
    // The target is final so these anonymous listeners can call back into the fragment on each
    // click.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.shareViaFacebook();
      }
    });
    view = finder.findRequiredView(source, R.id.invite_twitter, "field 'mTwitterInviteTextView' and method 'onClickTwitter'");
    target.twitterInviteTextView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.shareViaTwitter();
      }
    });
    view = finder.findRequiredView(source, R.id.invite_plus, "field 'mPlusInviteTextView' and method 'onClickGooglePlus'");
    target.plusInviteTextView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.shareViaGooglePlus();
      }
    });
    view = finder.findRequiredView(source, R.id.invite_or, "field 'mOrView'");
    target.orView = view;
    // Only a listener is attached here; this view is not stored on the fragment.
    view = finder.findRequiredView(source, R.id.invite_email, "method 'onClickEmail'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Opens the email screen, using the fragment's host activity as the context.
        target.startActivity(new Intent(target.getActivity(), EmailInvitationActivity.class));
      }
    });
    view = finder.findRequiredView(source, R.id.invite_sms, "method 'onClickSms'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.shareViaSms();
      }
    });
  }

  /**
   * Listeners set in inject stay on the views; only the four field references are dropped.
   */
  public static void reset(InvitationFragment target) {
    target.facebookInviteTextView = null;
    target.twitterInviteTextView = null;
    target.plusInviteTextView = null;
    target.orView = null;
  }
}
