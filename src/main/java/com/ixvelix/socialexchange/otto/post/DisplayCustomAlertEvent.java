/*
 * Bus event that picks one alert dialog setup by carrying a DialogType, which can be replaced
 * through its setter. Each DialogType constant bundles four values: a drawable resource id, a
 * title string id, a message string id and a flag for showing a login button. A handler reads the
 * raw ids through the int getters, or resolves the two strings with the Context overloads of
 * getTitle and getError, which call Context.getString.
 */
package com.ixvelix.socialexchange.otto.post;

import com.ixvelix.socialexchange.R;

import android.content.Context;

public class DisplayCustomAlertEvent {

    /**
     * This holds whatever the constructor or setter received. If null is passed, getDialogType
     * returns null and the handler must guard before calling any DialogType method.
     */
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
        /**
         * Within each group, the plain constant passes true for the login button, while the
         * LEVEL_0 and POST_AUTHOR variants pass false. For example, VOTE shows the button and
         * VOTE_LEVEL_0 does not, even though both use the same image and title.
         */
        VOTE(R.drawable.alert_image_vote, R.string.dialog_vote_title, R.string.dialog_vote_login_message, true),
        VOTE_LEVEL_0(R.drawable.alert_image_vote, R.string.dialog_vote_title, R.string.dialog_vote_level_0_message, false),
        VOTE_POST_AUTHOR(R.drawable.alert_image_vote, R.string.dialog_vote_title, R.string.dialog_vote_post_author_message, false),

        SHARE(R.drawable.alert_image_share, R.string.dialog_share_title, R.string.dialog_share_login_message, true),
        /**
         * The arguments are identical to SHARE, so both render the same dialog. They differ only
         * as enum identities, which lets a switch or equality check treat them apart.
         */
        SHARE_LOGIN(R.drawable.alert_image_share, R.string.dialog_share_title, R.string.dialog_share_login_message, true),
        SHARE_LEVEL_0(R.drawable.alert_image_share, R.string.dialog_share_title, R.string.dialog_share_level_0_message, false),

        SMILE(R.drawable.alert_image_vote, R.string.dialog_smile_title, R.string.dialog_smile_login_message, true),
        SMILE_LEVEL_0(R.drawable.alert_image_vote, R.string.dialog_smile_title, R.string.dialog_smile_level_0_message, false),

        REPLY(R.drawable.alert_image_comment, R.string.dialog_reply_title, R.string.dialog_reply_login_message, true),
        REPLY_LEVEL_O(R.drawable.alert_image_comment, R.string.dialog_reply_title, R.string.dialog_reply_level_0_message, false),

        COMMENT(R.drawable.alert_image_comment, R.string.dialog_comment_title, R.string.dialog_comment_login_message, true),
        COMMENT_LEVEL_0(R.drawable.alert_image_comment, R.string.dialog_comment_title, R.string.dialog_comment_level_0_message, false),

        SUBSCRIBE(R.drawable.alert_image_follow, R.string.dialog_subscribe_title, R.string.dialog_subscribe_login_message, true),
        SUBSCRIBE_LEVEL_0(R.drawable.alert_image_follow, R.string.dialog_subscribe_title, R.string.dialog_subscribe_level_0_message, false),

        /**
         * These reuse the subscribe title and the follow image. Only the message id distinguishes
         * them from SUBSCRIBE and SUBSCRIBE_LEVEL_0.
         */
        SHARE_CHANNEL(R.drawable.alert_image_follow, R.string.dialog_subscribe_title, R.string.dialog_share_channel_login_message, true),
        SHARE_CHANNEL_LEVEL_0(R.drawable.alert_image_follow, R.string.dialog_subscribe_title, R.string.dialog_share_channel_level_0_message, false),

        CONNECTIONS(R.drawable.alert_image_follow, R.string.dialog_connections_title, R.string.dialog_connections_login_message, true),
        CONNECTIONS_LEVEL_0(R.drawable.alert_image_follow, R.string.dialog_connections_title, R.string.dialog_connections_level_0_message, false),

        POST(R.drawable.alert_image_login, R.string.dialog_post_login_title, R.string.dialog_post_login_message, true),
        /**
         * Unlike POST, the level-0 variants swap the image to the vote drawable and the title to
         * the hold-on title.
         */
        POST_LEVEL_0(R.drawable.alert_image_vote, R.string.dialog_hold_on_title, R.string.dialog_post_level_0_message, false),
        POST_OVERFLOW_LEVEL_0(R.drawable.alert_image_vote, R.string.dialog_hold_on_title, R.string.dialog_post_overflow_level_0_message, false),

        IMAGE_LIMIT_UPLOAD(R.drawable.alert_image_share, R.string.dialog_hold_on_title, R.string.dialog_image_limit_message, false),

        ACCOUNT_CREATED(R.drawable.alert_image_success, R.string.dialog_account_created_title, R.string.dialog_account_created_message, false),
        ACCOUNT_CREATED_FACEBOOK_DATA(R.drawable.alert_image_success, R.string.dialog_account_created_title, R.string.dialog_account_created_facebook_data_message, false),

        SCHOLARSHIP_APPLIED(R.drawable.alert_image_success, R.string.dialog_scholarship_applied_title, R.string.dialog_scholarship_applied_message, false),
        SCHOLARSHIP_UNDER_AGE(R.drawable.alert_image_login, R.string.dialog_hold_on_title, R.string.dialog_scholarship_under_age_message, false),
        /**
         * Among the scholarship cases, only the not-registered and not-logged constants pass true
         * for the login button.
         */
        SCHOLARSHIP_NOT_REGISTERED(R.drawable.alert_image_login, R.string.dialog_hold_on_title, R.string.dialog_scholarship_not_registered_message, true),
        SCHOLARSHIP_NOT_LOGGED(R.drawable.alert_image_login, R.string.dialog_hold_on_title, R.string.dialog_scholarship_not_logged_message, true),
        FLAG_NOT_LOGGED(R.drawable.alert_image_login, R.string.dialog_hold_on_title, R.string.dialog_flag_login_message, true),

        SUGGEST_CHANNEL(R.drawable.alert_image_login, R.string.dialog_suggest_channel_title, R.string.dialog_suggest_channel_login_message, true),
        GENERIC_LEVEL_0(R.drawable.alert_image_login, R.string.dialog_hold_on_title, R.string.dialog_generic_level_0_message, false),

        SUGGEST_CHANNEL_FORBIDDEN(R.drawable.alert_image_login, R.string.dialog_hold_on_title, R.string.dialog_suggest_channel_forbidden_message, false);

        /**
         * These fields store Android resource ids, not resolved text or drawables. Text is
         * resolved only in the Context overloads below.
         */
        private int image;
        private int title;
        private int error;
        private boolean showLoginButton;

        /**
         * The argument order is fixed as image, title, message and login flag. Swapping two int
         * arguments still compiles but shows the wrong resource.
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
         * Each enum constant is a single instance shared by the whole process. Calling this or any
         * other setter therefore changes that constant for every later event and caller that uses
         * it.
         */
        public final void setImage(int image) {
            this.image = image;
        }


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


        /**
         * Handlers use this flag to decide whether the dialog offers a login action.
         */
        public final boolean isShowLoginButton() {
            return showLoginButton;
        }

        public final void setShowLoginButton(boolean showLoginButton) {
            this.showLoginButton = showLoginButton;
        }


        /**
         * Resolves the stored title id through Context.getString. This throws
         * Resources.NotFoundException if the id is not a string resource, and a null context
         * throws NullPointerException.
         */
        public final String getTitle(Context context) {
            return context.getString(title);
        }

        /**
         * Resolves the stored message id the same way as the title overload. The no-argument
         * getError returns the raw int instead.
         */
        public final String getError(Context context) {
            return context.getString(error);
        }
    }
}
