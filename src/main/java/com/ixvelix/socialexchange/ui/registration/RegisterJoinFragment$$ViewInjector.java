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

import com.ixvelix.socialexchange.ui.widgets.TintAutoCompleteTextView;

/**
 * Binds the form's views and click handlers onto the fragment's fields. Those fields must not be
 * private.
 */
public class RegisterJoinFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.registration.RegisterJoinFragment target, Object source) {
    target.firstNameField = (EditText) finder.findRequiredView(source, 2131559103, "field 'firstName'");
    target.lastNameField = (EditText) finder.findRequiredView(source, 2131559104, "field 'lastName'");
    target.emailAddressField = (EditText) finder.findRequiredView(source, 2131559105, "field 'emailAddress'");
    target.confirmEmailAddressField = (EditText) finder.findRequiredView(source, 2131559106, "field 'confirmEmailAddress'");
    target.passwordField = (EditText) finder.findRequiredView(source, 2131559107, "field 'password'");
    View view;
    view = finder.findRequiredView(source, 2131559108, "field 'birthday' and method 'showDatePicker'");
    target.birthdayField = (TintAutoCompleteTextView) view;
    // A birthday tap opens the picker, alongside the focus listener set in onCreateView.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        target.showBirthdayPicker();
      }
    });
    target.birthdayFakeField = (TintAutoCompleteTextView) finder.findRequiredView(source, 2131559109, "field 'birthdayFake'");
    target.radioGroup = (RadioGroup) finder.findRequiredView(source, 2131559112, "field 'radioGroup'");
    target.maleRadioButton = (RadioButton) finder.findRequiredView(source, 2131559113, "field 'maleRadioButton'");
    target.femaleRadioButton = (RadioButton) finder.findRequiredView(source, 2131559114, "field 'femaleRadioButton'");
    view = finder.findRequiredView(source, 2131559101, "field 'facebookLoginButton' and method 'doLoginWithFacebook'");
    target.facebookLoginButton = (Button) view;
    // The Facebook button starts loginWithFacebook.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        target.loginWithFacebook();
      }
    });
    target.orDividerLayout = (RelativeLayout) finder.findRequiredView(source, 2131558726, "field 'orDividerRelativeLayout'");
    view = finder.findRequiredView(source, 2131559115, "field 'signUpButton' and method 'createAccount'");
    target.signUpButton = (Button) view;
    // The sign-up button runs createAccount.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        target.createAccount();
      }
    });
    target.radioGroupErrorText = (TextView) finder.findRequiredView(source, 2131559111, "field 'radioGroupErrorTextView'");
    target.inputWrapperLayout = (LinearLayout) finder.findRequiredView(source, 2131559102, "field 'inputWrapperLinearLayout'");
    target.agreementTextView = (TextView) finder.findRequiredView(source, 2131559116, "field 'agreementTextView'");
    target.genderWrapper = (LinearLayout) finder.findRequiredView(source, 2131559110, "field 'genderWrapper'");
  }

  /**
   * Clears every bound view so the fragment holds no references to the discarded layout.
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
