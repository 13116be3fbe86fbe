package com.ixvelix.socialexchange.ui.viewholders.posts;

import android.content.Intent;
import android.view.View;

import com.ixvelix.socialexchange.model.posts.Link;
import com.ixvelix.socialexchange.ui.LinkWebViewActivity;

/**
 * Click handler for the video preview bound in the second pass. It opens the link URL as given,
 * without decoding it.
 */
class SocialNetworkPostViewHolder$3 implements View.OnClickListener {
    private SocialNetworkPostViewHolder holder;
    private Link link;
    SocialNetworkPostViewHolder$3(SocialNetworkPostViewHolder holder, Link link) {
        this.holder = holder;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.context, LinkWebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // An empty URL string falls back to the link URL object itself.
        String decodedURL = link.getUrl().toString();

        if (decodedURL.isEmpty()) {
            intent.putExtra("url", link.getUrl());
        }
        else {
            intent.putExtra("url", decodedURL);
        }

        holder.context.startActivity(intent);
    }
};
