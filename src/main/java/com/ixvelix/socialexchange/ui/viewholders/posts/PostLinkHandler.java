/*
 * Opens links tapped in a post body inside LinkWebViewActivity. It takes the Context from the item
 * view of the holder it was created for.
 */
package com.ixvelix.socialexchange.ui.viewholders.posts;

import android.content.Context;
import android.content.Intent;

import com.ixvelix.socialexchange.ui.LinkWebViewActivity;
import com.ixvelix.socialexchange.util.CustomLinkHandler;

class PostLinkHandler implements CustomLinkHandler {

    private BaseSocialNetworkPostViewHolder holder;

    PostLinkHandler(BaseSocialNetworkPostViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLinkClicked(String url) {
        Context context = holder.itemView.getContext();
        Intent intent = new Intent(context, LinkWebViewActivity.class);
        // LinkWebViewActivity has to read the link from the extra named "url".
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
