/*
 * Makes the close image in the invitation layout finish InvitationActivity when tapped. No fields
 * are bound, so reset has nothing to clear.
 */
package com.ixvelix.socialexchange.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

public class InvitationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InvitationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageViewInvitationClose, "method 'onClickClose'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0) {
        target.finish();
      }
    });
  }

  public static void reset(InvitationActivity target) {
  }
}
