/*
 * Collects a recovery email address and asks the user API to send a verification email to it.
 * newInstance stores the callback in the arguments, and onCreate injects the API service and event
 * bus and builds the validator. onCreateDialog reads the callback back, inflates the form and
 * wires its buttons and keyboard action. Submitting runs the validator, which then calls either
 * onValidationSucceeded, which swaps the form for a loading view and starts the request, or
 * onValidationFailed, which shows the rule's message. Skipping and a completed request both call
 * snapBack.
 */
package com.ixvelix.socialexchange.ui.widgets.popups.facebook_login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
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
import butterknife.InjectView;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.Required;

import java.io.Serializable;


import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks a Facebook user for a recovery email address and, once it passes validation,
 * requests a verification email for it.
 */
public class FacebookRecoveryEmailDialog extends DialogFragment implements View.OnClickListener, Validator.ValidationListener {
    @InjectView(R.id.facebook_title)
    TextView titleView;
    @InjectView(R.id.email_message_container)
    LinearLayout emailLayout;
    /**
     * The order values set which rule is checked first, so an empty field reports the
     * required-field message rather than the email-format one.
     */
    @Required(order = 1, messageResId = R.string.validation_required)
    @Email(order = 2, messageResId = R.string.validation_email)
    @InjectView(R.id.recovery_email_editText)
    EditText emailEditText;
    @InjectView(R.id.submit_email_button)
    TextView submitButton;
    @InjectView(R.id.skip_button)
    TextView skipButton;
    @InjectView(R.id.email_loading_icon)
    LinearLayout loadingIcon;
    @Inject
    UserApiService userApiService;
    @Inject
    GCEventBus eventBus;
    private Validator validator;
    /**
     * Kept so that onDestroy can unsubscribe from a verification request that is still in flight.
     */
    private Subscription subscription;
    /**
     * Read from the arguments in onCreateDialog. The skip button and a completed request both call
     * it.
     */
    FacebookRecoveryEmailDialogCallback callback;

    /**
     * The callback is stored as a Serializable argument, read back in onCreateDialog.
     */
    public static FacebookRecoveryEmailDialog newInstance(FacebookRecoveryEmailDialogCallback callback) {
        FacebookRecoveryEmailDialog dialog = new FacebookRecoveryEmailDialog();
        Bundle bundle = new Bundle();
        // The callback must be serializable, because the arguments bundle can be saved and
        // restored with the fragment's state. The key must match the one read in onCreateDialog.
        bundle.putSerializable("callbackInterface", callback);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills userApiService and eventBus before anything uses them.
        Injector.inject(this);
        // The validator reads the rule annotations on this fragment's fields and reports the
        // result to onValidationSucceeded or onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fragment's default returns no view here, so the dialog's content comes entirely from
        // onCreateDialog.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Stops a pending request from delivering its result, so its observer does not touch views
        // or the callback after the fragment is gone.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        callback = (FacebookRecoveryEmailDialogCallback) getArguments().getSerializable("callbackInterface");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
            .setCustomTitle(titleView);

        //disgards parent
        View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_input_email, null, false);
        final FacebookRecoveryEmailDialog dialog = this;
        // Binds the annotated view fields from the inflated layout. The listeners set below need
        // these fields.
        ButterKnife.inject(this, layout);

        submitButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);

        emailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The Done key hides the keyboard and then runs the same validation as the
                    // submit button.
                    InputMethodManager imm = (InputMethodManager) dialog.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(dialog.emailEditText.getWindowToken(), 0);
                    validator.validate();
                }
                return handled;
            }
        });
        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the error set by onValidationFailed.
                dialog.emailEditText.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        builder.setView(layout);
        Dialog alertDialog = builder.create();
        return alertDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.skip_button:
                // Skipping notifies the callback before dismissing the dialog.
                callback.snapBack();
                dismiss();
                break;
            case R.id.submit_email_button:
                validator.validate();
                break;
            default:
                break;
        }
    }

    /**
     * Called once the entered email address has passed validation.
     */
    @Override
    public void onValidationSucceeded() {
        // Hides the form and shows the loading view until the request completes or fails.
        emailLayout.setVisibility(View.GONE);
        loadingIcon.setVisibility(View.VISIBLE);
        // The email is trimmed before sending. The request runs on the IO scheduler, and its
        // results arrive on the main thread, where views can be changed.
        subscription = userApiService.sendEmailFacebookVerification(emailEditText.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        // Only completion notifies the callback. An error is printed, and the
                        // form is shown again.
                        callback.snapBack();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Brings the form back so the user can try again.
                        throwable.printStackTrace();
                        loadingIcon.setVisibility(View.GONE);
                        emailLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(Object o) {
                        //do nothing
                    }
                });
    }

    @Override
    public void onValidationFailed(View failedView, Rule<?> failedRule) {
        String message = failedRule.getFailureMessage();
        // A text field gets focus and an inline error. Any other failing view gets a short toast
        // instead.
        if (failedView instanceof EditText) {
            failedView.requestFocus();
            ((EditText) failedView).setError(message);
        } else {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
        return;
    }

    public interface FacebookRecoveryEmailDialogCallback extends Serializable {
        void snapBack();
    }
}
