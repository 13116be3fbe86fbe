/*
 * Binds the views of the registration layout into RegisterJoinFragment's fields and hooks up three
 * click handlers. inject looks up each view by resource id through the Finder, which fails with
 * the quoted description if a required view is absent, then casts it to the field's type. The
 * birthday field, the social login button and the sign-up button also get listeners that call back
 * into the fragment. reset nulls all seventeen view fields so the fragment holds no view
 * references after its view is gone. inject has to run after the layout is inflated and before any
 * of these fields is read.
 */
package com.ixvelix.socialexchange.ui.registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.TintAutoCompleteTextView;

public class RegisterJoinFragment$$ViewInjector {
  /**
   * target is final because the anonymous click listeners capture it, and source is whatever the
   * Finder searches, here the fragment's inflated view.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.registration.RegisterJoinFragment target, Object source) {
    target.firstNameField = (EditText) finder.findRequiredView(source, R.id.field_registration_first_name, "field 'firstName'");
    target.lastNameField = (EditText) finder.findRequiredView(source, R.id.field_registration_last_name, "field 'lastName'");
    target.emailAddressField = (EditText) finder.findRequiredView(source, R.id.field_registration_email, "field 'emailAddress'");
    target.confirmEmailAddressField = (EditText) finder.findRequiredView(source, R.id.field_registration_email_confirm, "field 'confirmEmailAddress'");
    target.passwordField = (EditText) finder.findRequiredView(source, R.id.password, "field 'password'");
    // Reused for each view that needs both a field and a listener, so the listener lands on the
    // same instance that is stored in the field.
    View view;
    view = finder.findRequiredView(source, R.id.field_registration_birthday, "field 'birthday' and method 'showDatePicker'");
    target.birthdayField = (TintAutoCompleteTextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        // Clicks are forwarded to the fragment's showBirthdayPicker. The fragment also opens the
        // picker from its own focus listener on this field.
        target.showBirthdayPicker();
      }
    });
    target.birthdayFakeField = (TintAutoCompleteTextView) finder.findRequiredView(source, R.id.field_registration_birthday_fake, "field 'birthdayFake'");
    target.radioGroup = (RadioGroup) finder.findRequiredView(source, R.id.radio_options, "field 'radioGroup'");
    target.maleRadioButton = (RadioButton) finder.findRequiredView(source, R.id.registration_gender_male, "field 'maleRadioButton'");
    target.femaleRadioButton = (RadioButton) finder.findRequiredView(source, R.id.registration_gender_female, "field 'femaleRadioButton'");
    view = finder.findRequiredView(source, R.id.registration_facebook_login_button, "field 'facebookLoginButton' and method 'doLoginWithFacebook'");
    target.facebookLoginButton = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        target.loginWithFacebook();
      }
    });
    target.orDividerLayout = (RelativeLayout) finder.findRequiredView(source, R.id.registration_or_relative_layout, "field 'orDividerRelativeLayout'");
    // The sign-up button's click starts createAccount, which runs the form checks before any
    // request is sent.
    view = finder.findRequiredView(source, R.id.sign_up_button, "field 'signUpButton' and method 'createAccount'");
    target.signUpButton = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        target.createAccount();
      }
    });
    target.radioGroupErrorText = (TextView) finder.findRequiredView(source, R.id.registration_gender_error_text, "field 'radioGroupErrorTextView'");
    target.inputWrapperLayout = (LinearLayout) finder.findRequiredView(source, R.id.registration_input_linear_layout, "field 'inputWrapperLinearLayout'");
    target.agreementTextView = (TextView) finder.findRequiredView(source, R.id.registration_agreement, "field 'agreementTextView'");
    target.genderWrapper = (LinearLayout) finder.findRequiredView(source, R.id.registration_gender_wrapper_linear_layout, "field 'genderWrapper'");
  }

  /**
   * Only the fields are cleared. The listeners set in inject stay on the views themselves.
   */
  public static void reset(com.ixvelix.socialexchange.ui.registration.RegisterJoinFragment target) {
    target.firstNameField = null;
    target.lastNameField = null;
    target.emailAddressField = null;
    target.confirmEmailAddressField = null;
    target.passwordField = null;
    target.birthdayField = null;
    target.birthdayFakeField = null;
    target.radioGroup = null;
    target.maleRadioButton = null;
    target.femaleRadioButton = null;
    target.facebookLoginButton = null;
    target.orDividerLayout = null;
    target.signUpButton = null;
    target.radioGroupErrorText = null;
    target.inputWrapperLayout = null;
    target.agreementTextView = null;
    target.genderWrapper = null;
  }
}
