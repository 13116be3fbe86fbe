/*
 * Fills a list header that shows either a channel or a social network: an image loaded with
 * Picasso, a follower count with a label, and a coloured strip with a Font Awesome glyph. The
 * constructor binds the views with ButterKnife, then injects the context field. Each bind method
 * overwrites the image and count. bindSocialNetwork leaves the colour and glyph unchanged for an
 * unknown or missing network name, so a reused holder keeps what an earlier bind set there.
 */
package com.ixvelix.socialexchange.ui.viewholders.channels;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.channels.Channel;
import com.ixvelix.socialexchange.model.channels.SocialNetwork;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView;
import com.ixvelix.socialexchange.util.StringUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

/**
 * Header view holder for list of channels per social network
 */
public class SocialNetworkHeaderListViewHolder extends RecyclerView.ViewHolder {

    /**
     * Injected application context; the bind methods take their own context parameter, which
     * shadows this field inside them.
     */
    @Inject
    protected Context context;

    LinearLayout rootView;

    ImageView channelImageView;

    FontAwesomeTextView socialNetworkImageView;

    LinearLayout socialNetworkFollowersWrapper;

    TextView followersTextView;

    public SocialNetworkHeaderListViewHolder(View itemView) {
        super(itemView);

        ButterKnife.inject(this, itemView);

        Injector.inject(this);
    }

    /**
     * Binds the social network header with channel data
     * @param context: application context
     * @param channel: channel to set description with
     */
    public final void bindChannel(final Context context, Channel channel) {

        // Kept for the anonymous callback, which needs this holder's image view when the load
        // fails.
        final SocialNetworkHeaderListViewHolder holder = this;

        // fit scales the image to the ImageView's measured size. On a failed load the placeholder
        // drawable is loaded into the same view instead, and a successful load needs no further
        // work.
        Picasso.with(context)
                .load(channel.getIcon().getLogo(context))
                .fit()
                .into(this.channelImageView, new Callback() {
                    @Override
                    public final void onSuccess() {

                    }

                    @Override
                    public final void onError() {
                        // load default image if channel image can't be loaded
                        Picasso.with(context)
                                .load(R.drawable.social_header_placeholder)
                                .fit()
                                .into(holder.channelImageView);
                    }
                });

        // The label reads as the formatted subscriber count, a space, then the followers string.
        this.followersTextView.setText(StringUtil.formatCount(channel.getSubscribedUsers().longValue()) + " " + context.getString(R.string.social_followers));

        // A channel header always gets the purple strip and the YouTube glyph, whatever the
        // channel.
        this.socialNetworkFollowersWrapper.setBackgroundColor(ContextCompat.getColor(context, R.color.gc_purple));

        this.socialNetworkImageView.setText(context.getString(R.string.fa_youtube));
    }

    /**
     * Binds the social network header with social network data
     * @param context: application context
     * @param socialNetwork: social network to set header with
     */
    public final void bindSocialNetwork(final Context context, SocialNetwork socialNetwork) {

        final SocialNetworkHeaderListViewHolder holder = this;

        // Without a network or avatar the placeholder loads directly. With an avatar, the avatar
        // is tried first and the placeholder is used only if that load fails.
        if (socialNetwork != null && socialNetwork.getAvatar() != null) {
            // set the social network avatar
            Picasso.with(context)
                    .load(socialNetwork.getAvatar())
                    .fit()
                    .into(this.channelImageView, new Callback() {
                        @Override
                        public final void onSuccess() {

                        }

                        @Override
                        public final void onError() {
                            // load default image if channel image can't be loaded
                            Picasso.with(context)
                                    .load(R.drawable.social_header_placeholder)
                                    .fit()
                                    .into(holder.channelImageView);
                        }
                    });
        } else {
            // no avatar available, load the default image
            Picasso.with(context)
                    .load(R.drawable.social_header_placeholder)
                    .fit()
                    .into(this.channelImageView);
        }

        if (socialNetwork != null && socialNetwork.getSubscribers() != null) {
            // update the followers textview
            this.followersTextView.setText(StringUtil.formatCount(socialNetwork.getSubscribers().longValue()) + " " + context.getString(R.string.social_followers));
        } else {
            // A missing network or subscriber count shows a literal zero with a leading space, not
            // a value from formatCount.
            this.followersTextView.setText(" 0 " + context.getString(R.string.social_followers));
        }

        // The null check is needed because a switch on a null String throws NullPointerException.
        // Names must match exactly in lowercase, so "Facebook", for example, falls to default and
        // changes nothing.
        if (socialNetwork != null && socialNetwork.getName() != null) {
            switch (socialNetwork.getName()) {
                case "facebook":
                    this.socialNetworkFollowersWrapper.setBackgroundColor(ContextCompat.getColor(context, R.color.facebook));
                    this.socialNetworkImageView.setText(context.getString(R.string.fa_facebook));
                    break;
                case "youtube":
                    this.socialNetworkFollowersWrapper.setBackgroundColor(ContextCompat.getColor(context, R.color.youtube));
                    this.socialNetworkImageView.setText(context.getString(R.string.fa_youtube));
                    break;
                case "instagram":
                    this.socialNetworkFollowersWrapper.setBackgroundColor(ContextCompat.getColor(context, R.color.instagram));
                    this.socialNetworkImageView.setText(context.getString(R.string.fa_instagram));
                    break;
                case "twitter":
                    this.socialNetworkFollowersWrapper.setBackgroundColor(ContextCompat.getColor(context, R.color.twitter));
                    this.socialNetworkImageView.setText(context.getString(R.string.fa_twitter));
                    break;
                default:
                    break;
            }
        }
    }

}
