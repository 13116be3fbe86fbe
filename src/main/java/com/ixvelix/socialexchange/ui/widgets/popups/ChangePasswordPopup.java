/*
 * Dialog for changing the account password. onCreate injects the UserApiService, onCreateDialog
 * removes the title bar, onCreateView inflates the form and binds its views, and onStart sets up
 * the loading icon and makes the Done key on the confirm field submit. validateAndSubmit checks
 * the new password locally, then sends the old, new and confirm values to the API while a spinner
 * replaces the form. ChangePasswordCallback restores the form and then either confirms and closes,
 * or reports the error.
 */
package com.ixvelix.socialexchange.ui.widgets.popups;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.request.ChangePasswordRequest;
import com.ixvelix.socialexchange.ui.widgets.CustomLoadingIcon;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChangePasswordPopup extends DialogFragment {

    LinearLayout passwordView;

    EditText currentPasswordEditText;

    EditText newPasswordEditText;

    EditText confirmPasswordEditText;

    CustomLoadingIcon customLoadingIcon;

    @Inject
    UserApiService userApiService;

    /**
     * An empty arguments bundle is attached so getArguments returns a non-null Bundle.
     */
    public static ChangePasswordPopup newInstance() {
        ChangePasswordPopup frag = new ChangePasswordPopup();
        Bundle args = new Bundle();

        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injecting here guarantees userApiService is set before the view exists, so no submit can
        // reach a null service.
        Injector.inject(this);
        getArguments();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        // The view fields stay null until this binding runs, so every method that touches them
        // must run after onCreateView.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because customLoadingIcon and confirmPasswordEditText are only bound
        // once onCreateView has run.
        customLoadingIcon.setLoadingMode(1);
        confirmPasswordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Done action submits. Other actions return false so the editor keeps its
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    validateAndSubmit();
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Public entry point used by the change-password button's click binding; it runs the same path
     * as the Done key.
     */
    public final void submit() {
        validateAndSubmit();
    }

    /**
     * Shows either the form or the spinner. INVISIBLE keeps each view's space, so the dialog does
     * not resize while loading.
     */
    final void setLoading(boolean isLoading) {
        if (isLoading) {
            passwordView.setVisibility(View.INVISIBLE);
            customLoadingIcon.setVisibility(View.VISIBLE);
            customLoadingIcon.startLoading();
        } else {
            passwordView.setVisibility(View.VISIBLE);
            customLoadingIcon.setVisibility(View.INVISIBLE);
            customLoadingIcon.stopLoading();
        }
    }

    private void validateAndSubmit() {

        // The trimmed new password needs at least one digit, at least one lowercase letter a to z,
        // and 8 or more characters. For example, "abcdefg1" passes, "abcdefgh" fails for lack of a
        // digit, and "abc1" fails for length.
        Pattern mPattern = Pattern.compile("^(?=.*\\d)(?=.*[a-z]).{8,}$");
        Matcher pwMatcher = mPattern.matcher(newPasswordEditText.getText().toString().trim());
        boolean isAcceptablePassword = pwMatcher.matches();

        // Checks run in order: strength, then a match with the confirm field, then a difference
        // from the current password. Only the first failure is reported, always on the new
        // password field, which also takes focus.
        if (isAcceptablePassword) {
            newPasswordEditText.setError(null);
            // Both sides are trimmed, so "pass1234 " and "pass1234" count as equal.
            if (newPasswordEditText.getText().toString().trim().equals(
                    confirmPasswordEditText.getText().toString().trim())) {
                newPasswordEditText.setError(null);
                if (!newPasswordEditText.getText().toString().trim().equals(
                        currentPasswordEditText.getText().toString().trim())) {
                    // The form is hidden before the request starts, and only the callback shows it
                    // again.
                    setLoading(true);

                    ChangePasswordRequest request = new ChangePasswordRequest();
                    request.setOldPassword(currentPasswordEditText.getText().toString().trim());
                    request.setNewPassword(newPasswordEditText.getText().toString().trim());
                    request.setConfirmPassword(confirmPasswordEditText.getText().toString().trim());
                    // The callback holds this popup and updates it when the request finishes.
                    userApiService.changePasswordRequest(request, new ChangePasswordCallback(this));

                } else {
                    newPasswordEditText.requestFocus();
                    newPasswordEditText.setError(getActivity().getResources().getString(
                            R.string.password_error_same_as_current));
                }
            } else {
                newPasswordEditText.requestFocus();
                newPasswordEditText.setError(getActivity().getResources().getString(
                        R.string.password_error_mismatch));
            }
        } else {
            newPasswordEditText.requestFocus();
            newPasswordEditText.setError(getActivity().getResources().getString(
                    R.string.password_error_too_weak));
        }
    }

    /**
     * Handles the result of the change password request.
     */
    static class ChangePasswordCallback implements Callback<Object> {
        /**
         * The callback is a static class with an explicit popup reference, so it reaches the
         * dialog only through this field.
         */
        final ChangePasswordPopup popup;

        ChangePasswordCallback(ChangePasswordPopup popup) {
            this.popup = popup;
        }

        @Override
        public void success(Object o, Response response) {
            // The form is restored before the toast and dismissal, which leaves the popup in its
            // normal state.
            popup.setLoading(false);
            Toast.makeText(popup.getActivity(), R.string.password_changed,
                Toast.LENGTH_SHORT).show();
            popup.dismiss();
        }

        @Override
        public void failure(RetrofitError error) {
            popup.setLoading(false);
            // An HTTP 400 is treated as a wrong current password and answered with a retry dialog.
            // Any other failure, including one with no response at all, falls through to a toast.
            if (error.getResponse() != null && error.getResponse().getStatus() == 400) {
                AlertDialog.Builder builder = new AlertDialog.Builder(popup.getActivity());
                builder.setPositiveButton(R.string.try_again,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Try again clears only the current password and keeps the popup open,
                            // so the new and confirm entries survive.
                            popup.currentPasswordEditText.setText("");
                            dialog.dismiss();
                        }
                    });

                builder.setNegativeButton(R.string.alert_button_cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel closes the alert and then the password popup itself.
                            dialog.dismiss();
                            popup.dismiss();
                        }
                    });

                builder.setMessage(R.string.change_password_wrong_current);
                builder.show();
            } else {
                // error.toString is the fallback when the error carries no message, so the toast
                // is never blank.
                Toast.makeText(popup.getActivity(),
                    error.getMessage() != null ? error.getMessage() : error.toString(),
                    Toast.LENGTH_LONG).show();
            }
        }
    }
}
