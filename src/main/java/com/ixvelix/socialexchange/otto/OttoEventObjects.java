/*
 * Bundles Otto subscriber objects that turn UI request events into Android actions on one
 * Activity: showing overflow and alert dialogs, opening the post detail screen, launching a share
 * chooser or share dialog, and opening a channel. Each handler is an anonymous Object with one
 * @Subscribe method, exposed through a getter so the caller can register and unregister it on its
 * bus. Nothing is registered in this class. Every handler works through the Activity and
 * UserApiService given to the constructor, so an instance is tied to that Activity. Handlers
 * delegate to the private helpers showOverflow, showPostAlert and createShareContent.
 */
package com.ixvelix.socialexchange.otto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.model.posts.Post;
import com.ixvelix.socialexchange.otto.channels.OpenChannelEvent;
import com.ixvelix.socialexchange.otto.post.DisplayCustomAlertEvent;
import com.ixvelix.socialexchange.otto.post.OpenPostDetailEvent;
import com.ixvelix.socialexchange.otto.post.OpenShareComposerEvent;
import com.ixvelix.socialexchange.otto.post.OpenSocialHubPostDetailEvent;
import com.ixvelix.socialexchange.otto.post.OpenSocialHubShareComposerEvent;
import com.ixvelix.socialexchange.otto.post.RequestDisplayPostOverflowMenu;
import com.ixvelix.socialexchange.ui.PostDetailActivity;
import com.ixvelix.socialexchange.ui.registration.RegisterJoinFragment;
import com.ixvelix.socialexchange.ui.widgets.AlertDialogFragment;
import com.ixvelix.socialexchange.ui.widgets.AlertEventDialogFragment;
import com.ixvelix.socialexchange.ui.widgets.popups.PostOverflowDialog;
import com.ixvelix.socialexchange.ui.widgets.popups.ShareDialogFragment;
import com.ixvelix.socialexchange.util.FragmentUtil;
import com.ixvelix.socialexchange.util.NavUtil;
import com.squareup.otto.Subscribe;

public class OttoEventObjects {

    /**
     * Serves as the Context for intents and string lookups, and supplies the fragment manager that
     * hosts every dialog shown here.
     */
    private Activity mActivity;
    /**
     * Used only by the verification dialog built for the level-0 alert types in showPostAlert.
     */
    private UserApiService mUserApiService;


    public OttoEventObjects(Activity activity, UserApiService service){
        mActivity = activity;
        mUserApiService = service;
    }


    private Object displayOverflowEvent = new Object(){
        @Subscribe
        public void displayOverflowMenu(RequestDisplayPostOverflowMenu event){
            showOverflow(mActivity, event);
        }
    };

    private Object displayCustomAlertEvent = new Object(){
        @Subscribe
        public void displayPostAlert(DisplayCustomAlertEvent event){
            showPostAlert(mActivity, event);
        }
    };

    private Object openPostDetailEvent = new Object(){
        @Subscribe
        public void openPostDetail(OpenPostDetailEvent event){
            // Only the post id is sent, under the extra key postID, not the post object itself.
            Intent intent = new Intent(mActivity, PostDetailActivity.class);
            intent.putExtra("postID", event.getPost().getId());
            mActivity.startActivity(intent);
        }
    };

    private Object openSocialHubPostDetailEvent = new Object (){
        @Subscribe
        public void openSocialHubPostDetail(OpenSocialHubPostDetailEvent event){
            Intent intent = new Intent(mActivity, PostDetailActivity.class);
            // The post is wrapped in a Bundle stored under the same key as the outer extra. The
            // receiver must first read the Bundle under social_network_post, then the parcelable
            // inside it under that key again.
            Bundle bundle = new Bundle();
            bundle.putParcelable("social_network_post", event.getPost());
            intent.putExtra("social_network_post", bundle);
            mActivity.startActivity(intent);
        }
    };

    private Object openShareComposerEvent = new Object(){
        @Subscribe
        public void openShareComposer(OpenShareComposerEvent event){
            // Social feed posts go to the system share chooser with a link built from the post id,
            // and other posts open ShareDialogFragment. The else branch runs only when
            // isSocialFeedPost is false, so newInstance always receives false.
            if(event.isSocialFeedPost()){
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(android.content.Intent.EXTRA_SUBJECT, event.getPost().getTitle());
                share.putExtra(android.content.Intent.EXTRA_TEXT, createShareContent(event.getPost()));
                try {
                    mActivity.startActivity(Intent.createChooser(share, mActivity.getString(R.string.share_with)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }else {
                ShareDialogFragment
                        .newInstance(event.getPost(), event.isSocialFeedPost())
                        .show(mActivity.getFragmentManager(), "share_post_dialog");
            }
        }
    };

    private Object openSocialHubShareComposerEvent = new Object() {
        @Subscribe
        public void openShareComposer(OpenSocialHubShareComposerEvent event) {
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(android.content.Intent.EXTRA_SUBJECT, event.getPost().getTitle());
            // Shares the post's own URL, not a link built from its id as in the other share
            // handler.
            share.putExtra(android.content.Intent.EXTRA_TEXT, event.getPost().getUrl());
            try {
                mActivity.startActivity(Intent.createChooser(share, mActivity.getString(R.string.share_with)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    };


    private Object openChannelEvent = new Object() {
        @Subscribe
        public void openChannel(OpenChannelEvent event) {
            NavUtil.openChannel(mActivity, Integer.valueOf(event.getId()));
        }
    };

    /**
     * Appends the post id to a fixed base URL, so an id of 42 produces the base string followed by
     * 42.
     */
    private String createShareContent(Post mShare) {
        return new StringBuilder().append("https://api.sharehub.example/post/")
                .append(mShare.getId()).toString();
    }

    /**
     * Passes the post, its list index and the delete flag to PostOverflowDialog, shown under the
     * tag overFlowDialog.
     */
    private void showOverflow(Activity activity, RequestDisplayPostOverflowMenu post){
        PostOverflowDialog.newInstance(post.getPost(), post.getPostIndex(), post.canDelete())
                .show(activity.getFragmentManager(), "overFlowDialog");
    }

    /**
     * Alert dialog whose builder gets only an OK button with no listener, so pressing it just
     * dismisses the dialog.
     */
    public static class VoteAlertDialogFrag extends RegisterJoinFragment.AlertDialogFrag {

        @Override
        protected void configureBuilder(AlertDialog.Builder dialogBuilder) {
            dialogBuilder.setPositiveButton(R.string.ok, null);
        }
    }

    /**
     * Picks how to build the alert from the event's DialogType, then shows it under the tag
     * postAlertDialog.
     */
    private void showPostAlert(Activity activity, DisplayCustomAlertEvent activityEvent){

        final AlertDialogFragment dialogFragment;
        final DisplayCustomAlertEvent.DialogType dialogType = activityEvent.getDialogType();

        switch (dialogType){
            // All level-0 types build a verification dialog that also receives the UserApiService.
            // The image, title and error text come from the DialogType.
            case POST_LEVEL_0:
            case REPLY_LEVEL_O:
            case VOTE_LEVEL_0:
            case SMILE_LEVEL_0:
            case SHARE_LEVEL_0:
            case COMMENT_LEVEL_0:
            case POST_OVERFLOW_LEVEL_0:
            case SUBSCRIBE_LEVEL_0:
                dialogFragment = FragmentUtil.createVerificationDialog(mUserApiService,
                        mActivity, dialogType.getImage(), dialogType.getTitle(mActivity), dialogType.getError(mActivity));
                break;
            // Plain alert with the type's image, title and error, built without the API service.
            case VOTE_POST_AUTHOR:
                dialogFragment = FragmentUtil.createAlertDialog(
                        dialogType.getImage(), dialogType.getTitle(mActivity), dialogType.getError(mActivity));
                break;
            case VOTE:
                // A VOTE alert whose error is the self-vote description gets the OK-only
                // VoteAlertDialogFrag and returns early. Any other VOTE error falls through to the
                // default case, because there is no break.
                if(dialogType.getError() == R.string.dialog_cant_self_vote_description){
                    final VoteAlertDialogFrag dialogFrag = new VoteAlertDialogFrag();
                    dialogFrag.setDialogType(dialogType);
                    dialogFrag.show(activity.getFragmentManager(), "postAlertDialog");
                    return;
                }
            // Covers VOTE with any other error and every type not listed above.
            default: dialogFragment = AlertEventDialogFragment.create(dialogType, activity);
        }
        // Reached on every path except the self-vote case, which has already shown its own
        // fragment and returned.
        dialogFragment.show(activity.getFragmentManager(), "postAlertDialog");
    }

    /**
     * Each getter returns the same subscriber instance every time, so the caller can unregister
     * exactly the object it registered.
     */
    public Object getDisplayOverflowEvent() {
        return displayOverflowEvent;
    }

    public Object getDisplayCustomAlertEvent() {
        return displayCustomAlertEvent;
    }

    public Object getOpenShareComposerEvent() {
        return openShareComposerEvent;
    }

    public Object getOpenSocialHubShareComposerEvent() {
        return openSocialHubShareComposerEvent;
    }

    public Object getOpenPostDetailEvent() {
        return openPostDetailEvent;
    }

    public Object getOpenSocialHubPostDetailEvent() {
        return openSocialHubPostDetailEvent;
    }

    public Object getOpenChannelEvent() {
        return openChannelEvent;
    }
}
