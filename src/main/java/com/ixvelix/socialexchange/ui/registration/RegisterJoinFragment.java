/*
 * Drives the account sign-up screen, either from a typed form or from details taken from a
 * Facebook login. createAccount checks each field by hand, shows errors and moves focus to the
 * first bad field. Only when all of them pass does it run the annotation Validator, whose success
 * handler rejects names that break the name policy and then sends either a password registration
 * followed by a login, or a Facebook registration. The Facebook path runs from loginWithFacebook
 * through the SDK callback to handleFacebookLogin, a Graph profile request and
 * registerWithFacebook, and fillFromFacebook reshapes the form around profile data. The host
 * activity has to be both a BaseFragmentActivity and a CreateAccountActivity, since the code casts
 * to each.
 */
package com.ixvelix.socialexchange.ui.registration;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.SocialExchangeApplication;
import com.ixvelix.socialexchange.api.services.AuthApiService;
import com.ixvelix.socialexchange.api.services.RegistrationApiService;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiServiceImpl;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.RequestError;
import com.ixvelix.socialexchange.model.auth.Login;
import com.ixvelix.socialexchange.model.auth.LoginRegisterWithFacebook;
import com.ixvelix.socialexchange.model.auth.LoginWithFacebook;
import com.ixvelix.socialexchange.model.auth.Session;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.scholarships.ScholarshipManager;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.model.users.RegistrationRequest;
import com.ixvelix.socialexchange.model.users.User;
import com.ixvelix.socialexchange.otto.UserActions.SuccessfulLoginEvent;
import com.ixvelix.socialexchange.otto.networks.Http409Event;
import com.ixvelix.socialexchange.otto.post.DisplayCustomAlertEvent;
import com.ixvelix.socialexchange.ui.WebViewActivity;
import com.ixvelix.socialexchange.ui.base.BaseFragment;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.widgets.AlertDialogFragment;
import com.ixvelix.socialexchange.ui.widgets.TintAutoCompleteTextView;
import com.ixvelix.socialexchange.ui.widgets.popups.facebook_login.FacebookEmailVerificationDialog;
import com.ixvelix.socialexchange.ui.widgets.popups.facebook_login.FacebookRecoveryEmailDialog;
import com.ixvelix.socialexchange.util.DateUtil;
import com.ixvelix.socialexchange.util.TranslationUtil;
import com.ixvelix.socialexchange.util.ViewUtil;
import com.ixvelix.socialexchange.util.gcm.GcmRegistrar;
import com.ixvelix.socialexchange.util.UrlUtil;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.squareup.otto.Subscribe;

import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

/**
 * The listed interfaces route the picker's date and dismiss events, the account-created alert's
 * dismissal, the recovery email dialog's callback and the Validator's result back into this
 * fragment.
 */
public class RegisterJoinFragment extends BaseFragment implements
		DatePickerDialog.OnDateSetListener,
		DialogInterface.OnDismissListener,
		AlertDialogFragment.OnDismissListener,
		FacebookRecoveryEmailDialog.FacebookRecoveryEmailDialogCallback,
		Validator.ValidationListener {
	/**
	 * Set by Injector.inject in onCreate, so none of these services can be used before onCreate
	 * has run.
	 */
	@Inject
	CurrentUserWrapper currentUserWrapper;
	@Inject
	UserApiService userApiService;
	@Inject
	GCEventBus eventBus;
	@Inject
	ScholarshipManager scholarshipManager;
	@Inject
	RegistrationApiService registrationApiService;
	@Inject
	AuthApiService authApiService;
	@Inject
	SharedPreferences sharedPreferences;
	@Inject
	GcmRegistrar gcmRegistrar;
	@Inject
	NotificationApiServiceImpl notificationApiService;
	@Inject
	SessionCache sessionCache;

	@Required(order = 1, messageResId = R.string.registration_first_name_hint)
	@InjectView(R.id.field_registration_first_name) EditText firstNameField;
	@Required(order = 2, messageResId = R.string.registration_last_name_hint)
	@InjectView(R.id.field_registration_last_name) EditText lastNameField;
	@Required(order = 3, messageResId = R.string.registration_email_hint)
	@InjectView(R.id.field_registration_email) EditText emailAddressField;
	@Required(order = 4, messageResId = R.string.registration_email_hint)
	@InjectView(R.id.field_registration_email_confirm) EditText confirmEmailAddressField;
	@InjectView(R.id.password) EditText passwordField;
	@Required(order = 6, messageResId = R.string.birthday_error_message)
	@InjectView(R.id.field_registration_birthday) TintAutoCompleteTextView birthdayField;
	/**
	 * Carries the birthday error text and takes focus for it, while birthdayField shows the chosen
	 * date.
	 */
	@InjectView(R.id.field_registration_birthday_fake) TintAutoCompleteTextView birthdayFakeField;
	@InjectView(R.id.radio_options) RadioGroup radioGroup;
	@InjectView(R.id.registration_gender_male) RadioButton maleRadioButton;
	@InjectView(R.id.registration_gender_female) RadioButton femaleRadioButton;
	@InjectView(R.id.registration_facebook_login_button) Button facebookLoginButton;
	@InjectView(R.id.registration_or_relative_layout) RelativeLayout orDividerLayout;

	@InjectView(R.id.sign_up_button) Button signUpButton;
	@InjectView(R.id.registration_gender_error_text) TextView radioGroupErrorText;
	@InjectView(R.id.registration_input_linear_layout) LinearLayout inputWrapperLayout;
	@InjectView(R.id.registration_agreement) TextView agreementTextView;
	@InjectView(R.id.registration_gender_wrapper_linear_layout) LinearLayout genderWrapper;
	private Dialog nameWarningDialog;

	/**
	 * Set from the arguments in onCreate and by loginWithFacebook, and cleared when login is
	 * cancelled. While it is true, createAccount skips the confirmation and password checks and
	 * onValidationSucceeded takes the Facebook route.
	 */
	boolean facebookRegister;
	private Validator validator;
	private CallbackManager callbackManager;
	private BirthdayPickerDialogFragment birthdayPickerDialog;
	/**
	 * Profile data for a Facebook registration. It is taken from the activity in onCreateView or
	 * built in handleFacebookLogin, then overwritten with the form's values in
	 * registerWithFacebook before it is sent.
	 */
	LoginRegisterWithFacebook loginRegisterWithFacebook;
	/**
	 * Results of the last createAccount, validateNames or fillFromFacebook run. Later checks read
	 * the earlier flags to decide whether they may take focus, and the icon touch handler reads
	 * the two name flags.
	 */
	private boolean emailInvalid = false, firstNameInvalid, lastNameInvalid,
			genderInvalid = false, passwordInvalid = false,
			birthdayInvalid = false, unusedFlag = false,
			lastNameEmpty = false, firstNameEmpty = false,
			emailFromFacebookMissing = false, lastNameFromFacebookMissing = false,firstNameFromFacebookMissing = false,
			emailAlreadyRegistered = false;

	BaseFragmentActivity activity;
	/**
	 * Birthday with the month counted from 1. All three stay zero until a date is set, which
	 * createAccount treats as no birthday and formatBirthday turns into "0-0-0".
	 */
	private int year, month, day;
	/**
	 * Month names indexed from 0, loaded in onAttach. Being static, the array is shared by every
	 * instance and holds the last one loaded.
	 */
	private static String[] months;



	/**
	 * Creates a new instance with the "invitation" and "facebook_register" arguments.
	 */
	public static RegisterJoinFragment newInstance(boolean invitation, boolean facebook) {
		RegisterJoinFragment f = new RegisterJoinFragment();

		Bundle args = new Bundle();
		args.putBoolean("invitation", invitation);
		args.putBoolean("facebook_register", facebook);

		f.setArguments(args);

		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_register_join, container, false);
		// Views have to be bound first because every later step in this method reads the bound
		// fields.
		ButterKnife.inject(this, view);

		// One picker per view, whose date and dismiss events come back through onDateSet and
		// onDismiss.
		birthdayPickerDialog = new BirthdayPickerDialogFragment();
		birthdayPickerDialog.setOnDateSetListener(this);
		birthdayPickerDialog.setOnDismissListener(this);
		final RegisterJoinFragment fragment = this;
		birthdayField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Gaining focus hides the soft keyboard and opens the picker, so the date is never
				// typed.
				if (hasFocus) {

					InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(birthdayField.getWindowToken(), 0);
					showBirthdayPicker();
				}
			}
		});
		birthdayField.setImeOptions(6); //EditorInfo.IME_ACTION_DONE
		birthdayField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The keyboard's done action closes an open picker. Returning false lets the
				// default handling of the action still run.
				if (actionId == EditorInfo.IME_ACTION_DONE
						&& fragment.birthdayPickerDialog.isVisible()) {
					fragment.birthdayPickerDialog.dismiss();
				}
				return false;
			}
		});

		// Builds the agreement sentence and records where each document title starts and ends so
		// each can get its own span. Example: if the lead text is 20 characters, the added space
		// makes the first title start at offset 21.
		StringBuilder sb = new StringBuilder(getString(R.string.registration_accept_conditions));
		sb.append(" ");
		int startSpan = sb.length();
		sb.append(getString(R.string.gc_user_agreement));
		int endSpan = sb.length();
		sb.append(" ");
		sb.append(getString(R.string.registration_and_agreement));
		sb.append(" ");
		int startSpan2 = sb.length();
		sb.append(getString(R.string.gc_privacy_policy));
		int endSpan2 = sb.length();
		sb.append(getString(R.string.full_stop));

		ClickableSpan span1 = new ClickableSpan() {

			@Override
			public void onClick(View widget) { // Launch Services agreement
				openWebView(TranslationUtil.buildTranslationUrl(getActivity(),
						UrlUtil.onServer("https://api.registration.example/api/document/user-terms")),
						getString(R.string.services_agreement_title));
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				// Removes the default link underline and colours the title in the app's link blue.
				ds.setUnderlineText(false);
				ds.setColor(getResources().getColor(R.color.textViewBlueColor));
			}

		};

		ClickableSpan span2 = new ClickableSpan() {
			@Override
			public void onClick(View widget) { // Launch Privacy policy agreement
				openWebView(TranslationUtil.buildTranslationUrl(getActivity(),
						UrlUtil.onServer("https://api.registration.example/api/document/user-privacy-policy")),
						getString(R.string.services_privacy_title));
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setUnderlineText(false);
				ds.setColor(getResources().getColor(R.color.textViewBlueColor));
			}
		};

		SpannableString spannableString = new SpannableString(sb);

		// SPAN_EXCLUSIVE_EXCLUSIVE keeps each span from stretching over text inserted at its
		// edges.
		spannableString.setSpan(span1, startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(span2, startSpan2, endSpan2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		/* set it to TextView */
		agreementTextView.setText(spannableString);
		// Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
		agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());

		// In Facebook mode the profile is taken from the activity only if this instance does not
		// already hold one, for example when the view is built again. A missing gender is set to
		// "other" before the form is filled.
		if (facebookRegister) {
			if (loginRegisterWithFacebook == null) {
				loginRegisterWithFacebook = ((CreateAccountActivity) getActivity()).getFacebookRegister();
				emailAlreadyRegistered = ((CreateAccountActivity) getActivity()).isFacebookRegisterInvalidEmail();
			}
			if(loginRegisterWithFacebook.getGender()==null){
				loginRegisterWithFacebook.setGender("other");
			}
			fillFromFacebook();
		}

		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// Any change of gender clears the error that createAccount sets on the female
				// button.
				femaleRadioButton.setError(null);
			}
		});

		// The callback manager comes from the application. The callback registered here is removed
		// in onDestroyView, and onActivityResult forwards login results to this manager.
		callbackManager = SocialExchangeApplication.getCallbackManager();
		LoginManager.getInstance().registerCallback(callbackManager,
				new FacebookCallback<LoginResult>() {
					@Override
					public void onSuccess(LoginResult loginResult) {
						handleFacebookLogin(loginResult);
					}

					@Override
					public void onCancel() {
						// Cancelling logs out and leaves Facebook mode, so the next sign-up tap
						// checks the full form.
						LoginManager.getInstance().logOut();
						facebookRegister = false;
					}

					@Override
					public void onError(FacebookException error) {
						error.printStackTrace();
						// An authorization error while a token is still held also logs out, so the
						// next attempt starts with no token.
						if (error instanceof FacebookAuthorizationException) {
							if (AccessToken.getCurrentAccessToken() != null) {
								Toast.makeText(getActivity(), R.string.please_log_in, Toast.LENGTH_SHORT).show();
								LoginManager.getInstance().logOut();
							}
						}
						Toast.makeText(getActivity(), R.string.please_log_in, Toast.LENGTH_SHORT).show();
					}

				}
		);

		// Only the two name fields get the icon tap that reopens the name policy dialog.
		setupIconTouch(firstNameField);
		setupIconTouch(lastNameField);

		return view;
	}

	@Override public void onResume() {
		super.onResume();
		// The fragment is subscribed only while resumed, so the Http409Event handler runs only
		// while it is in front. onPause unregisters it.
		eventBus.register(this);
	}

	@Override public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
	}

	@Override public void onPause() {
		super.onPause();
		eventBus.unregister(this);
		if(birthdayPickerDialog.isVisible()){
			birthdayPickerDialog.dismiss();
		}
	}

	@Override public void onStop() {
		super.onStop();
		if (nameWarningDialog != null && nameWarningDialog.isShowing()) {
			nameWarningDialog.dismiss();
		}
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration in onCreateView on the shared CallbackManager.
		LoginManager.getInstance().unregisterCallback(callbackManager);
	}

	/**
	 * Checks run in form order and each one takes focus only if every earlier check passed, so
	 * focus lands on the first bad field while all bad fields still show their errors. Example:
	 * with an empty last name and a bad email, both show errors and focus goes to the last name.
	 */
	@OnClick(R.id.sign_up_button) public final void createAccount() {
		// Reset here so the icon tap does not reopen the policy dialog from an earlier result
		// until validateNames runs again.
		firstNameInvalid = false;
		lastNameInvalid = false;
		if (firstNameField.getText().toString().isEmpty()) {
			firstNameEmpty = true;
			firstNameField.setError(getString(R.string.registration_first_name_hint));
			firstNameField.requestFocus();
		} else {
			firstNameEmpty = false;
			firstNameField.setError(null);
		}
		if (lastNameField.getText().toString().isEmpty()) {
			lastNameEmpty = true;
			lastNameField.setError(getString(R.string.registration_last_name_hint));
			if (!firstNameEmpty) {
				lastNameField.requestFocus();
			}
		} else {
			lastNameEmpty = false;
			lastNameField.setError(null);
		}
		if (!emailAddressField.getText()
				.toString()
				.matches("^[\\w-]+(\\.[\\w-]+)*@([a-z0-9-]+(\\.[a-z0-9-]+)*?\\.[a-z]{2,6}|(\\d{1,3}\\.){3}\\d{1,3})(:\\d{4})?$")) {
			emailInvalid = true;
			emailAddressField.setError(getString(R.string.registration_email_hint_incorrect));
			if (!firstNameEmpty && !lastNameEmpty) {
				emailAddressField.requestFocus();
			}
		} else {
			emailAddressField.setError(null);
			emailInvalid = false;
			// The confirmation is compared ignoring case and only outside Facebook mode, where
			// fillFromFacebook hides the confirmation field.
			if (!emailAddressField.getText()
					.toString()
					.equalsIgnoreCase(confirmEmailAddressField.getText()
							.toString())
					&& !facebookRegister) {
				emailInvalid = true;
				confirmEmailAddressField.setError(activity.getResources()
						.getString(
								R.string.email_error_conditions_are_not_equal));
				if (!firstNameEmpty && !lastNameEmpty) {
					confirmEmailAddressField.requestFocus();
				}
			} else {
				emailAddressField.setError(null);
				emailInvalid = false;
			}
		}

		// Outside Facebook mode the password needs at least 8 characters, including a digit and a
		// lowercase letter. Example: "abcdefg1" passes and "ABCDEFG1" fails; in Facebook mode the
		// branch is never taken.
		if ((passwordField.getText()
				.toString()
				.matches("^(?=.*\\d)(?=.*[a-z]).{8,}$") || facebookRegister)
				== false && !facebookRegister) {
			passwordInvalid = true;
			passwordField.setError(activity.getResources()
					.getString(R.string.password_incorrect));
			if (!firstNameEmpty && !lastNameEmpty && !emailInvalid) {
				passwordField.requestFocus();
			}
		} else {
			passwordField.setError(null);
			passwordInvalid = false;
		}

		// A zero part means no date was set. Otherwise the date, with the month counted from 1,
		// must pass DateUtil.isOlderThanYears with 15.
		if (day > 0 && month > 0 && year > 0) {
			birthdayInvalid = false;
			if (DateUtil.isOlderThanYears(15, year, month, day)) {
				birthdayField.setError(null);
				birthdayInvalid = false;
				birthdayFakeField.setError(null);
			} else {
				birthdayInvalid = true;
				birthdayFakeField.setError(activity.getResources()
						.getString(R.string.birthday_too_young));
				if (!firstNameEmpty && !lastNameEmpty && !emailInvalid && !passwordInvalid) {
					birthdayFakeField.requestFocus();
				}
			}
		} else {
			birthdayInvalid = true;
			birthdayFakeField.setError(activity.getResources()
					.getString(R.string.birthday_error_message));
			if (!firstNameEmpty && !lastNameEmpty && !emailInvalid && !passwordInvalid) {
				birthdayFakeField.requestFocus();
			}
		}

		// The checked id is resolved to a view and its position in the group. With nothing checked
		// the id is -1, no view is found and the index is -1, which marks the gender as missing.
		int radioButtonID = radioGroup.getCheckedRadioButtonId();
		View radioButton = getActivity().findViewById(radioButtonID);
		int idx = radioGroup.indexOfChild(radioButton);
		if (idx >= 0) {
			femaleRadioButton.setError(null);
			genderInvalid = false;
		} else {
			genderInvalid = true;
			femaleRadioButton.setError(getString(R.string.select_gender_error_message));
			if (!firstNameEmpty && !lastNameEmpty && !emailInvalid && !passwordInvalid
					&& !birthdayInvalid) {
				femaleRadioButton.requestFocus();
			}
		}

		// The annotation Validator runs only after every hand-written check passes. It reports
		// back through onValidationSucceeded or onValidationFailed.
		if (!firstNameEmpty && !lastNameEmpty && !passwordInvalid && !emailInvalid && !birthdayInvalid
				&& !genderInvalid) {
			validator.validate();
		}
	}

	@OnClick(R.id.registration_facebook_login_button) public final void loginWithFacebook() {

		// Set before login so that both the SDK callback and a later validation take the Facebook
		// route. Any current token is logged out first so a new login is always requested.
		facebookRegister = true;
		if(AccessToken.getCurrentAccessToken()!=null){
			LoginManager.getInstance().logOut();
		}
		// The login result reaches onActivityResult and then the callback registered in
		// onCreateView.
		LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email", "user_birthday"));

	}

	@OnClick(R.id.field_registration_birthday) public final void showBirthdayPicker() {
		// Both the click listener and the focus listener call this, and the guard skips show while
		// the picker is already visible.
		if (!birthdayPickerDialog.isVisible() ) {
			birthdayPickerDialog.show(getFragmentManager(), null);
		}
	}

	/**
	 * Overlays the non-empty form values on the Facebook data, settles the birthday and posts the
	 * registration. Gender is only updated inside the first-name branch, and it becomes "other"
	 * when no radio button is checked.
	 */
	final void registerWithFacebook() {

		if (!firstNameField.getText().toString().equals("")) {
			loginRegisterWithFacebook.setFirstName(firstNameField.getText().toString());
			if (selectedGender() != null) {
				if (!selectedGender().equals(loginRegisterWithFacebook.getGender())) {
					loginRegisterWithFacebook.setGender(selectedGender());
				}
			} else {
				if (!loginRegisterWithFacebook.getGender().equals("other")) {
					loginRegisterWithFacebook.setGender("other");
				}
			}
		}

		if (!lastNameField.getText().toString().equals("")) {
			loginRegisterWithFacebook.setLastName(lastNameField.getText().toString());
		}
		if (!emailAddressField.getText().toString().equals("")) {
			loginRegisterWithFacebook.setEmail(emailAddressField.getText().toString());
		}

		// "0-0-0" means no date was set here, so a Facebook birthday in MM/dd/yyyy is converted,
		// for example "07/04/1990" to "1990-07-04". A value that cannot be parsed becomes null.
		if(formatBirthday().equals("0-0-0")) {
			// then we are using Facebook backup birthday data from user if it exists
			String facebookBirthday = loginRegisterWithFacebook.getBirthday();
			if (facebookBirthday != null) {
				SimpleDateFormat formatter
						= new SimpleDateFormat("MM/dd/yyyy");
				Date converted=null;
				try {
					converted = formatter.parse(facebookBirthday);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd");
				if (converted != null) {
					loginRegisterWithFacebook.setBirthday(newFormat.format(converted));
				} else {
					loginRegisterWithFacebook.setBirthday(null);
				}
			}
		} else {
			loginRegisterWithFacebook.setBirthday(formatBirthday());
		}

		registrationApiService.registerUserWithFacebook(loginRegisterWithFacebook, new Callback<User>() {
			@Override
			public void success(User user, Response response) {
				// The access and refresh tokens are taken from response headers matched by name,
				// ignoring case. If a header is missing its value stays the empty string.
				String accessToken = "";
				// The session lifetime is fixed; the expiry header is only parsed
				Integer expiresIn = 300;
				String refreshToken = "";

				for (Header header : response.getHeaders()) {
					if (header != null) {
						final String name = header.getName();
						if (name != null && name.equalsIgnoreCase("X-GC-access_token")) {
							accessToken = header.getValue();
						} else if (name != null && name.equalsIgnoreCase("X-GC-expires-in")) {
							Integer.decode(header.getValue());
						} else if (name != null && name.equalsIgnoreCase("X-GC-refresh-token")) {
							refreshToken = header.getValue();
						}
					}
				}

				currentUserWrapper.setCurrentUser(user);
				sessionCache.setSession(new Session(accessToken, expiresIn, refreshToken, "user",
						"bearer"));
				currentUserWrapper.fetchUserWithScholarship(true, scholarshipManager);
				eventBus.post(new SuccessfulLoginEvent());

				// Facebook sign-up closes the activity straight away, with no account-created
				// dialog, unless the account has no email address: it is asked for one, and
				// snapBack then shows the account-created dialog.
				if (loginRegisterWithFacebook.getEmail() == null) {
					FacebookRecoveryEmailDialog.newInstance(RegisterJoinFragment.this)
							.show(getFragmentManager(), "facebookRecoveryEmail");
				} else {
					getActivity().finish();
				}

			}



			@Override
			public void failure(RetrofitError error) {

				// Everything disableFields turned off is enabled again and the progress dialog is
				// hidden before the error is reported.
				lastNameField.setEnabled(true);
				passwordField.setEnabled(true);
				firstNameField.setEnabled(true);
				radioGroup.setEnabled(true);
				signUpButton.setEnabled(true);
				emailAddressField.setEnabled(true);
				confirmEmailAddressField.setEnabled(true);
				facebookLoginButton.setEnabled(true);
				((CreateAccountActivity) getActivity()).hideCreateAccountDialog();
				boolean showError = true;
				Response resp = error.getResponse();
				if (resp != null) {
					// A 500 whose body parses as a RequestError shows the name policy dialog. 409
					// and 422 open the email verification dialog, and 422 also marks the email as
					// already registered. 400 refills the form from the Facebook data and 403
					// toasts the server's message. Any other status, no response at all, or a 500
					// body that fails to parse falls through to the generic toast.
					if (resp.getStatus() == 500) {
						try {
							TypedInput body = resp.getBody();
							Gson gson = new Gson();
							try {
								gson.fromJson(new InputStreamReader(body.in()), RequestError.class);
								showNamePolicyDialog();
								showError = false;
							} catch (Exception e){
								e.printStackTrace();
							}
						} catch (Exception er) {
							er.printStackTrace();
						}
					} else if (resp.getStatus() == 409) {
						FacebookEmailVerificationDialog.newInstance(loginRegisterWithFacebook)
										.show(getFragmentManager(), "facebookVerificationEmail");
						showError = false;

					} else if (resp.getStatus() == 400) {
						fillFromFacebook();
						showError = false;
					} else if (resp.getStatus() == 403) {
						TypedInput body = resp.getBody();
						Gson gson = new Gson();
						try {
							com.ixvelix.socialexchange.model.Error er
									= gson.fromJson(new InputStreamReader(body.in()),
									com.ixvelix.socialexchange.model.Error.class);
							Toast.makeText(getActivity(), er.getMessage(), Toast.LENGTH_SHORT).show();
						} catch (Exception e){
							e.printStackTrace();
						}
						showError = false;
					} else if (resp.getStatus() == 422) {
						emailAlreadyRegistered = true;
						FacebookEmailVerificationDialog.newInstance(loginRegisterWithFacebook)
								.show(getFragmentManager(), "facebookVerificationEmail");
						showError = false;
					}
				}

				if (showError) {
					Toast.makeText(getActivity(), R.string.please_log_in, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * The name policy is checked last. validateNames returns true when a name breaks it, and then
	 * only the policy dialog is shown and nothing is sent.
	 */
	@Override public final void onValidationSucceeded() {
		if (validateNames()) {
			showNamePolicyDialog();
		} else {// success!
			if (facebookRegister) {
				((CreateAccountActivity) getActivity()).showCreateAccountDialog(getString(R.string.please_wait));
				registerWithFacebook();
			} else {

				if (getActivity() != null) {
					((CreateAccountActivity) getActivity()).showCreateAccountDialog(getString(R.string.please_wait));
				}

				// The fields stay disabled until a failure handler enables them again.
				disableFields();
				RegistrationRequest request = new RegistrationRequest();
				request.setFirstName(firstNameField.getText().toString());
				request.setLastName(lastNameField.getText().toString());
				request.setEmail(emailAddressField.getText().toString());
				request.setPassword(passwordField.getText().toString());
				request.setBirthday(formatBirthday());
				request.setGender(selectedGender());
				request.setMobile(true);

				registrationApiService.registerUser(request, new Callback<User>() {
					@Override
					public void success(final User user, final Response response1) {

						currentUserWrapper.setCurrentUser(user);

						// After the account is created, the same email and password log in to
						// obtain a Session. The account-created alert is shown only after that
						// login succeeds.
						authApiService.authenticateWithUserPass(new Login(emailAddressField.getText()
								.toString(), passwordField.getText().toString()), new Callback<Session>() {
							@Override
							public void success(Session session, Response response2) {
								sessionCache.setSession(session);
								currentUserWrapper.fetchUserWithScholarship(true, scholarshipManager);
								((CreateAccountActivity) getActivity()).hideCreateAccountDialog();
								DisplayCustomAlertEvent.DialogType dialogType
										= DisplayCustomAlertEvent.DialogType.ACCOUNT_CREATED;
								AlertDialogFrag dialogFragment = new RegisterAlertDialogFrag();
								dialogFragment.setDialogType(dialogType);
								dialogFragment.show(getActivity().getFragmentManager(), "postAlertDialog");

								eventBus.post(new SuccessfulLoginEvent());
							}

							@Override public void failure(RetrofitError error) {
								((CreateAccountActivity) getActivity()).hideCreateAccountDialog();
							}
						});
					}

					@Override
					public void failure(RetrofitError error) {

						lastNameField.setEnabled(true);
						passwordField.setEnabled(true);
						firstNameField.setEnabled(true);
						radioGroup.setEnabled(true);
						signUpButton.setEnabled(true);
						emailAddressField.setEnabled(true);
						confirmEmailAddressField.setEnabled(true);
						facebookLoginButton.setEnabled(true);
						((CreateAccountActivity) getActivity()).hideCreateAccountDialog();
						boolean showError = true;
						Response resp = error.getResponse();
						if (resp != null) {

							// A 500 body with error code 20026 puts the invalid-email message on
							// the email field, and any other code shows the name policy dialog.
							// Here a body that fails to parse shows nothing at all.
							if (resp.getStatus() == 500) {
								try {
									TypedInput body = resp.getBody();
									Gson gson = new Gson();
									try {
										com.ixvelix.socialexchange.model.Error er
												= gson.fromJson(new InputStreamReader(body.in()),
												com.ixvelix.socialexchange.model.Error.class);

										if (er.getGcErrorCode() == 20026) {
											emailAddressField.setError(
													getString(R.string.registration_server_error_email_is_invalid));
											emailAddressField.requestFocus();
											showError = false;
										} else {
											showNamePolicyDialog();
											showError = false;
										}
									} catch (Exception e) {
										e.printStackTrace();
										showError = false;
									}
								} catch (Exception e) {
									e.printStackTrace();
									showError = false;
								}
							} else if (resp.getStatus() == 409) {
								TypedInput body = resp.getBody();
								Gson gson = new Gson();
								try {
									com.ixvelix.socialexchange.model.Error e
											= gson.fromJson(new InputStreamReader(body.in()),
											com.ixvelix.socialexchange.model.Error.class);
									Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
									showError = false;
								} catch (Exception er) {
									er.printStackTrace();
									showError = false;
								}


							} else if (resp.getStatus() == 422) {
								emailAddressField.setError(
										getString(R.string.registration_email_registered_already));
								emailAddressField.requestFocus();
								showError = false;
							}
						}
						if (showError) {
							Toast.makeText(getActivity(), R.string.please_log_in, Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}
	}

	/**
	 * Only a failing EditText gets focus and the rule's message, but the progress dialog is hidden
	 * whichever view failed.
	 */
	@Override public final void onValidationFailed(View failedView, Rule<?> failedRule) {
		((CreateAccountActivity) getActivity()).hideCreateAccountDialog();
		if (failedView instanceof EditText) {
			((EditText) failedView).requestFocus();
			((EditText) failedView).setError(failedRule.getFailureMessage());
		}
	}

	/**
	 * Shows the Facebook-data variant of the account-created alert through the activity's fragment
	 * manager under the same "postAlertDialog" tag as the password path.
	 */
	@Override public final void snapBack() {

		((CreateAccountActivity) getActivity()).hideCreateAccountDialog();
		DisplayCustomAlertEvent.DialogType dialogType
				= DisplayCustomAlertEvent.DialogType.ACCOUNT_CREATED_FACEBOOK_DATA;
		AlertDialogFrag dialogFragment = new RegisterAlertDialogFrag();
		dialogFragment.setDialogType(dialogType);
		dialogFragment.show(getActivity().getFragmentManager(), "postAlertDialog");

	}

	@Subscribe
	public void emailAlreadyExistsError(Http409Event event) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(R.string.email_already_exists_error);
		builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	@Override public void onDismiss(DialogInterface dialog) {
		birthdayFakeField.clearFocus();
		birthdayFakeField.setError(null);
	}

	/**
	 * The picker's month counts from 0, so it indexes months directly and is stored plus one.
	 * Example: picking March 5, 2000 gives monthOfYear 2, the name from months[2], and month 3.
	 */
	@Override public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
		birthdayField.setText(
				months[monthOfYear] + " " + Integer.toString(dayOfMonth) + ", " + Integer.toString(year));

		day = dayOfMonth;
		month = monthOfYear + 1;
		this.year = year;
	}

	/**
	 * Dismissing the account-created alert ends the host activity.
	 */
	@Override public final void onDismissed() {
		this.getActivity().finish();
	}

	@Override public void onAttach(Context context) {
		super.onAttach(context);
		// The cast fails for any other kind of context. months is loaded here so onDateSet and
		// fillFromFacebook can index it.
		activity = (BaseFragmentActivity) context;
		months = getResources().getStringArray(R.array.months);
	}

	@Override public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Injection has to come before any use of the services. The Validator is built here,
		// before onCreateView, so createAccount can run it.
		Injector.inject(this);
		final Bundle args = getArguments();
		if (args != null) {
			args.getBoolean("invitation");
			facebookRegister = args.getBoolean("facebook_register");
		}

		validator = new Validator(this);
		validator.setValidationListener(RegisterJoinFragment.this);


	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded so the Facebook SDK can finish a login that
		// logInWithReadPermissions started from this fragment.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Parts are not zero-padded, so March 5, 2000 gives "2000-3-5", and no date gives "0-0-0".
	 */
	private String formatBirthday() {
		return (Integer.toString(year) + "-" + Integer.toString(month) + "-" + Integer.toString(day));
	}

	/**
	 * Maps the checked button's position in the group: index 0 gives "male", 1 gives "female", and
	 * anything else, including no selection, gives null. The result depends on the layout's order
	 * of the radio buttons.
	 */
	private String selectedGender() {
		int radioButtonID = radioGroup.getCheckedRadioButtonId();
		View radioButton = getActivity().findViewById(radioButtonID);
		int idx = radioGroup.indexOfChild(radioButton);

		String gender = null;

		switch (idx) {
			case 0:
				gender = "male";
				break;
			case 1:
				gender = "female";
				break;
		}
		return gender;
	}

	/**
	 * The failure handlers and the empty-profile case enable the same eight views again.
	 */
	private void disableFields() {
		lastNameField.setEnabled(false);
		passwordField.setEnabled(false);
		firstNameField.setEnabled(false);
		radioGroup.setEnabled(false);
		signUpButton.setEnabled(false);
		emailAddressField.setEnabled(false);
		confirmEmailAddressField.setEnabled(false);
		facebookLoginButton.setEnabled(false);
	}

	/**
	 * Stored in nameWarningDialog so onStop can dismiss it. Both buttons run validateNames again,
	 * which restores the error marks on the name fields, and the neutral button also opens the
	 * name policy page.
	 */
	final void showNamePolicyDialog() {
		nameWarningDialog = new AlertDialog.Builder(getActivity(), R.style.ThemeOverlay_AppCompat_Dialog_Alert)
				.setTitle(R.string.names_agreement)
				.setMessage(R.string.gc_name_policy)
				.setPositiveButton(R.string.gc_agreement_name_policy_button,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								validateNames();
							}
						})
				.setNeutralButton(R.string.gc_agreement_show_me_number, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						openWebView(TranslationUtil.buildTranslationUrl(getActivity(),
								UrlUtil.onServer("https://api.registration.example/api/document/user-name-policy")),
								getString(R.string.names_agreement));
						validateNames();
					}
				})
				.show();
	}

	/**
	 * Lowercases and strips all whitespace before searching, so spaced or mixed-case spellings
	 * also match.
	 */
	private static boolean containsAppName(String text) {
		return text.toLowerCase().replaceAll("\\s", "").contains("examplebrand");
	}

	private boolean validateNames() {

		boolean invalidEntry = false;
		// Matches any name that contains one of the listed symbols. Inside the class, "*-+" is a
		// range from '*' to '+', so a hyphen is accepted: "Ann-Marie" passes, while "O'Neil" fails
		// on the quote.
		Pattern pattern = Pattern.compile(".*[\"!~`@#$%^&*-+();:=\\{\\}\\[\\],.<>?/\\\\'].*");
		String newFirstName = firstNameField.getText().toString();
		String newLastName = lastNameField.getText().toString();
		// The names are joined with no space, so the word is caught even when it is split across
		// them. If each name passes on its own, that case marks both as invalid.
		boolean isNameEqual = containsAppName(newFirstName + newLastName);
		firstNameInvalid = pattern.matcher(newFirstName).matches() || containsAppName(newFirstName);
		lastNameInvalid = pattern.matcher(newLastName).matches() || containsAppName(newLastName);
		if (!lastNameInvalid && !firstNameInvalid && isNameEqual) {
			firstNameInvalid = true;
			lastNameInvalid = true;
		}
		if (firstNameInvalid == true) {
			firstNameField.setError(getString(R.string.gc_agreement_names_contains_left));
		}
		if (lastNameInvalid == true) {
			lastNameField.setError(getString(R.string.gc_agreement_names_contains_left));
		}
		// When both names are invalid, focus goes to the first name.
		if (firstNameInvalid == true) {
			firstNameField.requestFocus();
		} else if (lastNameInvalid == true) {
			lastNameField.requestFocus();
		}
		if (firstNameInvalid == true || lastNameInvalid == true) {
			invalidEntry = true;
		}

		return invalidEntry;
	}

	private void openWebView(String url, String title) {
		Intent intent = new Intent(getActivity(), WebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		this.startActivity(intent);
	}

	/**
	 * The progress dialog and disabled fields are set before the async Graph request, and are
	 * undone only by the failure handlers and by a Graph request that returns no profile.
	 * Profile fields missing from the response stay null.
	 */
	public final void handleFacebookLogin(final LoginResult loginResult) {

		// The token, the user id and the expiry in epoch milliseconds form the auth response
		// carried by the registration request.
		String accessToken = loginResult.getAccessToken().getToken(),
				facebookUserId = loginResult.getAccessToken().getUserId();
		Long expires = loginResult.getAccessToken().getExpires().getTime();
		final LoginWithFacebook authenticationResponse
				= new LoginWithFacebook(accessToken, facebookUserId, expires);
		final LoginRegisterWithFacebook loginRequest = new LoginRegisterWithFacebook();
		loginRequest.setAuthResponse(authenticationResponse);

		AccessToken facebookToken = loginResult.getAccessToken();
		final LoginWithFacebook request = loginRequest.getAuthResponse();

		((CreateAccountActivity) getActivity()).showCreateAccountDialog(getString(R.string.please_wait));
		disableFields();
		// The profile is fetched with the login token, and the fields it asks for are set in
		// params below. The result is handled asynchronously in onCompleted.
		GraphRequest profileRequest = GraphRequest.newMeRequest(facebookToken,
				new GraphRequest.GraphJSONObjectCallback() {
					@Override
					public void onCompleted(JSONObject jsonObject, GraphResponse response) {

						JSONObject profileResponse = response.getJSONObject();
						if (profileResponse == null) {
							lastNameField.setEnabled(true);
							passwordField.setEnabled(true);
							firstNameField.setEnabled(true);
							radioGroup.setEnabled(true);
							signUpButton.setEnabled(true);
							emailAddressField.setEnabled(true);
							confirmEmailAddressField.setEnabled(true);
							facebookLoginButton.setEnabled(true);
							((CreateAccountActivity) getActivity()).hideCreateAccountDialog();
							Toast.makeText(getActivity(), R.string.please_log_in, Toast.LENGTH_SHORT).show();
							return;
						}

						try {
							String firstName = null,
									lastName = null,
									email = null,
									gender = null,
									birthday = null,
									userId,
									profileUrl = null;

							if (!profileResponse.isNull("first_name")) {
								firstName = profileResponse.getString("first_name");
							}
							if (!profileResponse.isNull("last_name")) {
								lastName = profileResponse.getString("last_name");
							}
							if (!profileResponse.isNull("email")) {
								email = profileResponse.getString("email");
							}
							if (!profileResponse.isNull("gender")) {
								gender = profileResponse.getString("gender");
							}
							if (!profileResponse.isNull("birthday")) {
								birthday = profileResponse.getString("birthday");
							}
							// The user id comes from the login token, not from the profile's id
							// field.
							userId = request.getUserId();
							if (!profileResponse.isNull("picture")) {
								JSONObject picture = profileResponse.getJSONObject("picture");
								if (!picture.isNull("data")) {
									JSONObject data = picture.getJSONObject("data");
									if (!data.isNull("url")) {
										profileUrl = data.getString("url");
									}
								}
							}
							if (!profileResponse.isNull("cover")) {

								JSONObject pic = profileResponse.getJSONObject("cover");

								if (!pic.isNull("source")) {
									pic.getString("source");
								}

							}
							// Replaces any earlier profile data. Registration then runs at once,
							// without createAccount's checks or the Validator.
							loginRegisterWithFacebook
									= new LoginRegisterWithFacebook(request, userId,
									false, firstName, lastName, gender, birthday,
									email, null, profileUrl, null, "KD22ll11k");
							if(loginRegisterWithFacebook.getGender()==null){
								loginRegisterWithFacebook.setGender("other");
							}
							registerWithFacebook();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
		);
		Bundle params = new Bundle();
		// picture.height(200) asks for a profile picture at that height, whose URL is read above
		// from picture.data.url.
		params.putString("fields",
				"id,first_name,last_name,"
						+ "email,birthday,gender,picture.height(200),cover");
		profileRequest.setParameters(params);
		profileRequest.executeAsync();
	}

	/**
	 * On touch release within the width of the right compound drawable (index 2 of
	 * getCompoundDrawables), reopens the name policy dialog if that field was last marked invalid.
	 * Returning false lets normal touch handling continue.
	 */
	private void setupIconTouch(final EditText editText) {

		editText.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int DRAWABLE_RIGHT = 2;
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Drawable drawableRight = editText.getCompoundDrawables()[DRAWABLE_RIGHT];

					if (drawableRight != null
							&& event.getRawX() >= (editText.getRight()
							- drawableRight.getBounds().width())) {
						if ((editText.getId() == firstNameField.getId() && firstNameInvalid == true)
								|| (editText.getId() == lastNameField.getId()
								&& lastNameInvalid == true)) {
							showNamePolicyDialog();
						}
					}
				}

				return false;

			}
		});
	}

	/**
	 * Switches the form to Facebook mode by hiding the password, confirmation, social button,
	 * divider and gender rows, then copies in the profile values. Missing values get errors, and
	 * focus goes to the first missing one in form order. The radio buttons are still set from the
	 * profile even though their wrapper is hidden.
	 */
	private void fillFromFacebook() {

		// The "not set up" toast is skipped when the data is back because its email is already
		// registered.
		if (!emailAlreadyRegistered) {
			Toast.makeText(activity, R.string.facebook_not_set_up, Toast.LENGTH_SHORT).show();
		}
		passwordField.setVisibility(View.GONE);
		confirmEmailAddressField.setVisibility(View.GONE);
		facebookLoginButton.setVisibility(View.GONE);
		orDividerLayout.setVisibility(View.GONE);
		genderWrapper.setVisibility(View.GONE);
		signUpButton.setText(getString(R.string.facebook_continue_button));

		RelativeLayout.LayoutParams relativeParams
				= (RelativeLayout.LayoutParams) inputWrapperLayout.getLayoutParams();
		// The 16dp top margin is converted to pixels and rounded. The cast requires the wrapper's
		// parent to be a RelativeLayout.
		relativeParams.setMargins(0, Math.round(ViewUtil.dpToPx(getContext(), 16)), 0, 0);
		inputWrapperLayout.setLayoutParams(relativeParams);
		passwordField.setText("");
		passwordField.setEnabled(false);

		if (loginRegisterWithFacebook.getFirstName() != null) {
			firstNameField.setText(loginRegisterWithFacebook.getFirstName());
			firstNameFromFacebookMissing=false;
		} else {
			firstNameFromFacebookMissing=true;
			firstNameField.setError(getString(R.string.registration_first_name_hint));
			firstNameField.requestFocus();
		}

		if (loginRegisterWithFacebook.getLastName() != null) {
			lastNameField.setText(loginRegisterWithFacebook.getLastName());
			lastNameFromFacebookMissing=false;
		} else {
			lastNameField.setError(getString(R.string.registration_last_name_hint));
			lastNameFromFacebookMissing=true;
			if(!firstNameFromFacebookMissing) {
				lastNameField.requestFocus();
			}
		}

		// An email that is already registered has to be replaced by the user
		if (loginRegisterWithFacebook.getEmail() != null) {
			if (emailAlreadyRegistered) {
				emailFromFacebookMissing=true;
				emailAddressField.setError(getString(R.string.registration_email_registered_already));
				if(!firstNameFromFacebookMissing && !lastNameFromFacebookMissing ) {
					emailAddressField.requestFocus();
				}
			} else {
				emailAddressField.setText(loginRegisterWithFacebook.getEmail());
				confirmEmailAddressField.setText(loginRegisterWithFacebook.getEmail());
				emailFromFacebookMissing=false;

			}
		} else {
			emailFromFacebookMissing=true;
			emailAddressField.setError(getString(R.string.registration_email_hint));
			if(!firstNameFromFacebookMissing && !lastNameFromFacebookMissing) {
				emailAddressField.requestFocus();
			}
		}


		// Expects yyyy-MM-dd: the dashes are removed and the digits split 4/2/2. Example:
		// "1990-07-04" gives year 1990, month 7 and day 4.
		if (loginRegisterWithFacebook.getBirthday() != null) {
			String birthday = loginRegisterWithFacebook.getBirthday();
			birthday = birthday.replaceAll("-", "");
			int curyear = Integer.parseInt(birthday.substring(0, 4));
			int curmonth = Integer.parseInt(birthday.substring(4, 6));
			int curday = Integer.parseInt(birthday.substring(6, 8));
			// months is indexed from 0, the parsed month from 1
			birthdayField.setText(months[curmonth - 1] + " " + Integer.toString(
					curday) + ", " + Integer.toString(curyear));
			day = curday;
			month = curmonth;
			year = curyear;
		} else {
			birthdayFakeField.setError(getString(R.string.birthday_error_message));
			if(!firstNameFromFacebookMissing && !lastNameFromFacebookMissing && !emailFromFacebookMissing) {
				birthdayFakeField.requestFocus();
			}

		}

		// Only "male" and "female" check a button, so "other" leaves both unchecked.
		if (loginRegisterWithFacebook.getGender() != null) {
			switch (loginRegisterWithFacebook.getGender()) {
				case "male":
					maleRadioButton.setChecked(true);
					break;
				case "female":
					femaleRadioButton.setChecked(true);
					break;
			}
		}
	}

	/**
	 * Base class for the alerts shown after an account is created. setDialogType must be called
	 * before show, because onCreateDialog reads the type's image, title and message; subclasses
	 * complete the dialog in configureBuilder.
	 */
	public static abstract class AlertDialogFrag extends DialogFragment {
		protected abstract void configureBuilder(AlertDialog.Builder builder);

		@InjectView(R.id.gc_checkmark_image_view) ImageView mErrorImage;
		@InjectView(R.id.gc_dialog_error_title) TextView mErrorTitle;
		@InjectView(R.id.gc_dialog_error_text) TextView mErrorText;

		private DisplayCustomAlertEvent.DialogType mDialogType;

		public void setDialogType(DisplayCustomAlertEvent.DialogType dialogType) {
			mDialogType = dialogType;
		}

		@Override
		public final Dialog onCreateDialog(Bundle savedInstanceState) {
			// The custom layout is inflated with no parent and bound with ButterKnife before the
			// three views are filled from the dialog type.
			super.onCreateDialog(savedInstanceState);
			final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.ThemeOverlay_AppCompat_Dialog_Alert);
			LayoutInflater inflater = getActivity().getLayoutInflater();
			View dialogView = inflater.inflate(R.layout.custom_alert_layout, null, false);
			ButterKnife.inject(this, dialogView);
			mErrorImage.setImageResource(mDialogType.getImage());
			mErrorTitle.setText(mDialogType.getTitle());
			mErrorText.setText(mDialogType.getError());
			builder.setView(dialogView);

			// configureBuilder runs after the view is set, so subclasses add to the same builder
			// before the dialog is created.
			configureBuilder(builder);
			return builder.create();
		}
	}

}
