/*
 * Entry screen for content shared into the app. It checks the login session, refreshes it if
 * needed, checks the user's verification level and, for images, storage permissions, then lets the
 * user pick a composer to forward the shared content to. The refresh callback and the permission
 * result both lead to the same chooser. Login and verification dialogs finish the activity when
 * dismissed, except during a configuration change, and a denied permission finishes it with a
 * toast.
 */
package com.ixvelix.socialexchange.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.AuthApiService;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.auth.RefreshToken;
import com.ixvelix.socialexchange.model.auth.Session;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.auth.VerificationLevelCache;
import com.ixvelix.socialexchange.otto.post.DisplayCustomAlertEvent;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.widgets.AlertDialogFragment;
import com.ixvelix.socialexchange.ui.widgets.AlertEventDialogFragment;
import com.ixvelix.socialexchange.util.FragmentUtil;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ShareActivity extends AppCompatActivity {

    @Inject
    SessionCache sessionCache;
    @Inject
    VerificationLevelCache verificationLevelCache;
    @Inject
    UserApiService userApiService;
    @Inject
    AuthApiService authApiService;

    /**
     * Ends the share flow when an alert is dismissed; skipping finish during a configuration
     * change keeps the activity alive so the recreated dialog can still be shown.
     */
    private class FinishingOnDismissListener implements AlertDialogFragment.OnDismissListener {

        private ShareActivity activity = ShareActivity.this;

        @Override
        public void onDismissed() {
            if (!activity.isChangingConfigurations()) {
                activity.finish();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must happen before the caches and services below are read.
        Injector.inject(this);
        // Three cases: not logged in shows the login dialog; logged in with an invalid session
        // refreshes it first; otherwise go straight to the level and permission checks.
        if(!sessionCache.isSessionAuthenticated()){
            showLoginDialog();
        } else if (!sessionCache.isSessionValid()){
            // A non-cancelable progress dialog blocks the screen until a refresh callback
            // dismisses it.
            final BaseFragmentActivity.ProgressDialogFragment fragment = new BaseFragmentActivity.ProgressDialogFragment();
            fragment.setCancelable(false);
            fragment.show(getSupportFragmentManager(), null);

            // The stored session's refresh token is exchanged for a new session; both callbacks
            // dismiss the progress dialog before moving on.
            authApiService.authenticateWithRefreshToken(new RefreshToken(sessionCache.getSession()
                    .getRefreshToken()), new Callback<Session>() {
                @Override
                public void success(Session session, Response response) {
                    // The refreshed session is stored before the level and permission checks run,
                    // so later requests use it.
                    sessionCache.setSession(session);
                    fragment.dismiss();
                    checkLevelAndPermissions();
                }

                @Override
                public void failure(RetrofitError error) {
                    // The stale session is cleared so the user has to log in again through the
                    // login dialog.
                    sessionCache.clearSessionCache();
                    fragment.dismiss();
                    showLoginDialog();
                }
            });

        } else {
            checkLevelAndPermissions();
        }
    }

    private void checkLevelAndPermissions() {
        // A level of 0 or below blocks sharing with a verification dialog whose dismissal finishes
        // the activity; only higher levels reach the storage check.
        if(verificationLevelCache.getVerificationLevel().getLevel() <= 0) {
            DisplayCustomAlertEvent.DialogType type = DisplayCustomAlertEvent.DialogType.SHARE_LEVEL_0;
            AlertDialogFragment fragment = FragmentUtil.createVerificationDialog(userApiService, this, type.getImage(), type
                    .getTitle(this), type.getError(this));
            fragment.setDismissListener(new FinishingOnDismissListener());
            fragment.show(getFragmentManager(), null);
        } else if (getIntent().getType().contains("image/") && (ContextCompat.checkSelfPermission(this, Manifest.permission
                .READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest
                .permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            // Shared images need storage access; the result arrives in onRequestPermissionsResult
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2437);
        } else {
            showShareChooser();
        }
    }

    /**
     * Shows the login prompt; dismissing it ends the activity.
     */
    void showLoginDialog(){
        AlertDialogFragment fragment = AlertEventDialogFragment.create(DisplayCustomAlertEvent
                .DialogType.SHARE_LOGIN, this);
        fragment.setDismissListener(new FinishingOnDismissListener());
        fragment.show(getFragmentManager(), null);
    }

    /**
     * Uses the framework fragment manager, as ChooseShareDialogFrag extends
     * android.app.DialogFragment.
     */
    void showShareChooser(){
        new ChooseShareDialogFrag().show(getFragmentManager(), null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2437:
                // Only the first result, which is READ_EXTERNAL_STORAGE in the request, decides;
                // an empty array, as when the request is interrupted, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showShareChooser();
                } else {
                    Toast.makeText(this, getString(R.string.toast_no_permissions_for_photo_sharing), Toast.LENGTH_SHORT)
                            .show();
                    finish();
                }
        }
    }

    /**
     * Lists the share targets; the chosen item picks the composer activity, and the incoming
     * intent's type, action, text and streams are copied onto it.
     */
    public static class ChooseShareDialogFrag extends DialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            super.onCreateDialog(savedInstanceState);
            final DialogFragment dialogFragment = this;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogTheme);
            builder.setTitle(R.string.which_share)
                    .setItems(R.array.share_choices, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = null;
                            // Position 0 of share_choices opens ChannelComposerActivity and
                            // position 1 opens SocialComposerActivity.
                            switch (which) {
                                case 0:
                                    intent = new Intent(dialogFragment.getActivity(), ChannelComposerActivity.class);
                                    break;
                                case 1:
                                    intent = new Intent(dialogFragment.getActivity(), SocialComposerActivity.class);
                                    break;
                            }
                            Intent currIntent = getActivity().getIntent();
                            intent.setType(currIntent.getType());
                            intent.setAction(currIntent.getAction());
                            intent.putExtra(Intent.EXTRA_TEXT, currIntent.getStringExtra(Intent.EXTRA_TEXT));
                            final ArrayList<Uri> photoUriArrayListExtra;
                            // The action was copied from the incoming intent, so for ACTION_SEND
                            // the single stream is wrapped in a one-item list, while any other
                            // action reads the stream extra as a list; either way the composer
                            // gets it as a list under EXTRA_STREAM.
                            if (Intent.ACTION_SEND.equals(intent.getAction())) {
                                photoUriArrayListExtra = new ArrayList<>();
                                photoUriArrayListExtra.add((Uri) currIntent.getParcelableExtra(Intent.EXTRA_STREAM));
                            } else {
                                photoUriArrayListExtra = currIntent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                            }
                            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, photoUriArrayListExtra);
                            // The share activity is finished before the composer starts so it does
                            // not remain behind it.
                            getActivity().finish();
                            startActivity(intent);
                        }
                    });
            return builder.create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            // getActivity is null once the fragment is detached; while attached and not changing
            // configuration, closing the chooser ends the share activity.
            if (getActivity() != null && !getActivity().isChangingConfigurations()) {
                getActivity().finish();
            }
        }
    }

}
