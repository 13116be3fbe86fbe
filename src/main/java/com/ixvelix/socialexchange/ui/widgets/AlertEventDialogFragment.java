/*
 * Turns a DisplayCustomAlertEvent dialog type into an alert fragment: EventDialogBuilder takes the
 * type's image, title and message, and createFragment picks the fragment class from the type.
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.content.Context;

import com.ixvelix.socialexchange.otto.post.DisplayCustomAlertEvent;
import com.ixvelix.socialexchange.ui.scholarship.ScholarshipAppliedDialogFragment;

public class AlertEventDialogFragment extends AlertDialogFragment {

    public static AlertDialogFragment create(DisplayCustomAlertEvent.DialogType type, Context context) {
        return new EventDialogBuilder(type, context).build();
    }

    public static class EventDialogBuilder extends AlertDialogFragmentBuilder {

        private final boolean showLoginButton;
        private final boolean showScholarshipDialog;

        public EventDialogBuilder(DisplayCustomAlertEvent.DialogType type, Context context) {
            super(type.getImage(), type.getTitle(context), type.getError(context));
            showLoginButton = type.isShowLoginButton();
            showScholarshipDialog = type == DisplayCustomAlertEvent.DialogType.SCHOLARSHIP_APPLIED;
        }

        @Override
        protected final AlertDialogFragment createFragment() {
            // SCHOLARSHIP_APPLIED wins over the login flag, so that type gets
            // ScholarshipAppliedDialogFragment even if its login flag is set; other types get the
            // login variant when the flag is set, or this class.
            return showScholarshipDialog ? new ScholarshipAppliedDialogFragment()
                                         : showLoginButton ? new LoginAlertEventDialogFragment()
                                                           : new AlertEventDialogFragment();
        }
    }

}
