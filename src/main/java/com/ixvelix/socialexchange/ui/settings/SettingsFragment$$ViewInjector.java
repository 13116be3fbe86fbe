/*
 * Binds the settings layout's views to the fragment's fields and routes four clicks to its handler
 * methods. SettingsFragment.onCreateView calls inject through ButterKnife once the layout is
 * inflated, and reset clears the same view fields so the fragment stops holding views.
 */
package com.ixvelix.socialexchange.ui.settings;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.CustomLoadingIcon;

/**
 * ButterKnife ViewInjector for com.ixvelix.socialexchange.ui.settings.SettingsFragment
 */
public class SettingsFragment$$ViewInjector {
  /**
   * Each lookup goes through finder.findRequiredView, which finds the id under source and fails if
   * the view is missing. The quoted text only names the field or method in that failure message.
   * It is not read anywhere else, so a name in it that differs from the field, such as
   * 'mCustomLoadingIcon', changes nothing.
   */
  public static void inject(ButterKnife.Finder finder, final SettingsFragment target, Object source) {
    View view;

    target.loadingIcon = (CustomLoadingIcon) finder.findRequiredView(source, R.id.fragmentSettingsLoadingIcon, "field 'mCustomLoadingIcon'");
    target.settingsLoadingTextView = (TextView) finder.findRequiredView(source, R.id.fragmentSettingsLoadingTextView, "field 'settingsLoadingTextView'");
    target.settingsRoot = finder.findRequiredView(source, R.id.fragmentSettingsRoot, "field 'mSettingsRoot'");

    // When one view is both stored and clickable, the result of one lookup is kept in view and
    // used for both the field and the listener.
    view = finder.findRequiredView(source, R.id.fragmentSettingsChangePasswordTextView, "field 'changePasswordTextView' and method 'onClickChangePasswordButton'");
    target.changePasswordTextView = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() { 
        // target is final so the anonymous listener can capture it; the click runs the fragment's
        // handler with no arguments.
        public final void onClick(android.view.View p0) { target.onClickChangePasswordButton(); 
        }
      });

    target.newsletterSwitch = (SwitchCompat) finder.findRequiredView(source, R.id.fragmentSettingsNewsletterToggle, "field 'newsletterSwitch'");
    target.searchableSwitch = (SwitchCompat) finder.findRequiredView(source, R.id.fragmentSettingsSearchableToggle, "field 'searchableSwitch'");
    target.primaryLanguageTextView = (TextView) finder.findRequiredView(source, R.id.fragmentSettingsPrimaryLanguageTextView, "field 'primaryLanguageTextView'");
    target.additionalLanguageTextView = (TextView) finder.findRequiredView(source, R.id.fragmentSettingsAdditionalLanguageTextView, "field 'additionalLanguageTextView'");

    view = finder.findRequiredView(source, R.id.fragmentSettingsResendVerificationTextView, "field 'resendEmailVerificationTextView' and method 'onClickResendEmailVerificationLink'");
    target.resendEmailVerificationTextView = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() { 
        public final void onClick(android.view.View p0) { target.onClickResendEmailVerificationLink(); 
        }
      });

    target.emailCopyTextView = (TextView) finder.findRequiredView(source, R.id.fragmentSettingsEmailCopyTextView, "field 'emailCopyTextView'");
    target.emailContainer = finder.findRequiredView(source, R.id.fragmentSettingsEmail, "field 'fragmentSettingsEmail'");

    // The language containers are looked up only to attach listeners and are not stored, so reset
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.fragmentSettingsPrimaryLanguageContainer, "method 'onClickPrimaryLanguage'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() { 
        public final void onClick(android.view.View p0) { target.onClickPrimaryLanguage(); 
        }
      });

    view = finder.findRequiredView(source, R.id.fragmentSettingsAdditionalLanguageContainer, "method 'onClickAdditionalLanguage'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() { 
        public final void onClick(android.view.View p0) { target.onClickAdditionalLanguage(); 
        }
      });
  }

  /**
   * Sets to null every field that inject assigned. The click listeners stay on the views
   * themselves.
   */
  public static void reset(SettingsFragment target) {
    target.loadingIcon = null;
    target.settingsLoadingTextView = null;
    target.settingsRoot = null;
    target.changePasswordTextView = null;
    target.newsletterSwitch = null;
    target.searchableSwitch = null;
    target.primaryLanguageTextView = null;
    target.additionalLanguageTextView = null;
    target.resendEmailVerificationTextView = null;
    target.emailCopyTextView = null;
    target.emailContainer = null;
  }
}
