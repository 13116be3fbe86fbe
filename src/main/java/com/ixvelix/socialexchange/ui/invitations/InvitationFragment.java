/*
 * Invitation screen that offers to share a store link through three specific apps, by email or by
 * SMS. onCreateView hides each app's entry when its package is not installed, and hides the
 * separating view when all three are gone. Clicks are wired by the generated view injector, which
 * calls the public share methods. The host activity captured in onAttach is used for package
 * lookups and for the SMS default, so those calls need the fragment to be attached.
 */
package com.ixvelix.socialexchange.ui.invitations;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.base.BaseFragment;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;

public class InvitationFragment extends BaseFragment {

  View facebookInviteTextView;
  View twitterInviteTextView;
  View plusInviteTextView;
  View orView;

  private BaseFragmentActivity activity;

  /**
   * The arguments are an empty Bundle, so the fragment carries no parameters.
   */
  public static InvitationFragment newInstance() {
    InvitationFragment fragment = new InvitationFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The cast fails with ClassCastException if the host is not a BaseFragmentActivity.
    this.activity = (BaseFragmentActivity) activity;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_invitation, container, false);
    ButterKnife.inject(this, view);

    if (!isPackageInstalled("com.facebook.katana")) {
      facebookInviteTextView.setVisibility(View.GONE);
    }

    if (!isPackageInstalled("com.twitter.android")) {
      twitterInviteTextView.setVisibility(View.GONE);
    }

    if (!isPackageInstalled("com.google.android.apps.plus")) {
      plusInviteTextView.setVisibility(View.GONE);
    }

    // For example, with only one of the three apps installed, the separator stays visible.
    if ((facebookInviteTextView.getVisibility() == View.GONE)
        && (twitterInviteTextView.getVisibility() == View.GONE)
        && (plusInviteTextView.getVisibility() == View.GONE)) {
      orView.setVisibility(View.GONE);
    }

    return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  public final void shareViaFacebook() {
    shareViaPackage("com.facebook.katana");
  }

  public final void shareViaTwitter() {
    shareViaPackage("com.twitter.android");
  }

  public final void shareViaGooglePlus() {
    shareViaPackage("com.google.android.apps.plus");
  }

  public final void shareViaSms() {
    Intent sendIntent = new Intent(Intent.ACTION_SEND);
    // From KitKat on, the default SMS app can be queried. The send intent is pinned to that app,
    // or left open to any ACTION_SEND handler when no default is set.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      String myPackageAsDefault = Telephony.Sms.getDefaultSmsPackage(activity);
      sendIntent.setType("text/plain");
      sendIntent.putExtra(Intent.EXTRA_TEXT,
          "Get Acme Swap https://play.google.com/store/apps/details?id"
              + "=com.example.acmeswap&hl=en");
      if (myPackageAsDefault != null) {
        sendIntent.setPackage(myPackageAsDefault);
      }
    } else {
      // Older releases instead open the sms: URI, with the text in the sms_body extra.
      sendIntent.setAction(Intent.ACTION_VIEW);
      sendIntent.setData(Uri.parse("sms:"));
      sendIntent.putExtra("sms_body",
          "Get Acme Swap https://play.google.com/store/apps/details?id"
              + "=com.example.acmeswap&hl=en");
    }
    startActivity(sendIntent);
  }

  private void shareViaPackage(String packageString) {
    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
    sharingIntent.setType("text/plain");
    sharingIntent.putExtra(
        Intent.EXTRA_TEXT,
        "Get Acme Swap https://play.google.com/store/apps/details?id"
            + "=com.example.acmeswap&hl=en");
    sharingIntent.addCategory(Intent.CATEGORY_DEFAULT);
    // Restricts resolution to that one app's activities; the entry is only visible when that
    // package is installed.
    sharingIntent.setPackage(packageString);
    startActivity(sharingIntent);
  }

  private boolean isPackageInstalled(String packageName) {
    PackageManager pm = activity.getPackageManager();
    try {
      // The lookup uses no flags, and NameNotFoundException is the only signal taken to mean the
      // package is not installed.
      pm.getApplicationInfo(packageName, 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }
}
