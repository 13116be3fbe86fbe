/*
 * Asks whether a new post goes to the social feed or to a channel, then opens the matching
 * composer if the user may post. newInstance stores which button opened the dialog; onCreate
 * injects the session cache, current user and event bus and reads that value back. Each choice
 * handler checks sign-in and level, opens a text or camera composer or posts an alert event
 * instead, and then dismisses the dialog.
 */
package com.ixvelix.socialexchange.ui.widgets.popups;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.enums.ComposerOption;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.otto.post.DisplayCustomAlertEvent;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.util.NavUtil;

import javax.inject.Inject;

public class SelectPostComposerDialog extends DialogFragment {

    /**
     * Argument key shared by newInstance and onCreate.
     */
    private static String composerTypeKey = "composer_type";
    /**
     * Only the exact value "post_composer_text" selects the text composer; any other value,
     * including null when there were no arguments, selects the camera.
     */
    private String composerType;

    TextView titleView;

    @Inject SessionCache sessionCache;
    @Inject CurrentUserWrapper currentUser;
    @Inject GCEventBus eventBus;

    public static SelectPostComposerDialog newInstance(String buttonClicked) {
        Bundle bundle = new Bundle();
        bundle.putString(composerTypeKey, buttonClicked);
        SelectPostComposerDialog fragment = new SelectPostComposerDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Injector.inject(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            composerType = bundle.getString(SelectPostComposerDialog.composerTypeKey);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.alert_post_composer_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
            .setCustomTitle(titleView)
            .setView(v);

        // Binding runs after the builder is set up; the row click listeners it installs are what
        // call the two handlers below.
        ButterKnife.inject(this, v);

        return builder.create();
    }

    public final void onSocialSelected() {
        // Check if the current user is signed in
        if (sessionCache.isSessionAuthenticated()) {
            // Check if the user is at least level 1
            if (currentUser.getCurrentUser().getAuthenticationLevel() > 0) {

                //Open Composer
                if ("post_composer_text".equals(composerType)) {
                    NavUtil.openComposer(getActivity(), ComposerOption.TEXT, 6753);
                } else {
                    NavUtil.openComposer(getActivity(), ComposerOption.CAMERA, 6753);
                }
            } else {
                // Authenticate the user
                this.eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.POST_LEVEL_0));
            }
        } else {
            // Sign in or sign up first
            showPostAlert();
        }
        // Reached on every path, whether the composer opened or an alert event was posted.
        this.dismiss(); // dismiss the dialog
    }

    /**
     * Same checks as onSocialSelected, but opens the channel composer, passing null as its third
     * argument.
     */
    public final void onChannelsSelected() {
        // Check if the current user is signed in
        if (sessionCache.isSessionAuthenticated()) {
            // Check if the user is at least level 1
            if (currentUser.getCurrentUser().getAuthenticationLevel() > 0) {

                //Open Composer
                if ("post_composer_text".equals(composerType)) {
                    NavUtil.openChannelComposer(getActivity(), ComposerOption.TEXT, null, 6754);
                } else {
                    NavUtil.openChannelComposer(getActivity(), ComposerOption.CAMERA, null, 6754);
                }
            } else {
                // Authenticate the user
                this.eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.POST_LEVEL_0));
            }
        } else {
            // Sign in or sign up first
            showPostAlert();
        }
        this.dismiss(); // dismiss the dialog
    }

    private void showPostAlert() {
        // Only posts the event; a subscriber to DisplayCustomAlertEvent on the bus is what shows
        // the alert.
        this.eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.POST));
    }
}
