package com.ixvelix.socialexchange.otto.post;

import android.content.Context;

/**
 * Carries one DialogType; the alert content comes entirely from that constant's stored ids.
 */
public class DisplayCustomAlertEvent {

    private DialogType dialogType;

    public DisplayCustomAlertEvent(DialogType dialogType) {
        this.dialogType = dialogType;
    }

    public DialogType getDialogType() {
        return dialogType;
    }

    public void setDialogType(DialogType dialogType) {
        this.dialogType = dialogType;
    }

    // Arguments: drawable resource id, title string resource id, error string resource id, whether to show the login button.
    public enum DialogType {
        VOTE(2130837870, 2131100303, 2131100300, true),
        VOTE_LEVEL_0(2130837870, 2131100303, 2131100301, false),
        VOTE_POST_AUTHOR(2130837870, 2131100303, 2131100302, false),

        SHARE(2130837869, 2131100232, 2131100230, true),
        /**
         * Same arguments as SHARE; the two differ only as constants, so compare constants, not
         * their values.
         */
        SHARE_LOGIN(2130837869, 2131100232, 2131100230, true),
        SHARE_LEVEL_0(2130837869, 2131100232, 2131100231, false),

        SMILE(2130837870, 2131100250, 2131100248, true),
        SMILE_LEVEL_0(2130837870, 2131100250, 2131100249, false),

        REPLY(2130837868, 2131100141, 2131100139, true),
        REPLY_LEVEL_O(2130837868, 2131100141, 2131100140, false),

        COMMENT(2130837868, 2131099819, 2131099817, true),
        COMMENT_LEVEL_0(2130837868, 2131099819, 2131099818, false),

        SUBSCRIBE(2130837898, 2131099983, 2131099981, true),
        SUBSCRIBE_LEVEL_0(2130837898, 2131099983, 2131099982, false),

        SHARE_CHANNEL(2130837898, 2131099983, 2131100222, true),
        SHARE_CHANNEL_LEVEL_0(2130837898, 2131099983, 2131100223, false),

        CONNECTIONS(2130837898, 2131099830, 2131099828, true),
        CONNECTIONS_LEVEL_0(2130837898, 2131099830, 2131099829, false),

        POST(2130837744, 2131099763, 2131099762, true),
        POST_LEVEL_0(2130837870, 2131100258, 2131100043, false),
        POST_OVERFLOW_LEVEL_0(2130837870, 2131100258, 2131100042, false),

        IMAGE_LIMIT_UPLOAD(2130837869, 2131100258, 2131100007, false),

        ACCOUNT_CREATED(2130837879, 2131099733, 2131099732, false),
        ACCOUNT_CREATED_FACEBOOK_DATA(2130837879, 2131099733, 2131099731, false),

        SCHOLARSHIP_APPLIED(2130837879, 2131100157, 2131100156, false),
        SCHOLARSHIP_UNDER_AGE(2130837744, 2131100258, 2131100185, false),
        SCHOLARSHIP_NOT_REGISTERED(2130837744, 2131100258, 2131100178, true),
        SCHOLARSHIP_NOT_LOGGED(2130837744, 2131100258, 2131100167, true),
        FLAG_NOT_LOGGED(2130837744, 2131100258, 2131099977, true),

        SUGGEST_CHANNEL(2130837744, 2131100263, 2131100262, true),
        GENERIC_LEVEL_0(2130837744, 2131100258, 2131100040, false),

        SUGGEST_CHANNEL_FORBIDDEN(2130837744, 2131100258, 2131100264, false);

        private int image;
        private int title;
        private int error;
        private boolean showLoginButton;

        /**
         * Every constant must pass ids that resolve in this build's resources, or the Context
         * lookups below throw.
         */
        DialogType(int image, int title, int error, boolean showLoginButton) {
            this.image = image;
            this.title = title;
            this.error = error;
            this.showLoginButton = showLoginButton;
        }

        public final int getImage() {
            return image;
        }

        /**
         * Enum constants are single shared instances, so these setters change the value for every
         * user of the constant until the process ends.
         */
        public final void setImage(int image) {
            this.image = image;
        }


        /**
         * Returns the raw id; the getTitle(Context) overload resolves it to text.
         */
        public final int getTitle() {
            return title;
        }

        public final void setTitle(int title) {
            this.title = title;
        }


        public final int getError() {
            return error;
        }

        public final void setError(int error) {
            this.error = error;
        }


        public final boolean isShowLoginButton() {
            return showLoginButton;
        }

        public final void setShowLoginButton(boolean showLoginButton) {
            this.showLoginButton = showLoginButton;
        }


        /**
         * Resolves on each call via Context.getString, which throws Resources.NotFoundException
         * for an unknown id.
         */
        public final String getTitle(Context context) {
            return context.getString(title);
        }

        /**
         * Same lookup as getTitle(Context), applied to the error id.
         */
        public final String getError(Context context) {
            return context.getString(error);
        }
    }
}
