package com.ixvelix.socialexchange.ui.viewholders.posts;

import android.view.View;

import com.ixvelix.socialexchange.model.posts.SocialNetworkPost;
import com.ixvelix.socialexchange.otto.post.DisplayCustomAlertEvent;
import com.ixvelix.socialexchange.otto.post.OpenSocialHubShareComposerEvent;

/**
 * Share tap handler for the post whose stats are shown, which is the original post when this one
 * is a share.
 */
class SocialNetworkPostViewHolder$5 implements View.OnClickListener {
    private SocialNetworkPostViewHolder holder;
    private SocialNetworkPost post;
    SocialNetworkPostViewHolder$5(SocialNetworkPostViewHolder holder, SocialNetworkPost post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        // Signed-out users get the SHARE alert. Signed-in users at level 0 or below get
        // SHARE_LEVEL_0. Only a level above 0 opens the share composer.
        if (holder.sessionCache.isSessionValid()) {
            if (holder.verificationLevelCache.getVerificationLevel().getLevel() > 0) {
                holder.eventBus.post(new OpenSocialHubShareComposerEvent(post));
            } else {
                holder.eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.SHARE_LEVEL_0));
            }
        } else {
            holder.eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.SHARE));
        }
    }
};
