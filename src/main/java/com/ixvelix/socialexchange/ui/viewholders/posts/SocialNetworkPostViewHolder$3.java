package com.ixvelix.socialexchange.ui.viewholders.posts;

import android.content.Intent;
import android.view.View;

import com.ixvelix.socialexchange.model.posts.Link;
import com.ixvelix.socialexchange.ui.LinkWebViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Click handler for the video preview bound in the second pass. It decodes and opens the URL the
 * same way as the first pass.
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

        // An empty decode result (empty URL, or the charset exception) falls back to the undecoded
        // link URL.
        String decodedURL = "";
        try {
            decodedURL = URLDecoder.decode(link.getUrl().toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (decodedURL.isEmpty()) {
            intent.putExtra("url", link.getUrl());
        }
        else {
            intent.putExtra("url", decodedURL);
        }

        holder.context.startActivity(intent);
    }
};
