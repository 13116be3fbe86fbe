package com.ixvelix.socialexchange.ui.viewholders.posts;

import android.content.Intent;
import android.view.View;

import com.ixvelix.socialexchange.model.posts.Link;
import com.ixvelix.socialexchange.ui.LinkWebViewActivity;

/**
 * Opens a scraped link preview in LinkWebViewActivity. The new-task flag allows a non-Activity
 * context.
 */
class SocialNetworkPostViewHolder$4 implements View.OnClickListener {
    private SocialNetworkPostViewHolder holder;
    private Link link;
    SocialNetworkPostViewHolder$4(SocialNetworkPostViewHolder holder, Link link) {
        this.holder = holder;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.context, LinkWebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The URL is passed on as written, without percent-decoding, so "%2F" is kept. An empty
        // result keeps the raw URL.
        String decodedURL = "";
        decodedURL = link.getUrl().toString();

        if (decodedURL.isEmpty()) {
            intent.putExtra("url", link.getUrl());
        }
        else {
            intent.putExtra("url", decodedURL);
        }

        holder.context.startActivity(intent);
    }
};
