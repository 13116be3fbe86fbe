package com.ixvelix.socialexchange.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.users.VerifyCode;
import com.ixvelix.socialexchange.ui.widgets.CustomLoadingIcon;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Modal dialog that verifies an e-mail address with a verification code.
 */
public class EmailVerifyingFragment extends DialogFragment implements Callback<Object> {

	CustomLoadingIcon loadingIcon;
	View confirmationMessage;
	TextView statusTextView;
	View okayButton;
	@Inject UserApiService userApiService;
	
	/**
	 * Set once the code is sent: a code can be used only once.
	 */
	private boolean codeSent;
	
	/**
	 * The code travels in the fragment arguments so it survives recreation; onStart reads it back
	 * under the same key.
	 */
	public static EmailVerifyingFragment newInstance(String verifyCode) {
		Bundle args = new Bundle();
        args.putString("com.ixvelix.socialexchange.PARAM_CODE", verifyCode);
        
        EmailVerifyingFragment instance = new EmailVerifyingFragment();
        instance.setArguments(args);
        return instance;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here because onStart calls userApiService.
        Injector.inject(this);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }
	
	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getActivity(), R.layout.dialog_email_verifying, null);
        // The view fields stay null until this binds them, so it must run before the loading icon
        // and status text are set up.
        ButterKnife.inject(this, view);
        
        // Show loading, and set status text.
		loadingIcon.setLoadingMode(1);
		loadingIcon.startLoading();
		statusTextView.setText(R.string.email_verifying_pending);
		
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }

	@Override
	public void onStart() {
	    super.onStart();
	    if (codeSent) {
	        return;
	    }
	    codeSent = true;
	    
	    String verifyCode = getArguments().getString("com.ixvelix.socialexchange.PARAM_CODE");
	    
	    // Verify code through API service.
	    VerifyCode verifyCodeObj = new VerifyCode(verifyCode);
	    // This runs on the first onStart only, so a dialog started again after a return from the
	    // background does not send the code twice. The fragment itself receives the result.
	    userApiService.verifyEmail(verifyCodeObj, this);
	}
	
	@Override
	public void success(Object result, Response response) {
		// On success the spinner is replaced by the confirmation message and the okay button,
		// which dismisses the dialog.
		loadingIcon.stopLoading();
		loadingIcon.setVisibility(View.GONE);
		confirmationMessage.setVisibility(View.VISIBLE);
	    okayButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void failure(RetrofitError error) {
		// A dialog closed while the code was checked is no longer there to show the failure in.
		if (!isAdded()) {
			return;
		}
		// For right now, just dismiss the dialog with a toast for now.
		loadingIcon.stopLoading();
		// Any failure gives the same generic toast and closes the dialog. The error details are
		// not shown.
		Toast.makeText(getActivity(), R.string.unknown_error_message, Toast.LENGTH_SHORT).show();
		dismiss();
	}
	
	void onOkayButtonClicked() {
	    dismiss();
	}
}
