/*
 * Signs a user in either with email and password or through Facebook, then stores the session and
 * starts push registration. Password login goes from the button or the keyboard's Done action,
 * through Saripaar validation, to onValidationSucceeded; AuthApiServiceCallback handles the
 * server's reply. Facebook login goes from the SDK callback registered in onCreate to
 * handleFacebookLogin, which fetches the Graph profile, registers the account with the server and
 * branches on the HTTP status of a failure. Both success paths write sessionCache, the
 * userHasLoggedInOnce preference and gcmRegistrant, post SuccessfulLoginEvent and share
 * progressDialog, which onPause dismisses.
 */
package com.ixvelix.socialexchange.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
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
import com.ixvelix.socialexchange.model.users.User;
import com.ixvelix.socialexchange.otto.UserActions.PasswordChangeRequested;
import com.ixvelix.socialexchange.otto.UserActions.SuccessfulLoginEvent;
import com.ixvelix.socialexchange.otto.networks.Http400Event;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.registration.CreateAccountActivity;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.widgets.popups.ForgotPasswordDialog;
import com.ixvelix.socialexchange.ui.widgets.popups.facebook_login.FacebookEmailVerificationDialog;
import com.ixvelix.socialexchange.ui.widgets.popups.facebook_login.FacebookRecoveryEmailDialog;
import com.ixvelix.socialexchange.util.GooglePlayServicesChecker;
import com.ixvelix.socialexchange.util.TranslationUtil;
import com.ixvelix.socialexchange.util.gcm.GcmRegistrant;
import com.ixvelix.socialexchange.util.gcm.GcmRegistrar;
import com.ixvelix.socialexchange.util.UrlUtil;
import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.squareup.otto.Subscribe;

import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

/**
 * This Activity handles taking user login credentials.
 */
public class LoginActivity extends BaseFragmentActivity implements FacebookRecoveryEmailDialog.FacebookRecoveryEmailDialogCallback,
        Validator.ValidationListener {
    /**
     * Saripaar applies these rules in order, so an empty username gets the required-field message
     * before the email format is checked.
     */
    @Email(order = 2, messageResId = R.string.validationEmailInvalid)
    @Required(order = 1, messageResId = R.string.validationRequiredField)
    EditText usernameField;
    @Password(order = 1, messageResId = R.string.error_invalid_password)
    EditText passwordField;
    @Inject
    CurrentUserWrapper currentUserWrapper;
    Toolbar toolbar;
    @Inject
    AuthApiService authApiService;
    @Inject
    UserApiService userApiService;
    @Inject
    SessionCache sessionCache;
    @Inject
    NotificationApiServiceImpl notificationApiService;
    @Inject
    GcmRegistrar gcmRegistrar;
    /**
     * Created in onCreate with this activity as its listener. Both the login button and the
     * keyboard Done action call validate on it.
     */
    Validator validator;
    /**
     * Shared by both login paths and replaced on each attempt. onPause and the failure callbacks
     * dismiss whichever instance is current.
     */
    ProgressDialog progressDialog;
    @Inject
    SharedPreferences sharedPreferences;
    TextView agreementTextView;
    @Inject
    ScholarshipManager scholarshipManager;
    @Inject
    GCEventBus eventBus;
    @Inject
    RegistrationApiService registrationApiService;
    /**
     * Assigned only after a successful login, and onStop unregisters it, so it stays null if the
     * user leaves without signing in.
     */
    GcmRegistrant gcmRegistrant;

    /**
     * Taken from the application instead of created here, so Facebook results forwarded from
     * onActivityResult reach the same CallbackManager the callback was registered on.
     */
    private CallbackManager callbackManager;

    /**
     * A separate subscriber object, so the HTTP 400 handler can be detached on its own while the
     * forgot-password dialog is open and this activity's own subscriptions stay registered.
     */
    private Object eventSubscriber = new Object() {
        @Subscribe
        public void displayLoginError(Http400Event http400Event) {
            showLoginError();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate. An intent with no extras, or with register
        // set to true, opens with no transition; any other extras slide the screen in from the
        // bottom.
        Bundle extras = getIntent().getExtras();
        super.onCreate(savedInstanceState);
        if (extras == null || extras.getBoolean("register")) {
            setTransitionDirection(FromTransitionDirection.NONE);
        } else {
            setTransitionDirection(FromTransitionDirection.BOTTOM);
        }
        // Fills the @Inject fields. eventBus and the services are used later, starting with the
        // registration in onResume.
        Injector.inject(this);

        setContentView(R.layout.activity_login);
        // Views are bound only after setContentView, because the lookups search the inflated
        // layout. The toolbar, fields and text view used below depend on this order.
        ButterKnife.inject(this);
        final LoginActivity activity = this;

        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle(getResources().getString(R.string.login));
        setSupportActionBar(toolbar);
        // The up arrow finishes this activity rather than navigating to a parent screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view){
                activity.finish();
            }
        });
        validator = new Validator(this);
        validator.setValidationListener(this);
        // Done hides the keyboard and validates, just as the login button does. Returning false
        // lets the editor continue its default handling of the action.
        passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
                    validator.validate();
                }
                return false;
            }
        });
        // Setup Facebook callbacks

        callbackManager = SocialExchangeApplication.getCallbackManager();
        // onSuccess casts the untyped result to LoginResult and passes it to handleFacebookLogin.
        // A cancel logs out of Facebook so no token is left behind.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback() {
            @Override
            public void onSuccess(Object o) {
                LoginResult loginResult = (LoginResult)o;
                Log.d("Success", "Facebook Login");
                handleFacebookLogin(loginResult);
            }

            @Override
            public void onCancel() {
                LoginManager.getInstance().logOut();
            }

            @Override
            public void onError(FacebookException exception) {
                // Only an authorization error with a token still present shows a toast and logs
                // out. Every error's stack trace is printed.
                if (exception instanceof FacebookAuthorizationException) {
                    if (AccessToken.getCurrentAccessToken() != null) {
                        Toast.makeText(LoginActivity.this, R.string.error_facebook, Toast.LENGTH_SHORT).show();
                        LoginManager.getInstance().logOut(); } }
                exception.printStackTrace();
            }
        });

        // Agreement Text View
        StringBuilder agreementTextBuilder = new StringBuilder(getString(R.string.login_agreement));
        // The span indexes point into the built string. For example, with a 10-character agreement
        // text the privacy-policy span starts at 11, after the space, and a 14-character policy
        // label ends it at 25, exclusive. append returns the builder, so calling length() on it
        // gives the end index.
        agreementTextBuilder.append(" ");
        int privacyPolicyStartIndex = agreementTextBuilder.length();
        int privacyPolicyEndIndex = agreementTextBuilder.append(getString(R.string.login_agreement_privacy_policy)).length();
        agreementTextBuilder.append(" ");
        agreementTextBuilder.append(getString(R.string.friend_policy_a));
        agreementTextBuilder.append(" ");
        int termsOfConditionsStart = agreementTextBuilder.length();
        int termsOfConditionsEnd = agreementTextBuilder.append(getString(R.string.login_agreement_terms_and_conditions)).length();
        // The dot is appended after termsOfConditionsEnd is captured, so it lies outside the
        // clickable span.
        agreementTextBuilder.append(getString(R.string.dot));

        ClickableSpan termsClickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The document address is passed through UrlUtil.onServer and then
                // TranslationUtil.buildTranslationUrl before openWebPage opens it with the terms
                // title.
                openWebPage(
                        TranslationUtil.buildTranslationUrl(activity, UrlUtil.onServer("https://api.company.example/api/document/user-terms")),
                        getString(R.string.terms));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in dark orange without an underline instead of the default link
                // style.
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.dark_orange));
            }
        };

        ClickableSpan privacyPolicyClickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                openWebPage(
                        TranslationUtil.buildTranslationUrl(activity, UrlUtil.onServer("https://api.company.example/api/document/user-privacy-policy")),
                        getString(R.string.privacy_policy));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.dark_orange));
            }
        };

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps each span from growing when text is inserted at its
        // edges.
        SpannableString spannableString = new SpannableString(agreementTextBuilder);
        spannableString.setSpan(privacyPolicyClickable, privacyPolicyStartIndex, privacyPolicyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(termsClickable, termsOfConditionsStart, termsOfConditionsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreementTextView.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive
        // clicks.
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onResume(){
        super.onResume();
        // Both subscribers are registered on resume and unregistered on pause, so bus events are
        // handled only while the screen is in the foreground.
        eventBus.register(this);
        eventBus.register(eventSubscriber);
    }

    @Override
    public void onPause(){
        super.onPause();
        eventBus.unregister(this);
        eventBus.unregister(eventSubscriber);
        // Dismisses a progress dialog still showing when the activity pauses, including the one
        // left up by a successful login that calls finish.
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // gcmRegistrant exists only after a successful login, so the null check covers leaving
        // without signing in.
        if (gcmRegistrant != null) {
            gcmRegistrant.unregister();
        }
    }

    /**
     * Called by Saripaar when the credentials are valid.
     * This handles serving a progress dialog, calling the web service to login a user, and then closing itself.
     */
    @Override
    public final void onValidationSucceeded() {
        // Reached only after every annotated rule passes, so the username is a non-empty email and
        // the password satisfies the Password rule.
        String username = usernameField.getText().toString();
        String password = passwordField.getText().toString();
        progressDialog = new ProgressDialog(LoginActivity.this);
        progressDialog.setMessage(getString(R.string.loading_message));
        progressDialog.show();
        Login login = new Login(username, password);
        // The reply arrives asynchronously in AuthApiServiceCallback. The progress dialog stays up
        // until failure dismisses it, or until success finishes the activity and onPause dismisses
        // it.
        authApiService.authenticateWithUserPass(login, new AuthApiServiceCallback());
    }

    /**
     * When validation fails, set the error on the view(s) that failed.
     */
    @Override public final void onValidationFailed(View failedView, Rule<?> failedRule) {
        // Saripaar reports only the first failing rule. An EditText gets focus and an inline
        // error; any other view produces a toast.
        String message = failedRule.getFailureMessage();
        if (failedView instanceof EditText) {
            failedView.requestFocus();
            ((EditText) failedView).setError(message);
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests the Facebook profile and registers or logs in the user with it.
     */
    public final void handleFacebookLogin(LoginResult loginResult) {
        // The expiry passed on is the token's absolute expiry in epoch milliseconds, taken from
        // getExpires().getTime().
        String accessToken = loginResult.getAccessToken().getToken();
        String userId = loginResult.getAccessToken().getUserId();
        Long expiresIn = (loginResult.getAccessToken().getExpires().getTime());
        final LoginWithFacebook facebookLoginData = new LoginWithFacebook(accessToken, userId, expiresIn);
        final LoginRegisterWithFacebook facebookAccount = new LoginRegisterWithFacebook();
        facebookAccount.setAuthResponse(facebookLoginData);
        AccessToken token = loginResult.getAccessToken();
        progressDialog = new ProgressDialog(LoginActivity.this);
        progressDialog.setMessage(getString(R.string.loading_message));
        // Back cannot dismiss this dialog, so it stays up through both the Graph request and the
        // registration call that follows.
        progressDialog.setCancelable(false);
        progressDialog.show();
        GraphRequest request = GraphRequest.newMeRequest(
                token,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // The profile is read from response.getJSONObject() rather than from the
                        // object parameter. A null body sets facebookError, which shows a toast
                        // and logs out of Facebook.
                        JSONObject resp = response.getJSONObject();
                        boolean facebookError = false;
                        if (resp != null) {

                            try {
                                String firstName = null;
                                String lastName = null;
                                String emailAddress = null;
                                String gender = null;
                                String birthday = null;
                                String facebookUserId = facebookLoginData.getUserId();
                                String profilePictureUrl = null;
                                String coverPhotoUrl = null;
                                JSONObject dataPictureObj = null;
                                JSONObject dataCoverObj = null;
                                // Every profile field is optional. isNull is true for a missing
                                // key as well as a JSON null, and either case leaves the local at
                                // null.
                                if (!resp.isNull("first_name")) {
                                    firstName = resp.getString("first_name");
                                }
                                if (!resp.isNull("last_name")) {
                                    lastName = resp.getString("last_name");
                                }
                                if (!resp.isNull("email")) {
                                    emailAddress = resp.getString("email");
                                }
                                if (!resp.isNull("gender")) {
                                    gender = resp.getString("gender");
                                }
                                if (!resp.isNull("birthday")) {
                                    birthday = resp.getString("birthday");
                                }
                                // The picture URL sits two levels down, at picture.data.url; the
                                // cover URL sits at cover.source. A missing level at any depth
                                // leaves that URL null.
                                if(!resp.isNull("picture")){
                                    dataPictureObj = resp.getJSONObject("picture");
                                    if(!dataPictureObj.isNull("data")){
                                        dataPictureObj = dataPictureObj.getJSONObject("data");
                                        if(!dataPictureObj.isNull("url")){
                                            profilePictureUrl = dataPictureObj.getString("url");
                                        }
                                    }
                                }
                                if(!resp.isNull("cover")){
                                    dataCoverObj = resp.getJSONObject("cover");
                                    if(!dataCoverObj.isNull("source")){
                                        coverPhotoUrl = dataCoverObj.getString("source");
                                    }
                                }

                                // The email may be null when Facebook returns none. The success
                                // handler checks for this and asks the user for an address.
                                final LoginRegisterWithFacebook account = new LoginRegisterWithFacebook(facebookLoginData, facebookUserId, false, firstName,
                                        lastName, gender, birthday, emailAddress, null, profilePictureUrl,
                                        coverPhotoUrl, "CLIENT_KEY_PLACEHOLDER");
                                // Converts the birthday from MM/dd/yyyy to yyyy-MM-dd, so
                                // 03/14/1990 becomes 1990-03-14. Text that fails to parse leaves
                                // updatedDate null and clears the birthday. The parser is lenient
                                // by default, so 13/01/1990 rolls over to 1991-01-01 instead of
                                // failing.
                                String date = account.getBirthday();
                                if (date != null) {
                                    SimpleDateFormat originalDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                                    Date updatedDate = null;
                                    try {

                                        updatedDate = originalDateFormat.parse(account.getBirthday());
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    if (updatedDate != null) {
                                        date = dateFormat.format(updatedDate);
                                        account.setBirthday(date);
                                    } else {
                                        account.setBirthday(null);
                                    }

                                }
                                // success receives the User as the body and reads the session
                                // tokens from the response headers.
                                registrationApiService.registerUserWithFacebook(account, new Callback() {
                                    @Override
                                    public void success(Object o, Response response) {
                                        User user = (User) o;
                                        String accessToken = "";
                                        String refreshToken = "";
                                        List<Header> headers = response.getHeaders();
                                        // Header names are matched case-insensitively, and null
                                        // headers or names are skipped. If a token header is
                                        // absent, that token stays an empty string.
                                        for (Header h : headers) {
                                            if (h != null) {
                                                String name = h.getName();
                                                if (name != null && name.equalsIgnoreCase("X-GC-access_token")) {
                                                    accessToken = h.getValue();
                                                    continue;
                                                }
                                                if (name != null && name.equalsIgnoreCase("X-GC-expires-in")) {
                                                    // The header value is parsed but the session uses a fixed expiry.
                                                    Integer.decode(h.getValue());
                                                    continue;
                                                }
                                                if (name != null && name.equalsIgnoreCase("X-GC-refresh-token")) {
                                                    refreshToken = h.getValue();
                                                }
                                            }
                                        }
                                        // The session is stored with a 300-second lifetime, user
                                        // scope and bearer type.
                                        Integer expiresInSeconds = 300;
                                        // Unlike password login, this path sets the current user
                                        // directly from the registration reply before the
                                        // scholarship fetch.
                                        currentUserWrapper.setCurrentUser(user);
                                        sessionCache.setSession(new Session(accessToken, expiresInSeconds, refreshToken, "user", "bearer"));
                                        SharedPreferences.Editor prefEditor = sharedPreferences.edit();
                                        prefEditor.putBoolean("userHasLoggedInOnce", true);
                                        prefEditor.apply();
                                        Log.d("Login Activity", "Session Valid " + sessionCache.isSessionValid());
                                        currentUserWrapper.fetchUserWithScholarship(true, scholarshipManager);
                                        GooglePlayServicesChecker googlePlayServicesChecker = new GooglePlayServicesChecker(LoginActivity.this);
                                        gcmRegistrant = new GcmRegistrant(gcmRegistrar,
                                                googlePlayServicesChecker,
                                                LoginActivity.this,
                                                notificationApiService);
                                        // Push registration starts only after the session and the
                                        // preference have been written. onStop unregisters it.
                                        gcmRegistrant.register(null);
                                        eventBus.post(new SuccessfulLoginEvent());
                                        // A Facebook account without an email address is asked
                                        // for one; snapBack then closes this screen.
                                        if (account.getEmail() == null) {
                                            // The dialog is dismissed here because the activity
                                            // stays open behind the email prompt. In the other
                                            // branch finish leads to onPause, which dismisses it.
                                            progressDialog.dismiss();
                                            FacebookRecoveryEmailDialog.newInstance(LoginActivity.this)
                                                    .show(getSupportFragmentManager(), "facebookRecoveryEmail");
                                        } else {
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError retrofitError) {
                                        // The status decides the reaction. A 500 with a parseable
                                        // RequestError body shows nothing; 409 asks the user to
                                        // verify the email; 400 and 422 open account creation with
                                        // the account; 403 toasts the server's message. Any other
                                        // status, or a failure with no response, shows the generic
                                        // Facebook toast.
                                        progressDialog.dismiss();
                                        boolean showDialog = true;
                                        Response response = retrofitError.getResponse();
                                        if (response != null) {
                                            if (response.getStatus() == 500) {
                                                showDialog = true;
                                                try {
                                                    // The parsed result is discarded. The parse only
                                                    // decides whether the toast is suppressed.
                                                    new Gson().fromJson(new InputStreamReader(response.getBody().in()), RequestError.class);
                                                    showDialog = false;
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else if (response.getStatus() == 409) {
                                                showDialog = false;
                                                FacebookEmailVerificationDialog fragment = FacebookEmailVerificationDialog.newInstance(account);
                                                android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
                                                fragment.show(fm, "facebookVerificationEmail");
                                            } else if (response.getStatus() == 400) {
                                                showDialog = false;
                                                Bundle bundle = new Bundle();
                                                // The account travels as a Serializable inside a
                                                // nested bundle under login_facebook. The 400 and
                                                // 422 paths differ only in the
                                                // facebook_register_invalid_email flag.
                                                bundle.putSerializable("facebook_register", account);
                                                Intent intent = new Intent(LoginActivity.this, CreateAccountActivity.class);
                                                intent.putExtra("login", true);
                                                intent.putExtra("login_facebook", bundle);
                                                intent.putExtra("facebook_register_invalid_email", false);
                                                startActivity(intent);
                                                finish();
                                            } else if (response.getStatus() == 403) {
                                                showDialog = false;
                                                TypedInput responseBody = response.getBody();
                                                Gson gson = new Gson();
                                                try {
                                                    // A body that fails to parse is only logged, so that
                                                    // 403 shows no message.
                                                    com.ixvelix.socialexchange.model.Error error = gson.fromJson(new InputStreamReader(responseBody.in()),
                                                            com.ixvelix.socialexchange.model.Error.class);
                                                    Toast.makeText(LoginActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else if (response.getStatus() == 422) {
                                                showDialog = false;
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("facebook_register", account);
                                                Intent intent = new Intent(LoginActivity.this, CreateAccountActivity.class);
                                                intent.putExtra("login", true);
                                                intent.putExtra("login_facebook", bundle);
                                                intent.putExtra("facebook_register_invalid_email", true);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }
                                        if (showDialog) {
                                            Toast.makeText(LoginActivity.this, R.string.error_facebook, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });


                            } catch (JSONException e) {
                                // A JSONException is only logged. facebookError stays false, so no
                                // toast or logout follows.
                                e.printStackTrace();
                            }
                        } else {
                            facebookError = true;
                        }
                        if (facebookError) {
                            Toast.makeText(LoginActivity.this, R.string.error_facebook, Toast.LENGTH_SHORT).show();
                            LoginManager.getInstance().logOut();
                        }

                    }
                });

        Bundle parameters = new Bundle();
        // The fields parameter limits the Graph reply to these keys and asks for the picture at a
        // height of 200.
        parameters.putString("fields", "id,first_name,last_name,email,birthday,gender,picture.height(200),cover");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Handles the password-login reply. success follows the same steps as the Facebook path,
     * except that it fetches the user rather than setting it from the reply, and it always
     * finishes the activity.
     */
    private class AuthApiServiceCallback implements retrofit.Callback {

        @Override
        public void success(Object o, Response response) {
            // The response body is cast to Session and stored as the current session as it stands.
            Session session = (Session) o;
            sessionCache.setSession(session);
            SharedPreferences.Editor prefEditor = sharedPreferences.edit();
            prefEditor.putBoolean("userHasLoggedInOnce", true);
            prefEditor.apply();
            Log.d("Login Activity", "Session Valid " + sessionCache.isSessionValid());
            currentUserWrapper.fetchUserWithScholarship(true, scholarshipManager);
            GooglePlayServicesChecker googlePlayServicesChecker = new GooglePlayServicesChecker(LoginActivity.this);
            gcmRegistrant = new GcmRegistrant(gcmRegistrar,
                    googlePlayServicesChecker,
                    LoginActivity.this,
                    notificationApiService);
            gcmRegistrant.register(null);
            eventBus.post(new SuccessfulLoginEvent());
            finish();
        }

        @Override
        public void failure(RetrofitError error) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Only a 400 shows the login-failed popup. Other statuses, and failures with no
            // response, are only logged.
            if (error.getResponse() != null && error.getResponse().getStatus() == 400) {
                showLoginError();
            }
            Log.d("Login Activity", "Login InValid " + error.getLocalizedMessage());
        }
    }

    /**
     * Show a popup that tells the user the login failed.
     */
    public final void showLoginError() {
        // A new popup is built on each call, and its OK button only dismisses it.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LoginActivity.this);
        alertDialogBuilder.setMessage(R.string.login_failed);
        alertDialogBuilder.setNegativeButton(R.string.okayButtonLabel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.dismiss();
                    }
                });
        alertDialogBuilder.show();
    }

    /**
     * Show a popup that lets a user reset their password.
     */
    public final void showForgotPasswordDialog() {
        // The HTTP 400 subscriber is detached while this dialog is open, so a 400 in that time
        // does not show the login-failed popup. onPasswordChangeRequested attaches it again.
        eventBus.unregister(eventSubscriber);
        ForgotPasswordDialog fragment = ForgotPasswordDialog.newInstance();
        fragment.show(getSupportFragmentManager(), "forgotPassword");
    }

    /**
     * Delivered only while this activity is registered on the bus, between onResume and onPause.
     */
    @Subscribe
    public void onPasswordChangeRequested (PasswordChangeRequested passwordChangeRequested) {
        eventBus.register(eventSubscriber);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding to callbackManager is what delivers the Facebook login result to the callback
        // registered in onCreate.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void snapBack() {
        finish();
    }
}
