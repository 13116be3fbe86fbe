/*
 * Dialog that repeats a registration call with a stored LoginRegisterWithFacebook payload.
 * newInstance serializes the payload into the arguments, and onCreate injects the event bus and
 * API services. onCreateDialog reads the payload, builds an alert with a cancel button, inflates
 * the layout, binds its views and makes this dialog the submit button's listener. onClick sends
 * the registration and swaps the content for a loading indicator until either callback dismisses
 * the dialog.
 */
package com.ixvelix.socialexchange.ui.widgets.popups.facebook_login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.RegistrationApiService;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.auth.LoginRegisterWithFacebook;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FacebookEmailVerificationDialog extends DialogFragment implements View.OnClickListener {


    /**
     * These view fields are package-private so the view injector can assign them, and they stay
     * null until ButterKnife.inject runs.
     */
    TextView titleView;

    TextView submitButton;

    LinearLayout contentLayout;

    LinearLayout loadingIcon;

    @Inject
    GCEventBus eventBus;

    @Inject
    UserApiService userApiService;

    @Inject
    RegistrationApiService registrationApiService;

    /**
     * Payload that is sent again on submit. It is read from the arguments in onCreateDialog, so it
     * is set before any click can happen.
     */
    private LoginRegisterWithFacebook emailToResend;

    public static FacebookEmailVerificationDialog newInstance(LoginRegisterWithFacebook bind){
        FacebookEmailVerificationDialog launcherDialog = new FacebookEmailVerificationDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("emailToResend", bind);
        launcherDialog.setArguments(bundle);
        return launcherDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // newInstance stored this under the same key as a Serializable, so the cast matches what
        // was put in.
        this.emailToResend = (LoginRegisterWithFacebook) getArguments().getSerializable("emailToResend");


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setCustomTitle(titleView)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FacebookEmailVerificationDialog.this.dismiss();
                    }
                });

        View dialodLayout = getActivity().getLayoutInflater().inflate(R.layout.popup_facebook_login, null, false);
        // The view fields are filled only by this call, so the listener on submitButton can be set
        // only after it.
        ButterKnife.inject(this, dialodLayout);

        submitButton.setOnClickListener(this);

        builder.setView(dialodLayout);
        return builder.create();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.facebook_login_submit_button:
                // Both callbacks dismiss the dialog. A failure only prints its stack trace.
                registrationApiService.registerUserWithFacebook(emailToResend, new Callback() {
                    @Override
                    public void success(Object o, Response response) {
                        FacebookEmailVerificationDialog.this.dismiss();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        FacebookEmailVerificationDialog.this.dismiss();
                        error.printStackTrace();
                    }
                });
                // This runs right after the asynchronous request is queued, before either
                // callback, so the loading view shows while the call is in flight.
                contentLayout.setVisibility(View.GONE);
                loadingIcon.setVisibility(View.VISIBLE);
                break;
        }
    }
}
