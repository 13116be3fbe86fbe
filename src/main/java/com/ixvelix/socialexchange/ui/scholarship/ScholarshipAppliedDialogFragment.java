package com.ixvelix.socialexchange.ui.scholarship;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.ui.widgets.AlertEventDialogFragment;
import com.ixvelix.socialexchange.util.NavUtil;

import javax.inject.Inject;

/**
 * The alert shown once a scholarship application was sent. Besides the usual buttons it offers a
 * "view my profile" button that opens the current user's profile.
 */
public class ScholarshipAppliedDialogFragment extends AlertEventDialogFragment {

    @Inject CurrentUserWrapper currentUserWrapper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.inject(this);
    }

    @Override
    protected final void buildDialog(AlertDialog.Builder builder) {
        super.buildDialog(builder);
        builder.setNeutralButton(R.string.view_my_profile, this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            NavUtil.showUserProfile(getActivity(), currentUserWrapper.getCurrentUser());
        }
    }
}
