package com.ixvelix.socialexchange.ui.viewholders.posts;

import android.content.Intent;
import android.view.View;

import com.ixvelix.socialexchange.model.posts.Link;
import com.ixvelix.socialexchange.ui.LinkWebViewActivity;

/**
 * Opens a video link in LinkWebViewActivity.
 */
class SocialNetworkPostViewHolder$2 implements View.OnClickListener {
    private SocialNetworkPostViewHolder holder;
    private Link link;
    SocialNetworkPostViewHolder$2(SocialNetworkPostViewHolder holder, Link link) {
      this.holder = holder;
      this.link = link;
    }

    @Override
    public void onClick(View v) {
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when holder.context is not an Activity.
        Intent intent = new Intent(holder.context, LinkWebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", link.getUrl());

        // The URL is passed on as written, without percent-decoding, so "a%20b" and "+" are
        // kept. An empty result keeps the raw URL.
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
