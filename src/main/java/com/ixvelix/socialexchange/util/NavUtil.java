package com.ixvelix.socialexchange.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;

import com.ixvelix.socialexchange.model.channels.Channel;
import com.ixvelix.socialexchange.model.enums.ComposerOption;
import com.ixvelix.socialexchange.model.enums.IntentType;
import com.ixvelix.socialexchange.model.media.Media;
import com.ixvelix.socialexchange.model.posts.Post;
import com.ixvelix.socialexchange.model.users.User;
import com.ixvelix.socialexchange.ui.ChannelComposerActivity;
import com.ixvelix.socialexchange.ui.MainActivity;
import com.ixvelix.socialexchange.ui.PostDetailActivity;
import com.ixvelix.socialexchange.ui.SocialComposerActivity;
import com.ixvelix.socialexchange.ui.channel.ChannelDetailActivity;
import com.ixvelix.socialexchange.ui.channel.ChannelRulesInfoActivity;
import com.ixvelix.socialexchange.ui.channel_suggestion.ChannelSuggestionActivity;
import com.ixvelix.socialexchange.ui.registration.CreateAccountActivity;
import com.ixvelix.socialexchange.ui.scholarship.ScholarshipInfoActivity;
import com.ixvelix.socialexchange.ui.user.ProfileActivity;
import com.ixvelix.socialexchange.ui.widgets.popups.MediaPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app's screens with the extras each of them reads in onCreate. Methods that take a
 * plain Context add FLAG_ACTIVITY_NEW_TASK, since that context may not be an Activity.
 */
public class NavUtil {

    public static void openChannel(Context context, int channelId) {
        Intent intent = new Intent(context, ChannelDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("channelID", channelId);
        intent.putExtra("intentType", IntentType.INTERNAL);
        context.startActivity(intent);
    }

    public static void showChannel(Context context, int channelId) {
        openChannel(context, channelId);
    }

    public static void openUserProfile(Context context, String userId) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("profileID", userId);
        intent.putExtra("intentType", IntentType.INTERNAL);
        context.startActivity(intent);
    }

    public static void openUserProfile(Context context, User user) {
        openUserProfile(context, user.getId());
    }

    public static void showUserProfile(Context context, User user) {
        openUserProfile(context, user.getId());
    }

    public static void openProfile(Context context, String userId) {
        openUserProfile(context, userId);
    }

    public static void openPost(Context context, Post post) {
        Intent intent = new Intent(context, PostDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("post", post);
        intent.putExtra("intentType", IntentType.INTERNAL);
        context.startActivity(intent);
    }

    public static void openPost(Context context, int postId) {
        Intent intent = new Intent(context, PostDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("postID", postId);
        intent.putExtra("intentType", IntentType.INTERNAL);
        context.startActivity(intent);
    }

    public static void openPostWithId(Context context, int postId) {
        openPost(context, postId);
    }

    /**
     * Opens the post a notification points at; the id is the one taken from the notification's
     * url.
     */
    public static void openItem(Context context, int postId) {
        openPost(context, postId);
    }

    /**
     * The result comes back to the activity's onActivityResult under requestCode.
     */
    public static void openComposer(Activity activity, ComposerOption composerOption, int requestCode) {
        Intent intent = new Intent(activity, SocialComposerActivity.class);
        intent.putExtra("composerOption", composerOption);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A null channel lets the user pick one in the composer.
     */
    public static void openChannelComposer(Activity activity, ComposerOption composerOption, Channel channel,
                                           int requestCode) {
        Intent intent = new Intent(activity, ChannelComposerActivity.class);
        intent.putExtra("composerOption", composerOption);
        intent.putExtra("channel", channel);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openChannelPostEditor(Activity activity, Post post, int requestCode) {
        Intent intent = new Intent(activity, ChannelComposerActivity.class);
        intent.putExtra("post", post);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openSocialPostEditor(Activity activity, Post post, int requestCode) {
        Intent intent = new Intent(activity, SocialComposerActivity.class);
        intent.putExtra("post", post);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Edits a reply; the social composer handles posts with the "reply" scope.
     */
    public static void openPostEditor(Activity activity, Post post, int requestCode) {
        openSocialPostEditor(activity, post, requestCode);
    }

    public static void openCreateChannel(Activity activity) {
        activity.startActivity(new Intent(activity, ChannelSuggestionActivity.class));
    }

    public static void showChannelRules(Activity activity) {
        activity.startActivity(new Intent(activity, ChannelRulesInfoActivity.class));
    }

    public static void showMedia(Activity activity, List<Media> media, Rect maskRect, int current) {
        Intent intent = new Intent(activity, MediaPopup.class);
        intent.putParcelableArrayListExtra("urls", new ArrayList<>(media));
        intent.putExtra("rect", maskRect);
        intent.putExtra("imageIndex", current);
        activity.startActivity(intent);
    }

    public static void showScholarshipDetails(Activity activity) {
        activity.startActivity(new Intent(activity, ScholarshipInfoActivity.class));
    }

    public static void goToScholarshipInfoActivity(Activity activity) {
        showScholarshipDetails(activity);
    }

    /**
     * The invitation is the inviter's user id, which the sign-up screen looks up.
     */
    public static void openInvitation(Context context, String invitation) {
        Intent intent = new Intent(context, CreateAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("invitation", invitation);
        context.startActivity(intent);
    }

    /**
     * Brings back the home screen, clearing what is above it, and closes the calling screen.
     */
    public static void navigateHome(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Opens the app's store page.
     */
    public static void openAppUpgrade(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
