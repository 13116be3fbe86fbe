/*
 * Lets a user ask for a password reset by email inside a dialog. onCreate injects the API service
 * and event bus and builds a validator over the annotated email field. onCreateDialog inflates the
 * layout, binds its views, and routes both the submit button and the keyboard's Done action to
 * validate(). A passing check swaps the form for a loading indicator and sends the request, and
 * the callback then either dismisses the dialog or restores the form with an error. A
 * PasswordChangeRequested event is posted after a successful reply and on every pause.
 */
package com.ixvelix.socialexchange.ui.widgets.popups;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.request.ForgotPasswordRequest;
import com.ixvelix.socialexchange.otto.UserActions.PasswordChangeRequested;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.Required;


import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ForgotPasswordDialog extends DialogFragment implements View.OnClickListener, Validator.ValidationListener {

    @Inject
    UserApiService userApiService;
    @Inject
    GCEventBus eventBus;

    TextView titleView;
    LinearLayout emailLayout;
    /**
     * The validator checks rules by their order value, so an empty field reports the
     * required-field message before the email format is ever tested.
     */
    @Required(order = 1, messageResId = R.string.validation_required_field)
    @Email(order = 2, messageResId = R.string.validation_invalid_email_address)
    EditText emailEditText;
    TextView submitButton;
    LinearLayout loadingIcon;

    /**
     * Both the submit button and the Done key call validate() on this, and it answers through
     * onValidationSucceeded or onValidationFailed.
     */
    private Validator validator;

    public static ForgotPasswordDialog newInstance() {
        ForgotPasswordDialog fragment = new ForgotPasswordDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public ForgotPasswordDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills userApiService and eventBus, which onPause and the request code use, so it has to
        // run before either of them.
        Injector.inject(this);

        // Built with this fragment as its source, so it reads the annotations on emailEditText.
        // That field is only filled once onCreateDialog binds the views, so validate() must not
        // run before then.
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Posted on every pause, whether or not a request was ever sent.
        eventBus.post(new PasswordChangeRequested());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

// ------------------------------------------------------------------------
// The dialog
// ------------------------------------------------------------------------

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
            .setCustomTitle(titleView);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_forgot_password, null, false);
        // Fills the view fields from the inflated layout. The listener setup below needs
        // submitButton and emailEditText, so it must come after this call.
        ButterKnife.inject(this, layout);

        submitButton.setOnClickListener(this);
        final ForgotPasswordDialog fragment = this;

        // Set up new emailEditText behavior
        emailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the Done action triggers validation. Returning false leaves the editor's
                // own handling of the action in place.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    // close keyboard
                    InputMethodManager imm = (InputMethodManager) fragment.getActivity()
                                                                          .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(emailEditText.getWindowToken(), 0);
                    fragment.validator.validate();
                }
                return false;
            }
        });

        // Clear the error as soon as the text changes
        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes any validation or server error as soon as the text is edited, so an old
                // message never stays next to new input.
                emailEditText.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        builder.setView(layout);
        return builder.create();
    }

// ------------------------------------------------------------------------
// Event handlers
// ------------------------------------------------------------------------

    @Override
    public void onClick(View v) {
        // Only the submit button is wired to this listener; any other id falls through and is
        // ignored.
        switch (v.getId()) {
            case R.id.forgot_password_submit_bt:
                this.validator.validate();
                break;
            default:
                break;
        }
    }

// ------------------------------------------------------------------------
// Request methods
// ------------------------------------------------------------------------

    @Override
    public final void onValidationSucceeded() {

        // Hides the input and shows the loading row while the request runs; the failure path
        // restores the input.
        emailLayout.setVisibility(View.GONE);
        loadingIcon.setVisibility(View.VISIBLE);

        // The request carries the field text exactly as typed, with no trimming.
        ForgotPasswordRequest request = new ForgotPasswordRequest(emailEditText.getText().toString());
        // Retrofit delivers this callback on the main thread, so its methods can touch the views
        // directly.
        userApiService.forgotPassword(request, new Callback<Object>() {
            @Override
            public void success(Object result, Response response) {
                loadingIcon.setVisibility(View.GONE);
                eventBus.post(new PasswordChangeRequested());
                // A dialog closed or recreated while the request ran is no longer there to dismiss.
                if (isAdded()) {
                    dismiss();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Nor is it there to show the failure in.
                if (!isAdded()) {
                    return;
                }
                loadingIcon.setVisibility(View.GONE);
                emailLayout.setVisibility(View.VISIBLE);

                // A 400 reply is shown on the field itself as an unknown address. Anything else
                // gets a short toast, including a network failure, where getResponse() is null.
                if (error.getResponse() != null && error.getResponse().getStatus() == 400) {
                    emailEditText.setError(getResources().getString(R.string.forgot_password_email_not_found));
                }
                else {
                    Toast toast = Toast.makeText(getActivity(), getString(R.string.forgot_password_failed), Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });
    }

    @Override
    public final void onValidationFailed(View failedView, Rule<?> failedRule) {
        // The message comes from the failing rule's messageResId; for example, a malformed address
        // yields validation_invalid_email_address.
        String message = failedRule.getFailureMessage();

        // The only annotated view is an EditText, so the inline error is the usual path; the toast
        // covers any other kind of view.
        if (failedView instanceof EditText) {
            failedView.requestFocus();
            ((EditText) failedView).setError(message);
        }
        else {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
