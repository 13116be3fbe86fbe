/*
 * Binds the composer layout's views to SocialComposerActivity fields and attaches three click
 * handlers. It first runs BaseComposerActivity's injector on the same activity. Each lookup uses
 * findRequiredView, which fails with the quoted description when the id is missing from source,
 * and the description string is used for nothing else. reset mirrors inject: it clears the
 * parent's bindings first, then nulls every field that inject set, so the activity stops holding
 * view references.
 */
package com.ixvelix.socialexchange.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

public class SocialComposerActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder,
      final com.ixvelix.socialexchange.ui.SocialComposerActivity activity, Object source) {
    // The parent's views are bound before this class's, so inherited fields are in place before
    // any listener here can fire.
    com.ixvelix.socialexchange.ui.BaseComposerActivity$$ViewInjector.inject(finder, activity,
        source);

    View view;
    // source is whatever the Finder searches, here the activity's content view after
    // setContentView.
    view = finder.findRequiredView(source, R.id.privacy_toolbar, "field 'privacyToolbar'");
    activity.privacyToolbar = (android.support.v7.widget.Toolbar) view;
    view = finder.findRequiredView(source, R.id.profile_image_view, "field 'mProfileImageView'");
    activity.profileImageView =  (com.ixvelix.socialexchange.ui.widgets.GCProfilePhoto) view;
    view = finder.findRequiredView(source, R.id.allow_shares_checkbox, "field 'mAllowSharesCheckbox'");
    activity.allowSharesCheckbox =  (com.ixvelix.socialexchange.ui.widgets.GCCheckBox) view;
    view = finder.findRequiredView(source, R.id.allow_shares_text_view, "field 'mAllowSharesTextView'");
    activity.allowSharesTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.privacy_label_text_view, "field 'mPrivacyLabelTextView'");
    activity.privacyLabelTextView = (android.widget.TextView) view;
    // The camera button is stored and also clicked through to onCameraClick, which enforces the
    // ten-image limit.
    view = finder.findRequiredView(source, R.id.camera_button, "field 'mCameraButton' and method 'onClickCamera'");
    activity.cameraButton = (android.widget.LinearLayout) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public final void onClick(
            android.view.View p0) {
          activity.onCameraClick();
      }
    });
    view = finder.findRequiredView(source, R.id.camera_icon_font_awesome, "field 'mCameraIconFontAwesome'");
    activity.cameraIconFontAwesome = (com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView) view;
    view = finder.findRequiredView(source, R.id.camera_label_text_view, "field 'mCameraLabelTextView'");
    activity.cameraLabelTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.main_toolbar, "field 'mainToolbar'");
    activity.mainToolbar = (android.support.v7.widget.Toolbar) view;
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    activity.scrollView = (android.widget.ScrollView) view;
    // Tapping the privacy button opens the privacy panel through showPrivacyWrapper.
    view = finder.findRequiredView(source, R.id.privacy_button, "field 'mPrivacyButton' and method 'showPrivacyWrapper'");
    activity.privacyButton = (android.widget.RelativeLayout) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public final void onClick(
            android.view.View p0) {
          activity.showPrivacyWrapper();
      }
    });
    view = finder.findRequiredView(source, R.id.privacy_to_label, "field 'mPrivacyToLabel'");
    activity.privacyToLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.privacy_wrapper_layout, "field 'mPrivacyWrapperLayout'");
    activity.privacyWrapperLayout = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.network_type_list, "field 'mNetworkTypeList'");
    activity.networkTypeList = (com.ixvelix.socialexchange.ui.widgets.GCNetworkTypeList) view;
    view = finder.findRequiredView(source, R.id.network_type_progress_bar, "field 'mNetworkTypeProgressBar'");
    activity.networkTypeProgressBar = (android.widget.ProgressBar) view;
    view = finder.findRequiredView(source, R.id.user_exclusion_label, "field 'mUserExclusionLabel'");
    activity.userExclusionLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.exclusion_input_wrapper, "field 'mExclusionInputWrapper'");
    activity.exclusionInputWrapper = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.user_exclusion_autocomplete, "field 'mUserExclusionAutoComplete'");
    activity.userExclusionAutoComplete = (android.widget.AutoCompleteTextView) view;
    view = finder.findRequiredView(source, R.id.share_settings_wrapper, "field 'shareSettingsWrapper'");
    activity.shareSettingsWrapper = (android.widget.RelativeLayout) view;
    // composer_snap_back is looked up only to attach the send listener. No field keeps it, and
    // snapBack() finds it by id again whenever it is needed.
    view = finder.findRequiredView(source, R.id.composer_snap_back, "method 'onSend'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public final void onClick(
            android.view.View p0) {
          activity.sendPost();
      }
    });
  }

  /**
   * reset leaves composer_snap_back's click listener in place because it only nulls fields.
   */
  public static void reset(final com.ixvelix.socialexchange.ui.SocialComposerActivity activity) {
    com.ixvelix.socialexchange.ui.BaseComposerActivity$$ViewInjector.reset(activity);
    activity.privacyToolbar = null;
    activity.profileImageView = null;
    activity.allowSharesCheckbox = null;
    activity.allowSharesTextView = null;
    activity.privacyLabelTextView = null;
    activity.cameraButton = null;
    activity.cameraIconFontAwesome = null;
    activity.cameraLabelTextView = null;
    activity.mainToolbar = null;
    activity.scrollView = null;
    activity.privacyButton = null;
    activity.privacyToLabel = null;
    activity.privacyWrapperLayout = null;
    activity.networkTypeList = null;
    activity.networkTypeProgressBar = null;
    activity.userExclusionLabel = null;
    activity.exclusionInputWrapper = null;
    activity.userExclusionAutoComplete = null;
    activity.shareSettingsWrapper = null;
  }
}
